/*
 * A Gson model for an app-version response. The JSON keys name and payload map onto two fields,
 * with plain getters and setters that do no checks.
 */
package com.philips.iotsdk.models.appversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.philips.iotsdk.models.IOTBaseModel;

public class IOTAppVersionResponse extends IOTBaseModel {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * This stays null when the JSON has no payload key, so callers must check it before they read
     * the Android version list.
     */
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getName() {
        return name;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

}
