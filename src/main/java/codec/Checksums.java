package codec;

/**
 * Checksums over memory-bank header data.
 */
public abstract class Checksums {

    /**
     * Longitudinal redundancy check: the two's complement of the 8-bit sum of all bytes, so the
     * bytes plus the checksum add up to zero. It is returned as a signed byte value (-128..127)
     * because the header's stored checksum is read as a signed byte.
     */
    public static int lrcChecksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            // Masking at each step keeps the running sum in 0..255.
            sum = (sum + b) & 0xFF;
        }
        // For example {0x01, 0x02} sums to 3 and gives -3 (0xFD). 3 + 0xFD = 0x100, which is 0 in
        // 8 bits. Empty data gives 0.
        return (byte) -sum;
    }
}
