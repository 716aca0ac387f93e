/*
 * Pairs a SnoProfile with an on/off flag. The flag is fixed by the constructor, while the profile
 * can be swapped later through setSnoProfile.
 */
package com.philips.lighting.multionefieldapp.model;

import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

public class WriteLightOnOff {

    private SnoProfile snoProfile;
    private boolean isLightOn;

    public WriteLightOnOff(final SnoProfile snoProfile, final boolean isLightOn) {
        this.snoProfile = snoProfile;
        this.isLightOn = isLightOn;
    }

    public SnoProfile getSnoProfile() {
        return snoProfile;
    }

    public void setSnoProfile(final SnoProfile snoProfile) {
        this.snoProfile = snoProfile;
    }
}
