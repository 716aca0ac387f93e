/*
 * Holds the label and value strings for one row of device details. There is one general pair plus
 * separate pairs for a multi-channel entry, a cool entry and a warm entry. The class has no
 * constructor with arguments, so every field starts as null. A field is filled only when its
 * setter is called, and the getters return exactly what was set.
 */
package com.philips.lighting.multionefieldapp.model;

public class DeviceDetailInfo {

    /**
     * Each value field pairs with the label field of the same prefix below. For example,
     * deviceCoolAocInfoValue goes with deviceCoolAocInfoLabel, so setting one without the other
     * leaves that half null.
     */
    private String deviceInfoLabel;
    private String deviceInfoValue;
    private String deviceAocMcChannelValue;
    private String deviceCoolAocInfoValue;
    private String deviceWarmAocInfoValue;

    /**
     * Labels are kept apart from their values and are set independently. Any pair may end up half
     * filled.
     */
    private String deviceAocMcChannelLabel;
    private String deviceCoolAocInfoLabel;
    private String deviceWarmAocInfoLabel;

    public String getDeviceAocMcChannelLabel() {
        return deviceAocMcChannelLabel;
    }

    public String getDeviceAocMcChannelValue() {
        return deviceAocMcChannelValue;
    }

    public String getDeviceCoolAocInfoLabel() {
        return deviceCoolAocInfoLabel;
    }

    public String getDeviceCoolAocInfoValue() {
        return deviceCoolAocInfoValue;
    }

    public String getDeviceInfoLabel() {
        return deviceInfoLabel;
    }

    public String getDeviceInfoValue() {
        return deviceInfoValue;
    }

    public String getDeviceWarmAocInfoLabel() {
        return deviceWarmAocInfoLabel;
    }

    public String getDeviceWarmAocInfoValue() {
        return deviceWarmAocInfoValue;
    }

    public void setDeviceAocMcChannelLabel(final String deviceAocMcChannelLabel) {
        this.deviceAocMcChannelLabel = deviceAocMcChannelLabel;
    }

    public void setDeviceAocMcChannelValue(final String deviceAocMcChannelValue) {
        this.deviceAocMcChannelValue = deviceAocMcChannelValue;
    }

    public void setDeviceCoolAocInfoLabel(final String deviceCoolAocInfoLabel) {
        this.deviceCoolAocInfoLabel = deviceCoolAocInfoLabel;
    }

    public void setDeviceCoolAocInfoValue(final String deviceCoolAocInfoValue) {
        this.deviceCoolAocInfoValue = deviceCoolAocInfoValue;
    }

    public void setDeviceInfoLabel(final String deviceInfoLabel) {
        this.deviceInfoLabel = deviceInfoLabel;
    }

    public void setDeviceInfoValue(final String deviceInfoValue) {
        this.deviceInfoValue = deviceInfoValue;
    }

    public void setDeviceWarmAocInfoLabel(final String deviceWarmAocInfoLabel) {
        this.deviceWarmAocInfoLabel = deviceWarmAocInfoLabel;
    }

    public void setDeviceWarmAocInfoValue(final String deviceWarmAocInfoValue) {
        this.deviceWarmAocInfoValue = deviceWarmAocInfoValue;
    }
}
