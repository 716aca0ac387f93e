/*
 * Receives scan progress from BleDongleScanner: start, error code, merged dongle list, finish.
 */
package app.scan;

import java.util.ArrayList;

public interface ScanListener {
    void onScanStarted();
    void onScanFinished();

    void onDonglesFound(ArrayList<DongleInfo> donglesById);
    void onScanError(int errorCode);
}
