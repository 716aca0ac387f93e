/*
 * Base sink contract: close and flush are redeclared without IOException, so implementations
 * cannot throw it and callers need not catch it.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink extends Closeable, Flushable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    @Override // java.io.Flushable
    void flush();

    Timeout timeout();

    void write(Buffer source, long byteCount);
}
