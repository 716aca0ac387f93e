package com.philips.iotsdk.models.appversion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one released app version and its status on the portal: "up_to_date",
 * "outdated" or "withdrawn".
 */
public class VersionInfo {

    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("status")
    @Expose
    private String status;

    public String getVersion() {
        return version;
    }

    /**
     * Returns the raw string as parsed, or null when the JSON has no status. Nothing here limits
     * it to the three known values.
     */
    public String getStatus() {
        return status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
