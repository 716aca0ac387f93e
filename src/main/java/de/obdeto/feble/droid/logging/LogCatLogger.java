/*
 * Writes messages to Android LogCat under one tag given at construction, checking each call
 * against a per-instance numeric level threshold. A message is written when its level value is at
 * or below the threshold. The threshold starts at TRACE, the highest value, so every level is
 * written until setLogLevel lowers it. Varargs parameters are joined without separators to form
 * the message text.
 */
package de.obdeto.feble.droid.logging;

import android.util.Log;

/**
 * Android specific implementation of {@link Logger} interface, which uses the Android's LogCat.
 */
public class LogCatLogger implements Logger {

    private final String logCatTag;
    private int logLevel = LogLevel.TRACE.getValue();

    public LogCatLogger(String logCatTag) {
        this.logCatTag = logCatTag;
    }

    /**
     * Each parameter goes through StringBuilder.append(Object), so null becomes "null"; for
     * example ("id=", 5) yields "id=5".
     */
    private String concat(Object[] params) {
        StringBuilder builder = new StringBuilder();
        for (Object param : params) {
            builder.append(param);
        }
        return builder.toString();
    }

    @Override
    public void debug(Object... params) {
        if (logLevel >= LogLevel.DEBUG.getValue())
            Log.d(logCatTag, concat(params));
    }

    @Override
    public void error(Object... params) {
        if (logLevel >= LogLevel.ERROR.getValue())
            Log.e(logCatTag, concat(params));
    }

    @Override
    public void error(Throwable throwable, Object... params) {
        if (logLevel >= LogLevel.ERROR.getValue())
            Log.e(logCatTag, concat(params), throwable);
    }

    @Override
    public void info(Object... params) {
        // Info is also written when LogCat reports INFO as loggable for the tag, even if the
        // threshold is lower, e.g. WARNING (2) is below INFO (3).
        if (Log.isLoggable(logCatTag, Log.INFO) || logLevel >= LogLevel.INFO.getValue())
            Log.i(logCatTag, concat(params));
    }

    @Override
    public boolean isTrace() {
        return logLevel >= LogLevel.TRACE.getValue();
    }

    @Override
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel.getValue();
    }

    @Override
    public void trace(Object... params) {
        if (isTrace())
            Log.v(logCatTag, concat(params));
    }

    @Override
    public void traceCall(Class<?> cls, String methodName, Object... params) {
        if (isTrace()) {
            StringBuilder builder = new StringBuilder();
            builder.append("TRACE ").append(cls.getSimpleName()).append("#").append(methodName)
                    .append("(");
            // The flag is false only before the first parameter, so ", " precedes every later one;
            // parameters a and b on method m of class Cls yield "TRACE Cls#m(a, b)".
            boolean first = false;
            for (Object param : params) {
                if (first) {
                    builder.append(", ");
                } else {
                    first = true;
                }
                builder.append(param);
            }
            builder.append(")");
            Log.v(logCatTag, builder.toString());
        }
    }

    @Override
    public void warn(Object... params) {
        if (logLevel >= LogLevel.WARNING.getValue())
            Log.w(logCatTag, concat(params));
    }
}
