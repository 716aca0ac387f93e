package app.ble;

/**
 * This receives connection state changes and incoming data for one device id.
 */
public interface BleListener {

    /* Triggers when connection states change. oldStatus is used to represent the previous state of the
    device whereas the newStatus represents the current state of the underlying device.
    * */
    void onStatusChanged(String deviceId, int oldStatus, int newStatus);

    /*
    Triggers when data from the underlying device is obtained.
    * */
    void onDataReceived(String deviceId, String message);
}
