package device2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import logging.FileLogger;

/**
 * BLE scan that reports every advertisement as a Device (name, address, RSSI) to its
 * DeviceListener; the third Device value is the RSSI in dBm, which TertiumScanTask takes as the
 * dongle's signal. A device without a name is reported with an empty name. stopScan() ends the
 * scan and calls onDisconnected().
 */
public class DeviceScanner {
    private static final String TAG = "DeviceScanner";
    private final BluetoothAdapter adapter;
    private final DeviceListener listener;
    /**
     * Null means no scan is running; only stopScan() and a failed start clear it.
     */
    private BluetoothLeScanner scanner;

    public DeviceScanner(BluetoothAdapter adapter, DeviceListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public synchronized void startScan() {
        // A disabled adapter gets no scanner, so the scan is refused early.
        if (adapter == null || !adapter.isEnabled()) {
            FileLogger.error(TAG, "Bluetooth is off, no scan");
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        // No scanner: nothing starts, and a later stopScan() does not call onDisconnected().
        if (scanner == null) {
            return;
        }
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            FileLogger.error(TAG, "scan not permitted: " + e.getMessage());
            // Cleared so stopScan() treats the scan as never started.
            scanner = null;
        }
    }

    public synchronized void stopScan() {
        if (scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException e) {
                FileLogger.error(TAG, "stop scan: " + e.getMessage());
            }
            scanner = null;
            // Called once per started scan; a second stopScan() finds scanner null and does
            // nothing.
            listener.onDisconnected();
        }
    }

    /**
     * The callback reads listener only when a result arrives, after the constructor has set it.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            ScanRecord record = result.getScanRecord();
            // The advertised name comes first; the cached device name is the fallback.
            String name = record != null ? record.getDeviceName() : null;
            if (name == null) {
                try {
                    name = device.getName();
                } catch (SecurityException e) {
                    name = null;
                }
            }
            listener.onDeviceChanged(new Device(name != null ? name : "", device.getAddress(), result.getRssi()));
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Only logged: the scanner stays set, so stopScan() still calls onDisconnected().
            FileLogger.error(TAG, "scan failed: " + errorCode);
        }
    };
}
