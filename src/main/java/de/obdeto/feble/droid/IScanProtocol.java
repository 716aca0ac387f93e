package de.obdeto.feble.droid;

public class IScanProtocol {
    public static final int PROTOCOL_HEADER_LENGTH = 3;
    /**
     * Six bytes is the shortest valid frame: a 3-byte header plus at least three more bytes.
     */
    public static final int MINIMAL_PROTOCOL_LENGTH = PROTOCOL_HEADER_LENGTH + 3;

    private IScanProtocol() {}

    /**
     * Reads the protocol length bytes.
     *
     * <blockquote><pre>
     * Host Interface Protocol frame structure:
     * | STX (1) | Length (2) | Data 1 (n) | Data 2 (n) | BCC(1) |
     * </pre></blockquote>
     *
     * @param buffer the data buffer with at least enough bytes starting at offset {@code 0} to read the length
     * @return the protocol frame length if the buffer contains at least {@value #PROTOCOL_HEADER_LENGTH} bytes.
     */
    public static int readProtocolLength(byte[] buffer) {
        if (buffer == null) {
            throw new IllegalArgumentException("Buffer is 'null'");
        }

        if (buffer.length < PROTOCOL_HEADER_LENGTH) {
            throw new IllegalArgumentException(String.format("Unable to parse protocol frame: " +
                    "Minimum number of bytes is %d.", PROTOCOL_HEADER_LENGTH));
        }

        // Only 0x02 and 0x03 are accepted as the first byte.
        if (buffer[0] != 0x02 && buffer[0] != 0x03) {
            throw new IllegalArgumentException("Invalid protocol frame: Value '" + buffer[0] +
                    "' for 'STX' is not supported");
        }

        // The length is big-endian. Masking stops sign extension, so bytes 0x01 0x2C give 300. It
        // counts the whole frame including the header.
        return (buffer[1] & 0x00FF) << 8 | (buffer[2] & 0x00FF);
    }
}
