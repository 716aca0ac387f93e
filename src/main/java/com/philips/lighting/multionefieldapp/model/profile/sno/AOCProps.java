package com.philips.lighting.multionefieldapp.model.profile.sno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "AOC" object in scanned QR data: the adjustable output current in mA that the
 * QR code asks for, and whose text value its hash covers.
 */
public class AOCProps {
    /**
     * When "current" is missing from the JSON, current stays 0.
     */
    @Expose
    @SerializedName("current")
    private int current;

    public int getCurrent() {
        return current;
    }
}
