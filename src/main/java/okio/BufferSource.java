/*
 * Declares a buffered byte source with typed reads of bytes, numbers, strings and ByteStrings,
 * plus indexOf, rangeEquals, select, peek and request. These sit on top of DataSource's Buffer
 * read and ReadableByteChannel's ByteBuffer read.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferSource extends DataSource, ReadableByteChannel {
    /**
     * Only the two readFully overloads, readShort, readShortLe, readLong, readLongLe,
     * readDecimalLong and readHexadecimalUnsignedLong declare EOFException; the other reads
     * declare no checked exception.
     */
    void readFully(Buffer sink, long byteCount) throws EOFException;

    short readShortLe() throws EOFException;

    long indexOf(ByteString bytes);

    long readDecimalLong() throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    String readUtf8LineStrict(long limit);

    void require(long byteCount);

    boolean rangeEquals(long offset, ByteString bytes);

    long readLongLe() throws EOFException;

    String readString(Charset charset);

    InputStream inputStream();

    int select(Options options);

    Buffer buffer();

    String readUtf8(long byteCount);

    ByteString readByteString();

    ByteString readByteString(long byteCount);

    boolean request(long byteCount);

    String readUtf8LineStrict();

    BufferSource peek();

    byte[] readByteArray();

    byte readByte();

    void readFully(byte[] sink) throws EOFException;

    int readInt();

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    int readIntLe();

    void skip(long byteCount);

    long indexOfElement(ByteString targetBytes);

    boolean exhausted();

    byte[] readByteArray(long byteCount);
}
