/*
 * A Gson model that wraps one nested brokerUrls object, read from the JSON key of the same name.
 */
package com.philips.iotsdk.models.devicetypemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mqtt {

    /**
     * This is null when the JSON omits brokerUrls.
     */
    @SerializedName("brokerUrls")
    @Expose
    private BrokerUrls brokerUrls;

    public BrokerUrls getBrokerUrls() {
        return brokerUrls;
    }

    public void setBrokerUrls(BrokerUrls brokerUrls) {
        this.brokerUrls = brokerUrls;
    }

}
