/*
 * Converts between byte arrays and hexadecimal text. Parsing takes two passes over the characters:
 * the first validates them and counts hex digits so the result can be allocated at exactly half
 * that count, and the second packs each pair of digits into one byte, high nibble first.
 * Formatting writes two uppercase digits per byte with an optional separator between bytes, and
 * the big-endian variants reverse the byte order first.
 */
package de.obdeto.fedm.utility;

public class HexConvert {
    /**
     * Maps a character to its nibble value 0..15; -1 marks a space, which the parser skips, and -2
     * marks any other character, which the parser rejects.
     */
    private static byte getValueOfHexChar(char hexChar) {
        byte value;
        if ((hexChar >= '0') && (hexChar <= '9')) {
            value = (byte) (hexChar - '0');

        } else if ((hexChar >= 'A') && (hexChar <= 'F')) {
            value = (byte) ((hexChar - 'A') + 10);

        } else if ((hexChar >= 'a') && (hexChar <= 'f')) {
            value = (byte) ((hexChar - 'a') + 10);

        } else if (hexChar == ' ')
            value = -1;

        else
            value = -2;

        return value;
    }

    public static byte[] fromHexString(char hexString[]) {
        int idx;
        long numPayloadbytes;
        byte hexByte;
        byte value;
        byte[] response;
        boolean firstHalfByte;

        numPayloadbytes = 0;

        // Any invalid character aborts before allocation; spaces are not counted, so "0A 1B"
        // counts four digits and yields two bytes.
        for (char hexChar : hexString) {
            value = getValueOfHexChar(hexChar);
            if (value == -2)
                throw new IllegalArgumentException("Invalid HEX string");

            if (value >= 0)
                numPayloadbytes++;
        }

        // An odd digit count such as "ABC" cannot form whole bytes.
        if (numPayloadbytes % 2 == 1)
            throw new IllegalArgumentException("The number of characters in the HEX string is not even");

        numPayloadbytes /= 2;
        response = new byte[(int) numPayloadbytes];

        idx = 0;
        hexByte = 0;
        firstHalfByte = true;
        for (char hexChar : hexString) {
            value = getValueOfHexChar(hexChar);
            // Spaces are skipped wherever they appear, even between the two digits of one byte.
            if (value < 0)
                continue;
            if (firstHalfByte) {
                firstHalfByte = false;
                // For "A5" this stores 0xA0, then 0xA0 | 0x05 gives 0xA5.
                hexByte = (byte) (value << 4);
            } else {
                firstHalfByte = true;
                response[idx++] = (byte) (hexByte | value);
            }
        }

        return response;
    }

    public static byte[] fromHexString(String hexString) {
        return fromHexString(hexString.toCharArray());
    }

    private static String toBigEndianHexStr(byte[] value, String separator) {
        if (value == null || value.length == 0)
            return "";

        // Reverses into a new array so the caller's array is left as is; {0x12, 0x34} prints as
        // "3412".
        byte[] inverse = new byte[value.length];
        for (int idx = 0; idx < value.length; idx++)
            inverse[idx] = value[value.length - 1 - idx];

        return toHexStr(inverse, separator);
    }

    private static String toHexStr(byte[] value, String separator) {
        if (value == null || value.length == 0)
            return "";

        StringBuilder response = new StringBuilder();
        int idx = 0;

        for (byte bite : value) {
            // The separator goes only between bytes and never before the first; null and "" both
            // give unseparated output.
            if (idx++ != 0 && separator != null)
                response.append(separator);

            // A negative byte is formatted as its unsigned value, so (byte) 0xFF prints "FF".
            response.append(String.format("%02X", bite));
        }
        return response.toString();
    }

    public static String toBigEndianHexString(byte[] value) {
        return toBigEndianHexStr(value, null);
    }

    public static String toBigEndianHexString(byte[] value, String separator) {
        return toBigEndianHexStr(value, separator);
    }

    public static String toHexString(byte[] value) {
        return toHexStr(value, null);
    }

    public static String toHexString(byte[] value, String separator) {
        return toHexStr(value, separator);
    }
}
