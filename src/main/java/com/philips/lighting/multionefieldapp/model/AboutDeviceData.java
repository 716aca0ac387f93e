/*
 * Carries a device's descriptive and configuration values, mostly as strings plus a list of dim
 * steps, shaped for Gson to read and write as JSON. Every field is marked @Expose, which Gson
 * honours only when built with excludeFieldsWithoutExposeAnnotation. The first seven fields map to
 * explicit JSON keys through @SerializedName. The rest use their Java field names as keys. The
 * getters return the stored fields unchanged, except the global product code, which gains a prefix
 * on the way out.
 */
package com.philips.lighting.multionefieldapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;

import java.util.List;

public class AboutDeviceData {

    @Expose
    @SerializedName("globalProductCode")
    private String globalProductCode;
    @Expose
    @SerializedName("bleMacAddress")
    private String bleMacAddress;
    @Expose
    @SerializedName("deviceName")
    private String deviceName;
    @Expose
    @SerializedName("uniqueProductId")
    private String uniqueProductId;
    @Expose
    @SerializedName("softwareVersion")
    private String softwareVersion;
    /**
     * The JSON key "firmwareVersion" differs in case from the field name. Renaming the field
     * leaves the wire format alone, but editing the annotation changes it.
     */
    @Expose
    @SerializedName("firmwareVersion")
    private String firmWareVersion;
    @Expose
    @SerializedName("claimingStatus")
    private String claimingStatus;

    @Expose
    private String aloValue;
    @Expose
    private String aocValue;
    @Expose
    private String daliPowerSupplyValue;
    @Expose
    private String dateAndTime;
    @Expose
    private String diagnostics;
    @Expose
    private String dynadimValue;
    @Expose
    private String historyFaultCode;
    @Expose
    private String systemOnTime;
    @Expose
    private String systemStartsCount;
    @Expose
    private String twCoolAocValue;
    @Expose
    private String twWarmAocValue;
    @Expose
    private String email;
    @Expose
    private String gps;
    /**
     * Gson fills this from a JSON array of DimStep objects. It stays null when the key is absent,
     * so callers must check for null before iterating.
     */
    @Expose
    private List<DynadimProfile.DimStep> dynadimProfile;

    public String getAloValue() {
        return aloValue;
    }

    public String getAocValue() {
        return aocValue;
    }

    public String getDaliPowerSupplyValue() {
        return daliPowerSupplyValue;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDiagnostics() {
        return diagnostics;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to it show
     * up in this object.
     */
    public List<DynadimProfile.DimStep> getDynadimProfile() {
        return dynadimProfile;
    }

    public String getDynadimValue() {
        return dynadimValue;
    }

    public String getEmail() {
        return email;
    }

    public String getFirmWareVersion() {
        return firmWareVersion;
    }

    /**
     * Gson reads and writes the raw field, but this getter adds a prefix. For example, a stored
     * "1234" comes back as "led-electronics-alpha:1234". A null field yields
     * "led-electronics-alpha:null", because Java string concatenation turns null into "null".
     */
    public String getGlobalProductCode() {
        return "led-electronics-alpha:" + globalProductCode;
    }

    public String getGps() {
        return gps;
    }

    public String getHistoryFaultCode() {
        return historyFaultCode;
    }

    public String getSystemOnTime() {
        return systemOnTime;
    }

    public String getSystemStartsCount() {
        return systemStartsCount;
    }

    public String getTwCoolAocValue() {
        return twCoolAocValue;
    }

    public String getTwWarmAocValue() {
        return twWarmAocValue;
    }

    public String getUniqueProductId() {
        return uniqueProductId;
    }

    public void setAloValue(final String aloValue) {
        this.aloValue = aloValue;
    }

    public void setAocValue(final String aocValue) {
        this.aocValue = aocValue;
    }

    public void setDaliPowerSupplyValue(final String daliPowerSupplyValue) {
        this.daliPowerSupplyValue = daliPowerSupplyValue;
    }

    public void setDateAndTime(final String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDiagnostics(final String diagnostics) {
        this.diagnostics = diagnostics;
    }

    public void setDynadimProfile(final List<DynadimProfile.DimStep> dynadimProfile) {
        this.dynadimProfile = dynadimProfile;
    }

    public void setDynadimValue(final String dynadimValue) {
        this.dynadimValue = dynadimValue;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setFirmWareVersion(final String firmWareVersion) {
        this.firmWareVersion = firmWareVersion;
    }

    /**
     * Stores the value as given, without the prefix. Passing the result of getGlobalProductCode()
     * back in would make the getter return the prefix twice.
     */
    public void setGlobalProductCode(final String globalProductCode) {
        this.globalProductCode = globalProductCode;
    }

    public void setGps(final String gps) {
        this.gps = gps;
    }

    public void setHistoryFaultCode(final String historyFaultCode) {
        this.historyFaultCode = historyFaultCode;
    }

    public void setSystemOnTime(final String systemOnTime) {
        this.systemOnTime = systemOnTime;
    }

    public void setSystemStartsCount(final String systemStartsCount) {
        this.systemStartsCount = systemStartsCount;
    }

    public void setTwCoolAocValue(final String twCoolAocValue) {
        this.twCoolAocValue = twCoolAocValue;
    }

    public void setTwWarmAocValue(final String twWarmAocValue) {
        this.twWarmAocValue = twWarmAocValue;
    }

    public void setUniqueProductId(final String uniqueProductId) {
        this.uniqueProductId = uniqueProductId;
    }
}
