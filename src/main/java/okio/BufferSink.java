/*
 * Declares a buffered byte sink whose write methods return the sink, so calls can be chained. It
 * joins DataSink's Buffer-based write with WritableByteChannel's ByteBuffer write.
 */
package okio;

import java.nio.channels.WritableByteChannel;

public interface BufferSink extends DataSink, WritableByteChannel {
    BufferSink write(ByteString byteString);

    BufferSink emitCompleteSegments();

    BufferSink writeUtf8(String string);

    BufferSink writeDecimalLong(long value);

    Buffer buffer();

    BufferSink writeUtf8(String string, int beginIndex, int endIndex);

    /**
     * flush is redeclared without a throws clause, as in DataSink, so callers need not catch
     * IOException.
     */
    @Override
    void flush();

    long writeAll(DataSource source);

    BufferSink writeHexadecimalUnsignedLong(long value);

    BufferSink emit();

    BufferSink writeUtf8CodePoint(int codePoint);

    BufferSink write(byte[] source);

    BufferSink write(byte[] source, int offset, int byteCount);

    BufferSink writeByte(int b);

    BufferSink writeInt(int i);

    BufferSink writeShort(int s);
}
