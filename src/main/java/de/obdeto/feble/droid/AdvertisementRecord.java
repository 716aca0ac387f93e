/*
 * Holds what is known about one advertising device: its MAC address, its device information, when
 * it was last heard from, and whether it is currently available or connected. The public getters
 * expose the state, while the package-private setters let other code in this package overwrite any
 * field. updateLastCommunication is the one public way to change state, and it stamps the current
 * time. isComplete derives readiness from the wrapped device information rather than from a stored
 * flag.
 */
package de.obdeto.feble.droid;

public class AdvertisementRecord {
    private long lastCommunication;
    private String macAddress;
    private FeigDeviceInformation deviceInformation;
    private boolean available;
    private boolean isConnected;

    public AdvertisementRecord(long lastCommunication, String macAddress, FeigDeviceInformation deviceInformation, boolean available, boolean isConnected) {
        this.lastCommunication = lastCommunication;
        this.macAddress = macAddress;
        this.deviceInformation = deviceInformation;
        this.available = available;
        this.isConnected = isConnected;
    }

    public FeigDeviceInformation getDeviceInformation() {
        return deviceInformation;
    }

    public long getLastCommunication() {
        return lastCommunication;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * A record counts as complete only when the device ID and reader type are both nonzero and the
     * local name is not the empty string. For example, a device with ID 5 but reader type 0 is not
     * complete yet.
     */
    public boolean isComplete() {
        return deviceInformation.getDeviceId() != 0 && deviceInformation.getReaderType() != 0 && !"".equals(deviceInformation.getLocalName());
    }

    public boolean isConnected() {
        return isConnected;
    }

    void setAvailable(boolean available) {
        this.available = available;
    }

    void setConnected(boolean connected) {
        isConnected = connected;
    }

    void setDeviceInformation(FeigDeviceInformation deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    void setLastCommunication(long lastCommunication) {
        this.lastCommunication = lastCommunication;
    }

    void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }


    /**
     * Stamps the current wall-clock time in milliseconds and marks the record available again.
     * Callers that compare against an age threshold should use the same clock.
     */
    public void updateLastCommunication() {
        lastCommunication = System.currentTimeMillis();
        available = true;
    }
}
