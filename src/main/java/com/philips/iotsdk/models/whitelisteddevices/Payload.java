package com.philips.iotsdk.models.whitelisteddevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the whitelisted devices: {"devices":[{"device12nc":…,"deviceName":…,
 * "deviceSwVersion":…},…]}. The list is null when the JSON omits it.
 */
public class Payload {

    @SerializedName("devices")
    @Expose
    private List<Devices> devices;

    /**
     * Returns the parsed list itself. It is null, not empty, when "devices" is missing from the
     * JSON.
     */
    public List<Devices> getDevices() {
        return devices;
    }

    public void setDevices(List<Devices> devices) {
        this.devices = devices;
    }

}
