package de.obdeto.fedm.types;

import de.obdeto.fedm.utility.HexConvert;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Binary data buffer class
 *
 * The buffer can be passed to or as return value of a native method.
 *
 */
public class DataBuffer {
    private boolean useByteBuffer;
    private ByteBuffer byteBuffer;
    private byte[] byteArray;

    /**
     * Creates a DataBuffer without data.
     */
    public DataBuffer() {
        useByteBuffer = false;
    }

    /**
     * Convert the content of a DataBuffer to a HEX string
     * @return HEX string (not separated)
     */
    public String toHexString() {
        return HexConvert.toHexString(data());
    }

    /**
     * Convert the content of a DataBuffer to a HEX string
     * @param separator  Separatr character(s), e.g ":", "" or null
     * @return HEX string (separated)
      */
    public String toHexString(String separator) {
        return HexConvert.toHexString(data(), separator);
    }

    /**
     * Specify a byte array to be used as a DataBuffer.
     * @param bytes Bytes to be held in a DataBuffer
     */
    public DataBuffer(byte[] bytes) {
        useByteBuffer = false;
        this.byteArray = bytes;
    }

    private DataBuffer(ByteBuffer byteBuffer) {
        useByteBuffer = true;
        this.byteBuffer = byteBuffer;
    }

    /**
     * Convert a HEX string to a DataBuffer
     * @param hex HEX string (not separated)
     * @return  DataBuffer with specified data
     */
    public static DataBuffer fromHexString(String hex) {
        return new DataBuffer(HexConvert.fromHexString(hex));
    }

    /**
     * Wraps a ByteBuffer as a DataBuffer (no copy)
     * @param byteBuffer ByteBuffer to be wrapped (content of the ByteBuffer
     *                   is not querried when wrapping)
     * @return DataBuffer wrapping the given ByteBuffer
     */
    public static DataBuffer wrap(ByteBuffer byteBuffer) {
        return new DataBuffer(byteBuffer);
    }

    /**
     * Return content of the buffer as byte array.
     * @return Buffer content
     */
    public byte[] data() {
        // A wrapped ByteBuffer takes precedence over the byte array. array() returns the whole
        // backing array, ignoring position and limit.
        if (byteBuffer != null)
            return byteBuffer.array();

        // Never returns null. A buffer without data yields an empty array.
        return byteArray != null ? byteArray : new byte[0];
    }

    /**
     * A wrapped ByteBuffer is returned as is. Otherwise a new ByteBuffer over the byte array is
     * returned on each call, so its position and limit are not kept between calls.
     */
    public ByteBuffer getByteBuffer() {
        // null, if created via "new DataBuffer()" or "DataBuffer(byte[] data)"
        if (byteBuffer == null)
            return ByteBuffer.wrap(data());

        return byteBuffer;
    }

    /**
     * For a wrapped ByteBuffer nothing is allocated. The result only tells whether at least
     * newSize bytes remain.
     */
    boolean resize(int newSize) {
        if (useByteBuffer)
            return byteBuffer.remaining() >= newSize;

        // Existing content is kept only if the length already matches. Otherwise it is replaced by
        // a zeroed array, and a negative size yields an empty array.
        if (byteArray == null || byteArray.length != newSize)
            byteArray = new byte[newSize >= 0 ? newSize : 0];

        return true;
    }

    /**
     * Initializae the content of a buffer
     * @param data array of initial byte data for the buffer
     */
    public void setData(byte[] data) {
        // Without a wrapped ByteBuffer the given array is held directly, not copied.
        if (byteBuffer == null)
            byteArray = data;
        else {
            ((Buffer) byteBuffer).clear();
            // Data is written from position zero, then flipped so that the limit marks its end for
            // the reader.
            byteBuffer.put(data);
            ((Buffer) byteBuffer).flip();
        }
    }
}
