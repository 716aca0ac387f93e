/*
 * Declares profile lookups: a SnoProfile's and a category's position, an observable profile list,
 * and a profile's last-update time.
 */
package app.dao.sno;

import androidx.lifecycle.LiveData;

import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

public interface ProfileSource {
    int getSnoIndex(SnoProfile snoProfile);
    int getCategoryIndex(int categoryId);
    LiveData getProfiles();
    long getLastUpdated(SnoProfile snoProfile);
}
