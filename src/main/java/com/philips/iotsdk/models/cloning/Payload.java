/*
 * A Gson model that splits cloning data into two lists, configurable and other. Each entry carries
 * a memory bank and a sub memory bank string.
 */
package com.philips.iotsdk.models.cloning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload {

    /**
     * A missing key gives null rather than an empty list. Both getters return the stored list
     * itself, not a copy.
     */
    @SerializedName("configurable")
    @Expose
    private List<Configurable> configurable;
    @SerializedName("other")
    @Expose
    private List<Other> other;

    public List<Configurable> getConfigurable() {
        return configurable;
    }

    public List<Other> getOther() {
        return other;
    }

    public void setConfigurable(List<Configurable> configurable) {
        this.configurable = configurable;
    }

    public void setOther(List<Other> other) {
        this.other = other;
    }

}
