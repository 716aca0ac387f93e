package reader;

import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;

import java.util.List;

import io.cache.BaseReader;

/**
 * Base class handler that processes profiles and feeds the result
 */
public abstract class ScanResultHandler {

    /**
     * Screen that owns the scan and also receives the result: subclasses start activities and
     * navigate through it.
     */
    protected final ScanDeviceActivity activity;

    public ScanResultHandler(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Handle the profiles
     * @param baseReaders readers collected during the scan
     */
    public abstract void handleProfiles(List<BaseReader> baseReaders);
}
