/*
 * Mutable holder for a device ID, reader type and local name; readDeviceInformationSync fills the
 * first two from GATT reads and passes an empty name.
 */
package de.obdeto.feble.droid;

public class FeigDeviceInformation {
    private long deviceId;
    private long readerType;
    private String localName;

    /**
     * Defaults are zero values and an empty, non-null name.
     */
    public FeigDeviceInformation() {
        this.deviceId = 0L;
        this.readerType = 0L;
        this.localName = "";
    }

    public FeigDeviceInformation(long deviceId, long readerType, String localName) {
        this.deviceId = deviceId;
        this.readerType = readerType;
        this.localName = localName;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getLocalName() {
        return localName;
    }

    public long getReaderType() {
        return readerType;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setReaderType(long readerType) {
        this.readerType = readerType;
    }
}
