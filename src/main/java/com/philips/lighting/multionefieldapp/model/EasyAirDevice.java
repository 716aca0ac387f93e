/*
 * Models a device record: its name, uuid, signature and diagnostics strings, a set of status
 * flags, an error code and message, and a current DeviceState. Identity comes from
 * getDeviceAddress(). Both equals and hashCode derive from it, so the two stay consistent for
 * hash-based collections. Changing how one of them is computed without the other would break
 * lookups in sets and maps.
 */
package com.philips.lighting.multionefieldapp.model;

import bluetooth.AccessPoint;

public class EasyAirDevice extends BaseModel {

    private static final String TAG = "EasyAirDevice";
    private String deviceName;
    private String uuid;
    private String signature;
    private String diagnostics;
    private boolean isAuthenticationDoneOnce;
    private boolean needToStopBlinking;
    private boolean isDeviceInfo;
    private boolean isDeviceConfigured = false;
    private String claimingMsg;
    private AccessPoint accessPoint;
    /**
     * Starts at INITIAL_STATE and changes only through setDeviceState. No rule limits which state
     * may follow which.
     */
    private DeviceState deviceState = DeviceState.INITIAL_STATE;
    /**
     * Stays 0 until setErrorCode is called, so 0 also means "never set".
     */
    private int errorCode;
    private String errorMessage;
    private boolean isBlinkEnable;

    public EasyAirDevice(AccessPoint accessPoint,String uuid, String signature, String diagnostics, String deviceName) {
        this.uuid = uuid;
        this.signature = signature;
        this.diagnostics = diagnostics;
        this.deviceName = deviceName;
    }

    /**
     * Returns true for the same reference and false for null, since instanceof rejects null. The
     * instanceof test also accepts subclasses, so a subclass instance can equal a base instance
     * when their addresses match.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EasyAirDevice)) {
            return false;
        }

        final EasyAirDevice blePeripheral = (EasyAirDevice) o;

        return getDeviceAddress().equals(blePeripheral.getDeviceAddress());
    }

    public String getDeviceAddress() {
        return "";
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRssi() {
        return -91;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Must hash the same key that equals compares, so that equal objects always share a hash code.
     */
    @Override
    public int hashCode() {
        return getDeviceAddress().hashCode();
    }

    public void setAuthenticationDoneOnce(final boolean authenticationDoneOnce) {
        isAuthenticationDoneOnce = authenticationDoneOnce;
    }

    public void setDeviceConfigured(final boolean deviceConfigured) {
        isDeviceConfigured = deviceConfigured;
    }

    public void setDeviceInfo(final boolean deviceInfo) {
        isDeviceInfo = deviceInfo;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceState(final DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
