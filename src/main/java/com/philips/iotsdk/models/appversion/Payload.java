/*
 * A Gson model holding the appversionsAndroid list of VersionInfo entries. The getter returns the
 * stored list itself, so a caller that changes it changes this model.
 */
package com.philips.iotsdk.models.appversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload {

    /**
     * This is null, not an empty list, when the key is missing from the JSON.
     */
    @SerializedName("appversionsAndroid")
    @Expose
    private List<VersionInfo> appversionsAndroid;

    public List<VersionInfo> getAppversionsAndroid() {
        return appversionsAndroid;
    }

    public void setAppversionsAndroid(List<VersionInfo> appversionsAndroid) {
        this.appversionsAndroid = appversionsAndroid;
    }

}
