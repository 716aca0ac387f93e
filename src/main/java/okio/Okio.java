/*
 * Static entry point that turns streams, files and sockets into a DataSink or DataSource, and
 * wraps either in a BufferSink or BufferSource. Every method only forwards its arguments to
 * Okio__JvmOkioKt or Okio__OkioKt and returns the result. The class is abstract, so it cannot be
 * instantiated.
 */
package okio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class Okio {
    public static final boolean isAndroidGetsocketnameError(AssertionError isAndroidGetsocketnameError) {
        return Okio__JvmOkioKt.isAndroidGetsocketnameError(isAndroidGetsocketnameError);
    }

    public static final DataSink sink(OutputStream sink) {
        return Okio__JvmOkioKt.sink(sink);
    }

    /**
     * All four arguments, including mask and handler, are passed on unchanged.
     */
    public static DataSink sink$default(File sink, boolean append, int mask, Object handler) {
        return Okio__JvmOkioKt.sink$default(sink, append, mask, handler);
    }

    public static final DataSource source(File source) {
        return Okio__JvmOkioKt.source(source);
    }

    public static final DataSink sink(File sink, boolean append) {
        return Okio__JvmOkioKt.sink(sink, append);
    }

    /**
     * Only the two Socket overloads declare IOException.
     */
    public static final DataSink sink(Socket sink) throws IOException {
        return Okio__JvmOkioKt.sink(sink);
    }

    public static final DataSource source(InputStream source) {
        return Okio__JvmOkioKt.source(source);
    }

    public static final DataSource source(Socket source) throws IOException {
        return Okio__JvmOkioKt.source(source);
    }

    public static final DataSink blackhole() {
        return Okio__OkioKt.blackhole();
    }

    /**
     * Which buffer overload runs is chosen at compile time from the static type of the argument.
     */
    public static final BufferSink buffer(DataSink buffer) {
        return Okio__OkioKt.buffer(buffer);
    }

    public static final BufferSource buffer(DataSource buffer) {
        return Okio__OkioKt.buffer(buffer);
    }
}
