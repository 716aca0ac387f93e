package reader;

import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;

/**
 * Factory class for returning result handlers
 */
public class ScanResultHandlerFactory {

    /**
     * Stateless, so one factory can serve any number of scans.
     */
    public ScanResultHandlerFactory() {}

    /**
     * build a handler to process profiles after the scan is finished
     * @param activity activity that wants to receive the results
     *
     * @return the result handler
     */
    public ScanResultHandler createHandler(ScanDeviceActivity activity) {
        // Every call builds a new handler, so feature settings held by one scan never leak into
        // the next.
        return new ProfileScanHandler(activity);
    }
}
