/*
 * Walks a map of raw property values and stores each one it recognises, converted to a number,
 * text or hex string, either in the given DeviceProperties instance or in the PWM conversion table
 * that DeviceProperties holds statically. The DeviceProperties constructor clears that table, so
 * the instance must be created before this runs; the table then holds this map's values.
 * Properties with no case are only logged.
 */
package capability2;

import codec.ByteConversions;
import codec.Checks;
import codec.CodecException;
import logging.FileLogger;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Turns the raw property values read from the property banks (DeviceProperty -> bytes, as
 * PropertiesReader collects them) into DeviceProperties. Numbers are unsigned and big-endian;
 * the 12NC is shown as its decimal number, the name as ASCII text up to its first zero byte, the
 * MAC address and UUID as hex digits. Properties DeviceProperties has no place for are skipped.
 */
public abstract class DevicePropertyParser {

    /**
     * Entries are handled in the map's own iteration order. If a number property has the wrong
     * length, the CodecException stops the loop, and the entries handled before it stay stored in
     * properties and in the static table.
     */
    public static void populateProperties(Map data, DeviceProperties properties) throws CodecException {
        for (Map.Entry entry : (Iterable<Map.Entry>) data.entrySet()) {
            DeviceProperty property = (DeviceProperty) entry.getKey();
            byte[] value = (byte[]) entry.getValue();
            switch (property) {
                case FirmwareMajorVersion:
                    properties.setFirmwareMajorVersion(toUnsigned(value));
                    break;
                case FirmwareMinorVersion:
                    properties.setFirmwareMinorVersion(toUnsigned(value));
                    break;
                case Product12NCNumber:
                    // The bytes go to hex text and back to a long so the 12NC reads as a decimal
                    // number: for example the bytes 0x01 0x02 give "0102", which is 258, stored as
                    // "258".
                    properties.setProduct12NCNumber(String.valueOf(ByteConversions.hexToLong(ByteConversions.toBase16(value))));
                    break;
                case DeviceName:
                    properties.setDeviceName(toText(value));
                    break;
                case MinimumNominalCurrent:
                    properties.setAocMinimumCurrent(toUnsigned(value));
                    break;
                case MaximumNominalCurrent:
                    properties.setAocMaximumCurrent(toUnsigned(value));
                    break;
                case MacAddress:
                    properties.setMacAddress(ByteConversions.toBase16(value));
                    break;
                case DeviceUuid:
                    properties.setDeviceUuid(ByteConversions.toBase16(value));
                    break;
                case DeviceUuidSignature:
                    properties.setDeviceUuidSignature(value);
                    break;
                case PhysicalMinimumDimLevel:
                    properties.setMinimumDimLevel(toUnsigned(value));
                    break;
                case ProhibitOffLevel:
                    properties.setProhibitOffLevel(toUnsigned(value));
                    break;
                // From here to PWMPulseWidth4 the values go to the static conversion table, not to
                // the properties argument, so they replace the table for every DeviceProperties
                // object.
                case NumberOfConvertionPoints:
                    DeviceProperties.setConversionPoints(toUnsigned(value));
                    break;
                case NominalCurrent1:
                    DeviceProperties.setNominalCurrent(1, toUnsigned(value));
                    break;
                case NominalCurrent2:
                    DeviceProperties.setNominalCurrent(2, toUnsigned(value));
                    break;
                case NominalCurrent3:
                    DeviceProperties.setNominalCurrent(3, toUnsigned(value));
                    break;
                case NominalCurrent4:
                    DeviceProperties.setNominalCurrent(4, toUnsigned(value));
                    break;
                case PWMPulseWidth1:
                    DeviceProperties.setPwmPulseWidth(1, toUnsigned(value));
                    break;
                case PWMPulseWidth2:
                    DeviceProperties.setPwmPulseWidth(2, toUnsigned(value));
                    break;
                case PWMPulseWidth3:
                    DeviceProperties.setPwmPulseWidth(3, toUnsigned(value));
                    break;
                case PWMPulseWidth4:
                    DeviceProperties.setPwmPulseWidth(4, toUnsigned(value));
                    break;
                default:
                    FileLogger.debug("DevicePropertyParser", "Property not kept: " + property);
                    break;
            }
        }
    }

    /**
     * Accepts only a one- or two-byte value. One byte gives 0 to 255, and two bytes are combined
     * big-endian, so 0x01 0x2C gives 300. A null, empty or longer value fails Checks.check.
     */
    private static int toUnsigned(byte[] value) throws CodecException {
        Checks.check(value != null && (value.length == 1 || value.length == 2), "A number property takes 1 or 2 bytes");
        return value.length == 1 ? ByteConversions.toUnsignedInt(value[0]) : ByteConversions.bytes2ToInt(value);
    }

    /**
     * Stops at the first zero byte or at the end of the array: "AB" followed by zeros gives "AB",
     * and a leading zero gives an empty string; bytes above 0x7F decode as the replacement
     * character under US-ASCII.
     */
    private static String toText(byte[] value) {
        int end = 0;
        while (end < value.length && value[end] != 0) {
            end++;
        }
        return new String(value, 0, end, StandardCharsets.US_ASCII);
    }
}
