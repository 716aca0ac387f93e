package logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide logger. Every message goes to logcat through android.util.Log and, once a context has
 * been set, is also appended to a log file in the app's files dir so it survives for later
 * inspection.
 */
public final class FileLogger {

    private static final String LOG_FILE_NAME = "app.log";

    /**
     * SimpleDateFormat is not thread-safe. It is only used inside the synchronized append.
     */
    private static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * Null until setContext. While it is null, messages go to logcat only.
     */
    private static File logFile;

    private FileLogger() {
    }

    /**
     * Enables the file: after this call every message is also appended to files/app.log.
     */
    public static synchronized void setContext(Context context) {
        // The application context's files dir keeps the path independent of any activity. A null
        // context turns file logging off.
        logFile = context == null ? null : new File(context.getApplicationContext().getFilesDir(), LOG_FILE_NAME);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, text(message));
        append("D", tag, message, null);
    }

    public static void info(String tag, String message) {
        Log.i(tag, text(message));
        append("I", tag, message, null);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, text(message));
        append("W", tag, message, null);
    }

    public static void error(String tag, String message) {
        Log.e(tag, text(message));
        append("E", tag, message, null);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag, text(message), throwable);
        append("E", tag, message, throwable);
    }

    // android.util.Log refuses a null message, and callers often pass e.getMessage().
    private static String text(String message) {
        return message == null ? "null" : message;
    }

    /**
     * Synchronized so lines from several threads don't interleave and logFile is read
     * consistently.
     */
    private static synchronized void append(String level, String tag, String message, Throwable throwable) {
        if (logFile == null) {
            return;
        }
        try {
            // The file is opened in append mode and closed for each message, so every line is
            // written out before append returns.
            try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
                writer.println(TIME_FORMAT.format(new Date()) + " " + level + "/" + tag + ": " + text(message));
                if (throwable != null) {
                    throwable.printStackTrace(writer);
                }
            }
        } catch (IOException e) {
            // A failed write only goes to logcat and is never thrown, so logging can't fail the
            // caller. Log is used directly here, not FileLogger.
            Log.e("FileLogger", "Could not write " + logFile, e);
        }
    }
}
