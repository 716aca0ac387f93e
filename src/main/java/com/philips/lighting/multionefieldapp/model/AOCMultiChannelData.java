/*
 * Holds one named channel's current value together with its lower and upper bounds as plain
 * mutable ints. The constructor sets all four at once, and each setter overwrites one field on its
 * own. Nothing checks that the value lies between min and max, or that min is not above max.
 */
package com.philips.lighting.multionefieldapp.model;

public class AOCMultiChannelData {

    private String channelName;
    private int aocChannelValue;
    private int aocChannelMinValue;
    private int aocChannelMaxValue;

    /**
     * Arguments come in value, min, max order. All three are int, so swapping them still compiles
     * and silently stores the wrong bounds.
     */
    public AOCMultiChannelData(final String channelName, final int aocChannelValue, final int aocChannelMinValue, final int aocChannelMaxValue) {
        this.channelName = channelName;
        this.aocChannelValue = aocChannelValue;
        this.aocChannelMinValue = aocChannelMinValue;
        this.aocChannelMaxValue = aocChannelMaxValue;
    }

    public int getAocChannelMaxValue() {
        return aocChannelMaxValue;
    }

    public int getAocChannelMinValue() {
        return aocChannelMinValue;
    }

    public int getAocChannelValue() {
        return aocChannelValue;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setAocChannelMaxValue(final int aocChannelMaxValue) {
        this.aocChannelMaxValue = aocChannelMaxValue;
    }

    public void setAocChannelMinValue(final int aocChannelMinValue) {
        this.aocChannelMinValue = aocChannelMinValue;
    }

    public void setAocChannelValue(final int aocChannelValue) {
        this.aocChannelValue = aocChannelValue;
    }

    public void setChannelName(final String channelName) {
        this.channelName = channelName;
    }
}
