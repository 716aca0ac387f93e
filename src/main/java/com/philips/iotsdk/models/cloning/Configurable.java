/*
 * A Gson model that pairs a memoryBank string with a subMemoryBank string, each read from the JSON
 * key of the same name.
 */
package com.philips.iotsdk.models.cloning;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Configurable {

    /**
     * Either field is null when its key is absent. The setters store any value as given, with no
     * format check.
     */
    @SerializedName("memoryBank")
    @Expose
    private String memoryBank;
    @SerializedName("subMemoryBank")
    @Expose
    private String subMemoryBank;

    public String getMemoryBank() {
        return memoryBank;
    }

    public String getSubMemoryBank() {
        return subMemoryBank;
    }

    public void setMemoryBank(String memoryBank) {
        this.memoryBank = memoryBank;
    }

    public void setSubMemoryBank(String subMemoryBank) {
        this.subMemoryBank = subMemoryBank;
    }

}
