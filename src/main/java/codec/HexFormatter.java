package codec;

import java.util.Locale;

/**
 * Formats numbers as hex text.
 */
public abstract class HexFormatter {

    /**
     * Gives all 16 digits in lower case, with leading zeros, for example 0xE004 gives
     * "000000000000e004".
     */
    public static String longToHexString(long value) {
        // Negative values print as two's complement, for example -1 gives sixteen "f" digits.
        return String.format(Locale.ROOT, "%016x", value);
    }
}
