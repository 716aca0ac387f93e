/*
 * Writes two error entries under the caller's tag: first the message, then every non-null stack
 * frame on its own line between dashed rules. A failure along the way, such as a null ex, is
 * caught and logged under "Logger".
 */
package app.profile;

import logging.FileLogger;

/**
 * Logs an exception's message and stack trace.
 */
public abstract class ErrorReporter {

    public static void logStackTrace(String tag, Exception ex) {
        try {

            StringBuilder strTrace = new StringBuilder();
            FileLogger.error(tag, "Exception= " + ex.getMessage());
            strTrace.append("-------------------------------------------------------------------");
            for (StackTraceElement t : ex.getStackTrace()) {
                if (t != null) {
                    strTrace.append(t);
                    strTrace.append('\n');
                }
            }
            strTrace.append("-------------------------------------------------------------------");
            FileLogger.error(tag, "Stack Trace " + strTrace);
        } catch (Exception ex1) {
            FileLogger.error("Logger", "Log Exception " + ex1.getMessage());
        }
    }
}
