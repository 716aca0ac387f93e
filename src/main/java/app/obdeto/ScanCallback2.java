/*
 * Scan callback for the start, each found device's name and MAC address, and text messages.
 */
package app.obdeto;

public interface ScanCallback2 {
    void onStarted();
    void onResult(String deviceName,String macAddress);
    void onMessage(String message);
}
