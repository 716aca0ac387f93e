package com.philips.lighting.multionefieldapp.model.whitelisteddevices;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "WhiteListedDevices")
public class WhiteListedDevice {

    /**
     * Room fills this in on insert; while it is 0 the row counts as new and gets a generated key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String deviceName;
    private String device12nc;
    private String deviceSwVersion;

    /**
     * Room builds rows through this constructor and the setters.
     */
    public WhiteListedDevice() {
    }

    /**
     * Ignored by Room; app code builds rows with it, leaving id at 0 until insert.
     */
    @Ignore
    public WhiteListedDevice(String deviceName, String device12nc, String deviceSwVersion) {
        this.deviceName = deviceName;
        this.device12nc = device12nc;
        this.deviceSwVersion = deviceSwVersion;
    }

    public String getDevice12nc() {
        return device12nc;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSwVersion() {
        return deviceSwVersion;
    }

    public int getId() {
        return id;
    }

    public void setDevice12nc(String device12nc) {
        this.device12nc = device12nc;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSwVersion(String deviceSwVersion) {
        this.deviceSwVersion = deviceSwVersion;
    }

    public void setId(int id) {
        this.id = id;
    }
}
