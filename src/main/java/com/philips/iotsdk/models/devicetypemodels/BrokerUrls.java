package com.philips.iotsdk.models.devicetypemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a device type's MQTT broker addresses; either stays null when absent.
 */
public class BrokerUrls {

    /**
     * Both addresses are kept as the raw JSON strings. Nothing here parses or checks them, so
     * either may be empty or null.
     */
    @SerializedName("ssl")
    @Expose
    private String ssl;
    @SerializedName("websocket")
    @Expose
    private String websocket;

    public String getSsl() {
        return ssl;
    }

    public String getWebsocket() {
        return websocket;
    }

    public void setSsl(String ssl) {
        this.ssl = ssl;
    }

    public void setWebsocket(String websocket) {
        this.websocket = websocket;
    }

}
