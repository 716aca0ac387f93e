package codec;

/**
 * Byte array helpers used to build NFC-V commands.
 */
public abstract class ByteArrays {

    /**
     * Returns a new array holding first followed by second, for example {0x02, 0x23} + {0x05}
     * gives {0x02, 0x23, 0x05}.
     */
    public static byte[] concat(byte[] first, byte[] second) {
        // A null argument throws NullPointerException. Two empty arrays give a new empty array.
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
