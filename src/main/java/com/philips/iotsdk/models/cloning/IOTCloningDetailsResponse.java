package com.philips.iotsdk.models.cloning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.philips.iotsdk.models.IOTBaseModel;

/**
 * Gson model for the clone bank lists as the portal and assets/cloning.json give them:
 * {"payload":{"configurable":[…],"other":[…]}}. The payload stays null when absent.
 */
public class IOTCloningDetailsResponse extends IOTBaseModel {

    @SerializedName("payload")
    @Expose
    private Payload payload;

    /**
     * May be null, as the class comment says, so callers check it before reading the configurable
     * or other lists.
     */
    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

}
