/*
 * Base source contract; unlike in DataSink, close still declares IOException, while read and
 * timeout declare none.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface DataSource extends Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close() throws IOException;

    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
