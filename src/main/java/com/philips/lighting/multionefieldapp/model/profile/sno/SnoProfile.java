package com.philips.lighting.multionefieldapp.model.profile.sno;

import android.location.Location;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import capability2.DeviceProperties;

import session.AppSession;

import java.util.Calendar;

import app.screen.DateUtils;

/**
 * SnoProfile is a class described a single profile/palette of the SnO module. It contains all the
 * settings necessary for ALO, Scheduler, OWP and all the other settings.
 */

@Entity(tableName = "SnoProfile")
public class SnoProfile {

    private static final String TAG = "SnoProfile";

    /**
     * Room assigns the key on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    /**
     * The initializer runs first but is replaced in each constructor: the first two go through
     * setLastWrite, and the copy constructor shares the source's Calendar object.
     */
    private Calendar lastWrite = DateUtils.getCurrentCalendar();

    /**
     * Not persisted; refilled by every getLastWriteString call.
     */
    @Ignore
    private String lastWriteString;

    @Ignore
    private Location locationObject;

    @Ignore
    private byte dstOffset;

    private String product12NC;

    private String name;
    private String location;
    private String uniqueId;
    private String deviceName;
    private boolean owp;
    private boolean owpForAoc;
    private boolean owpForAlo;
    private boolean owpForDynaDim;
    private boolean owpForDalliPS;
    /**
     * Both setOwpPassword and getOwpPassword clone the array, so callers of those two methods
     * never hold the stored array itself.
     */
    private byte[] owpPassword;
    private int aloPercentage;
    private int aocPercentage;
    private boolean isAloEnabled;
    private boolean isAocmcEnabled;
    private int aoc;
    private int coolTWAoc;
    private int warmTWAoc;
    private int aloMin;
    private int minDim;
    private int timeZoneIndex;
    private boolean mainsSwitching;
    private boolean isAocEnable;
    private String timeZoneId;
    @Ignore
    private String macAddress;

    @Ignore
    private String softwareVersion;

    @Ignore
    private String standardLocalTime;

    @Ignore
    private String gps;

    @Ignore
    private String globalProductId;
    @Ignore
    private boolean isBlinkEnable;
    @Ignore
    private int manualLightControl;
    @Ignore
    private boolean isLightOn;
    @Ignore
    private long deviceDataVersion;
    @Ignore
    private long deviceDataSignature;

    /**
     * Room stores the DynadimProfile fields as extra columns of this table; the field may be null,
     * which the copy constructor checks for.
     */
    @Embedded
    private DynadimProfile dynadimProfile;

    private int elevationAngle;

    @Ignore
    private int timeZoneOffset;

    private String featuresList;
    private long systemOnTime;
    private int systemStartsCount;
    private String historyFaultCode;
    private String firmwareVersion;
    /**
     * Boxed so it can be null, which the first two constructors set; daliPowerSupplyCheckbox and
     * getDaliPowerSupplyEnabled both return it.
     */
    private Boolean isDaliPowerSupplyEnabled;
    private int[] aocMultiChannelValue;
    private int aocMultiChannelNumber;
    private boolean OwpForMcAoc;
    private int pulseWidthValue;

    public int getPulseWidthValue() {
        return pulseWidthValue;
    }

    public void setPulseWidthValue(int pulseWidthValue) {
        this.pulseWidthValue = pulseWidthValue;
    }

    public boolean isOwpForMcAoc() {
        return OwpForMcAoc;
    }

    public void setOwpForMcAoc(boolean owpForMcAoc) {
        OwpForMcAoc = owpForMcAoc;
    }

    public byte[] getOwpPassword() {
        return null != owpPassword ? owpPassword .clone(): null;
    }

    /**
     * Returns the same value as getDaliPowerSupplyEnabled; it may be null, so unboxing it into a
     * boolean needs a null check first.
     */
    public Boolean daliPowerSupplyCheckbox() {

        return isDaliPowerSupplyEnabled;
    }

    public void setDaliPowerSupplyEnabled(final Boolean daliPowerSupplyEnabled) {
        isDaliPowerSupplyEnabled = daliPowerSupplyEnabled;
    }

    /**
     * Returns the stored array itself, unlike getOwpPassword, so changes made by the caller alter
     * this profile.
     */
    public int[] getAocMultiChannelValue() {
        return aocMultiChannelValue;
    }

    public void setAocMultiChannelValue(final int[] aocMultiChannelValue) {
        this.aocMultiChannelValue = aocMultiChannelValue;
    }

    /**
     * Static, so one value is shared by all profiles; it is neither persisted nor copied by the
     * copy constructor.
     */
    @Ignore
    private static String deviceSignature;
    @Ignore
    private static String deviceUUID;

    @Ignore
    private DaylightSavingTime daylightSavingTime;

    public static String getDeviceSignature() {
        return deviceSignature;
    }

    public static String getDeviceUUID() {
        return deviceUUID;
    }

    public static void setDeviceSignature(final String deviceSignature) {
        SnoProfile.deviceSignature = deviceSignature;
    }

    public static void setDeviceUUID(final String deviceUUID) {
        SnoProfile.deviceUUID = deviceUUID;
    }

    /**
     * Defaults: both percentages and manualLightControl at 100, light on, systemOnTime and
     * systemStartsCount at -1, and isDaliPowerSupplyEnabled and aocMultiChannelValue null.
     * lastWrite is set to the current time.
     */
    public SnoProfile() {
        this.name = "default";
        this.location = "";
        this.deviceName = "";

        // ALO controls
        this.aloPercentage = 100;

        // AOC controls
        this.aocPercentage = 100;
        this.timeZoneId = "";
        this.macAddress="";
        this.softwareVersion="";
        this.standardLocalTime="";
        this.gps="";
        this.globalProductId="";
        this.manualLightControl = 100;
        this.isLightOn = true;
        this.systemOnTime = -1 ;
        this.systemStartsCount = -1;
        this.historyFaultCode = null;
        this.isDaliPowerSupplyEnabled = null;
        this.aocMultiChannelValue = null;

        this.setLastWrite(Calendar.getInstance());
    }

    /**
     * Same defaults as the no-argument constructor, with the given name, location and write time.
     * lastWrite is cloned, so later changes to the passed Calendar leave the profile alone; a null
     * Calendar throws NullPointerException.
     */
    public SnoProfile(String name, String location, Calendar lastWrite) {
        this.name = name;
        this.location = location;
        this.deviceName = "";

        // ALO controls
        this.aloPercentage = 100;

        // AOC controls
        this.aocPercentage = 100;
        this.timeZoneId = "";
        this.macAddress="";
        this.softwareVersion="";
        this.standardLocalTime="";
        this.gps="";
        this.globalProductId="";
        this.manualLightControl = 100;
        this.isLightOn = true;
        this.systemOnTime = -1 ;
        this.systemStartsCount = -1;
        this.historyFaultCode = null;
        this.isDaliPowerSupplyEnabled = null;
        this.aocMultiChannelValue = null;

        this.setLastWrite(lastWrite);
    }

    /**
     * Sets defaults first, then overwrites each field with the source's value. The id is copied
     * too, so the copy equals the source. Only dynadimProfile is deep-copied; the Calendar, both
     * arrays, the Location and the DaylightSavingTime objects are shared with the source.
     */
    public SnoProfile(SnoProfile palette) {
        this.manualLightControl = 100;
        this.isLightOn = true;
        this.systemOnTime = -1;
        this.systemStartsCount = -1;
        this.historyFaultCode = null;
        this.isDaliPowerSupplyEnabled = null;
        this.aocMultiChannelValue = null;

        this.name = "default";
        this.location = "";
        this.deviceName = "";
        // ALO controls
        this.aloPercentage = 100;

        // AOC controls
        this.aocPercentage = 100;
        this.timeZoneId = "";
        this.macAddress = "";
        this.softwareVersion = "";
        this.standardLocalTime = "";
        this.gps = "";
        this.globalProductId = "";

        this.id = palette.id;
        this.lastWrite = palette.lastWrite;
        this.lastWriteString = palette.lastWriteString;
        this.locationObject = palette.locationObject;
        this.dstOffset = palette.dstOffset;
        this.product12NC = palette.product12NC;
        this.name = palette.name;
        this.location  = palette.location;
        this.uniqueId = palette.uniqueId;
        this.deviceName = palette.deviceName;
        this.owp = palette.owp;
        this.owpForAoc = palette.owpForAoc;
        this.owpForAlo = palette.owpForAlo;
        this.owpForDynaDim = palette.owpForDynaDim;
        this.owpForDalliPS = palette.owpForDalliPS;
        this.owpPassword = palette.owpPassword;
        this.aloPercentage = palette.aloPercentage;
        this.aocPercentage = palette.aocPercentage;
        this.isAloEnabled = palette.isAloEnabled;
        this.isAocmcEnabled = palette.isAocmcEnabled;
        this.aoc = palette.aoc;
        this.coolTWAoc = palette.coolTWAoc;
        this.warmTWAoc = palette.warmTWAoc;
        this.aloMin = palette.aloMin;
        this.minDim = palette.minDim;
        this.timeZoneIndex = palette.timeZoneIndex;
        this.mainsSwitching = palette.mainsSwitching;
        this.isAocEnable = palette.isAocEnable;
        this.timeZoneId = palette.timeZoneId;
        this.macAddress = palette.macAddress;
        this.softwareVersion = palette.softwareVersion;
        this.standardLocalTime = palette.standardLocalTime;
        this.gps = palette.gps;
        this.globalProductId = palette.globalProductId;
        this.isBlinkEnable = palette.isBlinkEnable;
        // Going through DynadimProfile's copy constructor keeps edits to the copy's schedule
        // fields from reaching the source, though both still share its dimSteps list.
        this.dynadimProfile = null != palette.dynadimProfile ? new DynadimProfile(palette.dynadimProfile) : null;
        this.elevationAngle = palette.elevationAngle;
        this.featuresList = palette.featuresList;
        this.timeZoneOffset = palette.timeZoneOffset;
        this.daylightSavingTime = palette.daylightSavingTime;
        this.manualLightControl = palette.manualLightControl;
        this.isLightOn = palette.isLightOn;
        this.deviceDataVersion = palette.deviceDataVersion;
        this.deviceDataSignature = palette.deviceDataSignature;
        this.systemOnTime = palette.systemOnTime;
        this.systemStartsCount = palette.systemStartsCount;
        this.historyFaultCode = palette.historyFaultCode;
        this.firmwareVersion = palette.firmwareVersion;
        this.isDaliPowerSupplyEnabled = palette.isDaliPowerSupplyEnabled;
        this.aocMultiChannelValue = palette.aocMultiChannelValue;
        this.aocMultiChannelNumber = palette.aocMultiChannelNumber;
        this.OwpForMcAoc = palette.OwpForMcAoc;
        this.pulseWidthValue = palette.pulseWidthValue;
    }

    /**
     * Compares by id only, so two profiles not yet inserted, both with id 0, are equal whatever
     * their settings.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SnoProfile)) {
            return false;
        }
        SnoProfile profile = (SnoProfile) o;
        return id == profile.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Returns a clone so callers cannot move this profile's timestamp by mutating the result.
     */
    public Calendar getLastWrite() {
        return (Calendar)this.lastWrite.clone();
    }

    /**
     * Final because the constructors call it, so a subclass cannot override it during
     * construction; the clone decouples the stored Calendar from the caller's.
     */
    public final void setLastWrite(final Calendar lastWrite) {
        this.lastWrite = (Calendar)lastWrite.clone();
    }

    public String getProduct12NC() {
         return product12NC;
    }

    public void setProduct12NC(String product12NC) {
        this.product12NC = product12NC;
    }

    public int getAloMin() {
        return aloMin;
    }

    public void setAloMin(final int aloMin) {
        this.aloMin = aloMin;
    }

    public int getAloPercentage() {
        return aloPercentage;
    }

    public void setAloPercentage(final int aloPercentage) {
        this.aloPercentage = aloPercentage;
    }

    public int getAoc() {
        return aoc;
    }

    public void setAoc(final int aoc) {
        this.aoc = aoc;
    }

    public int getAocPercentage() {
        return aocPercentage;
    }

    public void setAocPercentage(final int aocPercentage) {
        this.aocPercentage = aocPercentage;
    }

    public int getCoolTWAoc() {
        return coolTWAoc;
    }

    public void setCoolTWAoc(final int coolTWAoc) {
        this.coolTWAoc = coolTWAoc;
    }

    public boolean getOwp() {
        return owp;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean getOwpForAoc() {
        return owpForAoc;
    }

    public boolean getOwpForAlo() {
        return owpForAlo;
    }

    public boolean getOwpForDynaDim() {
        return owpForDynaDim;
    }

    public boolean getOwpForDalliPS() {
        return owpForDalliPS;
    }

    public boolean isAloEnabled() {
        return isAloEnabled;
    }

    public boolean isAocmcEnabled() {
        return isAocmcEnabled;
    }

    public int getMinDim() {
        return minDim;
    }

    public boolean isMainsSwitching() {
        return mainsSwitching;
    }

    public int getWarmTWAoc() {
        return warmTWAoc;
    }

    public int getTimeZoneIndex() {
        return timeZoneIndex;
    }

    public boolean isAocEnable() {
        return isAocEnable;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public int getElevationAngle() {
        return elevationAngle;
    }

    /**
     * Returns a separate object made by the stored value's clone method and cast back to
     * DaylightSavingTime.
     */
    public DaylightSavingTime getDaylightSavingTime() throws CloneNotSupportedException {
        return (DaylightSavingTime) daylightSavingTime.clone();
    }

    public void setDaylightSavingTime(DaylightSavingTime daylightSavingTime) {
        this.daylightSavingTime = daylightSavingTime;
    }

    public DynadimProfile getDynadimProfile() {
        return dynadimProfile;
    }

    public void setDynadimProfile(DynadimProfile dynadimProfile) {
        this.dynadimProfile = dynadimProfile;
    }

    public Calendar getLastWriteAsCalendar() {
        return getLastWrite();
    }

    /**
     * Integer division drops the milliseconds: 12,999 ms gives 12 seconds.
     */
    public long getLastWriteAsSeconds() {
        return getLastWrite().getTimeInMillis() / 1000;
    }

    /**
     * Formats lastWrite afresh on each call and stores the result in lastWriteString before
     * returning it.
     */
    public String getLastWriteString() {
        lastWriteString = DateUtils.formatDateTime(this.getLastWrite());
        return lastWriteString;
    }

    public String getFeaturesList() {
        return featuresList;
    }

    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public int getManualLightControl() {
            return manualLightControl;
    }

    public long getSystemOnTime() {
        return systemOnTime;
    }

    public int getSystemStartsCount() {
        return systemStartsCount;
    }

    public String getHistoryFaultCode() {
        return historyFaultCode;
    }

    public void setMainsSwitching(boolean mainsSwitching) {
        this.mainsSwitching = mainsSwitching;
    }

    public void setOwpForAoc(boolean owpForAoc) {
        this.owpForAoc = owpForAoc;
    }

    public void setAocmcEnabled(boolean aocmcEnabled) {
        isAocmcEnabled = aocmcEnabled;
    }

    public void setOwpForAlo(boolean owpForAlo) {
        this.owpForAlo = owpForAlo;
    }

    public void setOwpForDynaDim(boolean owpForDynaDim) {
        this.owpForDynaDim = owpForDynaDim;
    }

    public void setOwpForDalliPS(boolean owpForDalliPS) {
        this.owpForDalliPS = owpForDalliPS;
    }

    public void setAloEnabled(boolean aloEnabled) {
        isAloEnabled = aloEnabled;
    }

    public void setMinDim(int minDim) {
        this.minDim = minDim;
    }

    public void setWarmTWAoc(int warmTWAoc) {
        this.warmTWAoc = warmTWAoc;
    }

    public void setTimeZoneIndex(int timeZoneIndex) {
        this.timeZoneIndex = timeZoneIndex;
    }

    public void setAocEnable(boolean aocEnable) {
        isAocEnable = aocEnable;
    }

    public void setElevationAngle(int elevationAngle) {
        this.elevationAngle = elevationAngle;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setOwp(boolean owp) {
        this.owp = owp;
    }

    public void setName(final String name) { this.name = name;  }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Null stays null; any other array is cloned, so later changes by the caller do not alter the
     * stored password.
     */
    public void setOwpPassword(final byte[] owpPassword) {
        this.owpPassword = null != owpPassword ? owpPassword.clone() : null;
    }

    public void setTimeZoneId(String timezone){
        this.timeZoneId = timezone;
    }

    public String getStandardLocalTime() {
        return standardLocalTime;
    }

    public void setStandardLocalTime(String standardLocalTime) {
        this.standardLocalTime = standardLocalTime;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String GPS) {
        this.gps = GPS;
    }

    public void setManualLightControl(int val) {
        this.manualLightControl = val;
    }

    public void setFeaturesList(String featuresList) {
        this.featuresList = featuresList;
    }



    public void setTimeZoneOffset(int offset) {
        this.timeZoneOffset = offset;
    }
    public void setSystemOnTime(long systemOnTime) {
        this.systemOnTime = systemOnTime;
    }

    public void setSystemStartsCount(int systemStartsCount) {
        this.systemStartsCount = systemStartsCount;
    }

    public void setHistoryFaultCode(String historyFaultCode) {
        this.historyFaultCode = historyFaultCode;
    }

    /**
     * Sets the static UUID and signature shared by all profiles. A null session changes nothing,
     * and with null device properties only the UUID is updated. codec.ByteConversions.toBase16
     * turns the signature bytes into a string.
     */
    public void initDeviceUUIDAndSignature(AppSession session) {
        if (null != session) {
            setDeviceUUID(session.getDeviceUuid());

            DeviceProperties deviceProperties = session.getDeviceProperties();
            if (null != deviceProperties) {
                setDeviceSignature(codec.ByteConversions.toBase16(deviceProperties.getDeviceUuidSignature()));
            }
        }
    }

    /**
     * Builds the version as major, a dot, then minor; for example 2 and 15 give "2.15". Nothing
     * changes when the session or its device properties are null.
     */
    public void initFirmwareVersion(AppSession session) {
        if (null != session) {
            DeviceProperties deviceProperties = session.getDeviceProperties();
            if (null != deviceProperties) {
                setFirmwareVersion(deviceProperties.getFirmwareMajorVersion() + "." + deviceProperties.getFirmwareMinorVersion());
            }
        }
    }

    /**
     * Copies the product number from the session's device properties, leaving the field unchanged
     * when the session or the properties are null.
     */
    public void initDeviceProduct12NC(AppSession session) {
        if (null != session) {
            DeviceProperties deviceProperties = session.getDeviceProperties();
            if (null != deviceProperties) {
                setProduct12NC(deviceProperties.getProduct12NCNumber());
            }
        }
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(final String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Boolean getDaliPowerSupplyEnabled() {
        return isDaliPowerSupplyEnabled;
    }

    public int getAocMultiChannelNumber() {
        return aocMultiChannelNumber;
    }

    public void setAocMultiChannelNumber(final int aocMultiChannelNumber) {
        this.aocMultiChannelNumber = aocMultiChannelNumber;
    }
}
