/*
 * Picks the program controller for a feature group; only SNO100_FEATURES gets one, and every other
 * group yields null, which callers must check.
 */
package app.program;

import app.screen.FeatureGroup;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import infrared.comm.Remote;

public abstract class ProgramControllerFactory {

    public static ProgramController createController(FeatureGroup featureGroup, ScanDeviceActivity activity, Remote tag) {

        if (featureGroup == FeatureGroup.SNO100_FEATURES) {
            return new SnoProgramController(activity, tag);
        }
        return null;
    }
}
