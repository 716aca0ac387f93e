package app.ble;

import app.obdeto.ScanCallback2;
import app.nfc.memorybank.PasswordArea;
import android.bluetooth.BluetoothDevice;
import de.obdeto.fedm.BluetoothLeScanInfo;

/**
 * These are the driver operations used by the BLE wrapper. Results come back asynchronously
 * through callbacks.
 */
public interface BleDriver {

    /* Starts scanning for devices. */
    void startScan();

    /* Stops scanning on remote devices. */
    void stopScan();

    /* Attempts to connect to the registered devices. */
    void connect();

    // Disconnects a connected device.
    void disconnect();

    /* Releases the driver's resources. */
    void close();

    /* Resets the driver. */
    void reset();

    // Pauses the driver.
    void pause();

    // Returns the [ConnectionState] of the underlying driver
    ConnectionState getConnectionState();

    void setFilter(ScanCallback2 callback2);

    // Adds listener
    void addListener(BleListener listener);

    void removeListener(BleListener listener);

    // Sends {bytes} to the underlying device.
    void sendCommand(byte[] bytes, ResponseCallback callback);

    /**
     * This sends a read frame to the device. The answer arrives as a hex string in
     * callback.onResponse.
     */
    void sendRead(byte[] bytes, ResponseCallback callback);

    /**
     * The wrapper does not call this method.
     */
    void configureInventory(int len, ResponseCallback callback);

    void registerDevice(String address, BleListener listener);

    // Returns the device's [BluetoothDevice] with [address] as MAC address
    BluetoothDevice getDevice(String address);

    // Returns if a device with [address] as MAC address is connected.
    boolean isConnected(String address);


    boolean isPaired(String address);

    // Returns if the device with [address] works without BLE security, so it connects without bonding
    boolean isUnsecureDevice(String address);

    // Tries the connection to the registered device again
    void retryConnection();

    // returns if a device with address is supported by the driver
    boolean isSupported(String address);

    // Returns if scanning is turned on or not
    boolean isScanning();

    // Register for scanning and retrieving device [BluetoothLeScanInfo] with [address] as MAC address
    void scanDevice(String address, BluetoothLeScanInfo bluetoothDevice, BleListener listener);

    /**
     * The wrapper does not call setRange either.
     */
    void setRange(int p, int l);

    // Sets the timeout.
    void setTimeout(int timeout);

    // Sends {data} to its underlying device with a {password} for secure devices, for {passwordArea}
    void sendPasswordCommand(byte[] data, byte[] password, PasswordArea passArea, ResponseCallback responseCallback);

    // Clears the underlying cache
    void clearCache();
}
