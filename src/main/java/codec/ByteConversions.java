package codec;

import java.util.List;
import java.util.Locale;

import de.obdeto.fedm.utility.HexConvert;

/**
 * Conversions between bytes, integers and hex text for the memory-bank and reader code.
 * Multi-byte values are big-endian (most significant byte first) and hex output is upper case.
 */
public abstract class ByteConversions {

    public static int toUnsignedInt(byte value) {
        // Without the mask, (byte) 0xFF would widen to -1 instead of 255.
        return value & 0xFF;
    }

    public static int unsignedByte(byte value) {
        // Same result as toUnsignedInt.
        return toUnsignedInt(value);
    }

    /**
     * Bit 0 is the least significant bit, for example bit 2 of 0x04 is set.
     */
    public static boolean isBitSet(byte value, int bit) {
        // The byte is sign-extended before the shift, so for a negative byte bits 8 and up also
        // read as set. Only bits 0..7 are meaningful.
        return ((value >> bit) & 1) == 1;
    }

    /**
     * Joins a high and a low byte into 0..65535, for example (0x01, 0xF4) gives 500.
     */
    public static int combineBytes(byte high, byte low) {
        // Both bytes are masked. An unmasked low byte 0xF4 would widen to -12 and overwrite the
        // high byte's bits.
        return (toUnsignedInt(high) << 8) | toUnsignedInt(low);
    }

    /**
     * Reads exactly two bytes as an unsigned big-endian value.
     */
    public static int bytes2ToInt(byte[] bytes) throws CodecException {
        requireLength(bytes, 2);
        return combineBytes(bytes[0], bytes[1]);
    }

    /**
     * Reads exactly four bytes as a big-endian int.
     */
    public static int bytes4ToInt(byte[] bytes) throws CodecException {
        requireLength(bytes, 4);
        // The result is negative when the first byte is 0x80 or more, for example {0x80, 0, 0, 0}
        // gives Integer.MIN_VALUE.
        return (combineBytes(bytes[0], bytes[1]) << 16) | combineBytes(bytes[2], bytes[3]);
    }

    /**
     * Gives the four bytes of the value, most significant first, for example 0x0F gives
     * {0, 0, 0, 0x0F}.
     */
    public static byte[] intToBytes(int value) {
        // Each cast keeps the low 8 bits, so negatives come out in two's complement, for example
        // -1 gives four 0xFF bytes.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * Gives the two bytes of a value in 0..65535, most significant first; other values are
     * rejected rather than cut to 16 bits.
     */
    public static byte[] intToUnsignedShortBytes(int value) {
        if (value < 0 || value > 0xFFFF) {
            throw new IllegalArgumentException("Value does not fit an unsigned short: " + value);
        }
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] listToByteArray(List<Byte> list) {
        byte[] result = new byte[list.size()];
        for (int i = 0; i < result.length; i++) {
            // A null element throws NullPointerException when it is unboxed.
            result[i] = list.get(i);
        }
        return result;
    }

    /**
     * Two upper-case hex digits per byte without separators, for example {0x0A, 0xFF} gives
     * "0AFF"; null or empty gives "".
     */
    public static String toBase16(byte[] bytes) {
        return HexConvert.toHexString(bytes);
    }

    public static String toHex16(byte[] bytes) {
        return toBase16(bytes);
    }

    public static String bytesToHexDigits(byte[] bytes) {
        return toBase16(bytes);
    }

    public static String byteToHex(byte value) {
        return toBase16(new byte[]{value});
    }

    public static String longToHex(long value) {
        // The value is read as unsigned and written without leading zeros, for example 15 gives
        // "F" and -1 gives "FFFFFFFFFFFFFFFF".
        return Long.toHexString(value).toUpperCase(Locale.ROOT);
    }

    /**
     * Decodes hex text in either case, two digits per byte, for example "0aFF" gives
     * {0x0A, 0xFF}.
     */
    public static byte[] hexToBytes(String hex) throws CodecException {
        if (hex == null) {
            throw new CodecException("Hex string is null");
        }
        try {
            return HexConvert.fromHexString(hex);
        } catch (IllegalArgumentException e) {
            // The library's unchecked error becomes a checked CodecException that carries the
            // input text.
            throw new CodecException(e.getMessage() + ": " + hex);
        }
    }

    /**
     * Reads hex text as a long. Values of 2^63 and above, such as the unset id
     * "FFFFFFFFFFFFFFFF", don't fit and are rejected, so callers keep the hex text.
     */
    public static long hexToLong(String hex) throws CodecException {
        try {
            // A null argument also throws NumberFormatException, so it ends as a CodecException
            // too. A leading "-" is accepted.
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            throw new CodecException("Not a hex number below 2^63: " + hex);
        }
    }

    /**
     * Unsigned decimal value of each byte, separated by spaces, for example {0x01, 0xFF} gives
     * "1 255"; for log lines, so null gives "null".
     */
    public static String bytesToDecimalString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // Spaces go only between values, so an empty array gives "".
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(toUnsignedInt(b));
        }
        return text.toString();
    }

    private static void requireLength(byte[] bytes, int length) throws CodecException {
        // Null is reported separately because it has no length to report.
        if (bytes == null || bytes.length != length) {
            throw new CodecException("Expected " + length + " bytes but got "
                    + (bytes == null ? "null" : String.valueOf(bytes.length)));
        }
    }
}
