/*
 * A Gson model for one device entry. It holds device12nc, deviceName and deviceSwVersion strings,
 * each bound to the JSON key of the same name, with plain accessors that do no validation.
 */
package com.philips.iotsdk.models.whitelisteddevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Devices {

    /**
     * This is kept as text, not a number, so its characters stay as received. Gson leaves it null
     * if the key is missing.
     */
    @SerializedName("device12nc")
    @Expose
    private String device12nc;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    /**
     * The version is held as raw text, and nothing here parses or compares it.
     */
    @SerializedName("deviceSwVersion")
    @Expose
    private String deviceSwVersion;

    public String getDevice12nc() {
        return device12nc;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSwVersion() {
        return deviceSwVersion;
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

}
