package constants;

/**
 * Log tags shared by the app's helpers.
 */
public final class LogTags {
    /** Tag of the app's general log lines (dialogs, scan handling). */
    public static final String TAG = "MultiOneFieldApp";

    /**
     * Holds only constants and is never instantiated.
     */
    private LogTags() {
    }
}
