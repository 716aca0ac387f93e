package capability2;

/**
 * What the driver says about itself, parsed from its property banks (see DevicePropertyParser):
 * identity (firmware version, 12NC, name), AOC current limits, dim limits, MAC address, UUID and
 * its signature. The PWM conversion table (points, nominal currents and pulse widths) is kept
 * statically, for the memory-bank handler that turns an output current into a PWM duty cycle;
 * each new DeviceProperties starts it empty, so it always belongs to the device read last.
 */
public class DeviceProperties {
    /**
     * These fields are static and shared by every instance. They hold the table of the device read
     * last, and each constructor resets them to zero.
     */
    private static int conversionPoints;
    private static int nominalCurrent1;
    private static int nominalCurrent2;
    private static int nominalCurrent3;
    private static int nominalCurrent4;
    private static int pwmPulseWidth1;
    private static int pwmPulseWidth2;
    private static int pwmPulseWidth3;
    private static int pwmPulseWidth4;

    private String deviceName;
    /**
     * null when the bank has no 12NC property.
     */
    private String product12NCNumber;
    /**
     * Both version parts are unsigned 1- or 2-byte numbers, so they range from 0 to 65535, and
     * they are 0 until parsed.
     */
    private int firmwareMajorVersion;
    private int firmwareMinorVersion;
    private String macAddress;
    private String deviceUuid;
    /**
     * The array is stored and returned as it is, with no copy, so a change made by a caller shows
     * here.
     */
    private byte[] deviceUuidSignature;
    private int aocMinimumCurrent;
    private int aocMaximumCurrent;
    private int minimumDimLevel;
    private int prohibitOffLevel;

    /**
     * Zeroes the shared table so that no earlier device's values remain. Creating another
     * DeviceProperties while this one is in use clears this one's table too.
     */
    public DeviceProperties() {
        setConversionPoints(0);
        setNominalCurrent(1, 0);
        setNominalCurrent(2, 0);
        setNominalCurrent(3, 0);
        setNominalCurrent(4, 0);
        setPwmPulseWidth(1, 0);
        setPwmPulseWidth(2, 0);
        setPwmPulseWidth(3, 0);
        setPwmPulseWidth(4, 0);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The 12NC as decimal digits. */
    public String getProduct12NCNumber() {
        return product12NCNumber;
    }

    /**
     * The setters are package-private, so only code in capability2 fills these fields.
     */
    void setProduct12NCNumber(String product12NCNumber) {
        this.product12NCNumber = product12NCNumber;
    }

    public int getFirmwareMajorVersion() {
        return firmwareMajorVersion;
    }

    void setFirmwareMajorVersion(int firmwareMajorVersion) {
        this.firmwareMajorVersion = firmwareMajorVersion;
    }

    public int getFirmwareMinorVersion() {
        return firmwareMinorVersion;
    }

    void setFirmwareMinorVersion(int firmwareMinorVersion) {
        this.firmwareMinorVersion = firmwareMinorVersion;
    }

    /** The MAC address as upper-case hex digits. */
    public String getMacAddress() {
        return macAddress;
    }

    void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /** The device UUID as upper-case hex digits. */
    public String getDeviceUuid() {
        return deviceUuid;
    }

    void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public byte[] getDeviceUuidSignature() {
        return deviceUuidSignature;
    }

    void setDeviceUuidSignature(byte[] deviceUuidSignature) {
        this.deviceUuidSignature = deviceUuidSignature;
    }

    /** The lowest output current the driver can be set to (its minimum nominal current, mA). */
    public int getAocMinimumCurrent() {
        return aocMinimumCurrent;
    }

    void setAocMinimumCurrent(int aocMinimumCurrent) {
        this.aocMinimumCurrent = aocMinimumCurrent;
    }

    /** The highest output current the driver can be set to (its maximum nominal current, mA). */
    public int getAocMaximumCurrent() {
        return aocMaximumCurrent;
    }

    void setAocMaximumCurrent(int aocMaximumCurrent) {
        this.aocMaximumCurrent = aocMaximumCurrent;
    }

    /** The physical minimum dim level. */
    public int getMinimumDimLevel() {
        return minimumDimLevel;
    }

    void setMinimumDimLevel(int minimumDimLevel) {
        this.minimumDimLevel = minimumDimLevel;
    }

    /** 1 when the driver may not be dimmed to off, else 0. */
    public int getProhibitOffLevel() {
        return prohibitOffLevel;
    }

    void setProhibitOffLevel(int prohibitOffLevel) {
        this.prohibitOffLevel = prohibitOffLevel;
    }

    /**
     * Stays 0 until a conversion-point count has been parsed after the last constructor.
     */
    public static int getConversionPoints() {
        return conversionPoints;
    }

    static void setConversionPoints(int points) {
        conversionPoints = points;
    }

    public static int getNominalCurrent1() {
        return nominalCurrent1;
    }

    public static int getNominalCurrent2() {
        return nominalCurrent2;
    }

    public static int getNominalCurrent3() {
        return nominalCurrent3;
    }

    public static int getNominalCurrent4() {
        return nominalCurrent4;
    }

    public static int getPwmPulseWidth1() {
        return pwmPulseWidth1;
    }

    public static int getPwmPulseWidth2() {
        return pwmPulseWidth2;
    }

    public static int getPwmPulseWidth3() {
        return pwmPulseWidth3;
    }

    public static int getPwmPulseWidth4() {
        return pwmPulseWidth4;
    }

    /** Sets the nominal current of conversion point 1 to 4. */
    static void setNominalCurrent(int point, int current) {
        // Only points 1 to 4 exist. Any other point throws IllegalArgumentException rather than
        // being ignored.
        switch (point) {
            case 1:
                nominalCurrent1 = current;
                break;
            case 2:
                nominalCurrent2 = current;
                break;
            case 3:
                nominalCurrent3 = current;
                break;
            case 4:
                nominalCurrent4 = current;
                break;
            default:
                throw new IllegalArgumentException("No conversion point " + point);
        }
    }

    /** Sets the PWM pulse width of conversion point 1 to 4. */
    static void setPwmPulseWidth(int point, int pulseWidth) {
        // Same range as setNominalCurrent: points outside 1 to 4 throw IllegalArgumentException.
        switch (point) {
            case 1:
                pwmPulseWidth1 = pulseWidth;
                break;
            case 2:
                pwmPulseWidth2 = pulseWidth;
                break;
            case 3:
                pwmPulseWidth3 = pulseWidth;
                break;
            case 4:
                pwmPulseWidth4 = pulseWidth;
                break;
            default:
                throw new IllegalArgumentException("No conversion point " + point);
        }
    }
}
