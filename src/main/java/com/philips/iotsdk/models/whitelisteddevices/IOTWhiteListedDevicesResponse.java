/*
 * Gson model for the portal's whitelisted-devices reply: the device list sits under "payload", and
 * getPayload returns null when the JSON has no such key.
 */
package com.philips.iotsdk.models.whitelisteddevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.philips.iotsdk.models.IOTBaseModel;

/**
 * Gson model for the portal's whitelisted-devices answer: {"payload":{"devices":[…]}}.
 */
public class IOTWhiteListedDevicesResponse extends IOTBaseModel {

    @SerializedName("payload")
    @Expose
    private Payload payload;

    /**
     * Returns the object Gson filled in, without copying it, so callers reach the devices through
     * getPayload().getDevices() and must check both for null.
     */
    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

}
