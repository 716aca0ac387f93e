/*
 * Carries two values mapped by Gson from the JSON keys "AOC" and "hash", with plain getters and
 * setters and no checks.
 */
package com.philips.lighting.multionefieldapp.model.profile.sno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QRScanProfile {
    @Expose
    @SerializedName("AOC")
    private AOCProps AOC;
    @Expose
    @SerializedName("hash")
    private String hash;

    public AOCProps getAOC() {
        return AOC;
    }

    public void setAOC(AOCProps AOC) {
        this.AOC = AOC;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
