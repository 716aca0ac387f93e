package de.obdeto.feble.droid.logging;

/**
 * Defines a logging interface for logging target independent logging.
 */
public interface Logger {

    /**
     * Write a debug message to the log, with optional parameters to be concatenated with the
     * message. Only log, if log level is set to {@link LogLevel#DEBUG} or higher.
     *
     * @param params Parameters appended to the message
     */
    void debug(Object... params);

    /**
     * Write an error message to the log with a throwable, with optional parameters to be
     * concatenated with the message. Only log, if log level is set to {@link LogLevel#ERROR} or
     * higher.
     *
     * @param throwable Associated throwable
     * @param params    Parameters appended to the message
     */
    void error(Throwable throwable, Object... params);

    /**
     * Write an error message to the log, with optional parameters to be concatenated with the
     * message. Only log, if log level is set to {@link LogLevel#ERROR} or higher.
     *
     * @param params Parameters appended to the message
     */
    void error(Object... params);

    /**
     * Write a info to the log, with optional parameters to be concatenated with the message.
     *
     * @param params Parameters appended to the message
     */
    void info(Object... params);

    /**
     * Check if trace logging is enabled.
     *
     * @return True if <i>TRACE</i> log level is enabled, else false.
     */
    boolean isTrace();

    /**
     * Sets the most verbose level that is still written. OFF, with value 0, suppresses every level
     * that checks the value.
     */
    void setLogLevel(LogLevel level);

    /**
     * Write a trace message to the log, with optional parameters to be concatenated with the
     * message
     *
     * @param params Parameters appended to the message
     */
    void trace(Object... params);

    /**
     * Writes a 'method entered' message to the log. Optional parameters passed to the method are
     * logged, too.
     *
     * @param cls        Class in which the method reside
     * @param methodName Name of the method, to indicate the location in the trace
     * @param params     Optional parameters passed to the method
     */
    void traceCall(Class<?> cls, String methodName, Object... params);

    /**
     * Writes a warning message to the log.
     *
     * @param params Parameters appended to the message
     */
    void warn(Object... params);
}
