/*
 * Filters Android logging through a shared instance: each method calls the matching
 * android.util.Log method only when logging is enabled and the method's level is at or above
 * logLevel. When a call is filtered out it returns 0 instead of Log's result.
 */
package analytics.amplitude;

import android.util.Log;

public class AmplitudeLogger {
    protected static AmplitudeLogger INSTANCE = new AmplitudeLogger();
    private volatile boolean enabled = true;
    /**
     * Set to 4, the Log INFO level, so debug (3) is filtered out while warn (5) and error (6)
     * pass.
     */
    private volatile int logLevel = 4;

    private AmplitudeLogger() {
    }

    public static AmplitudeLogger getInstance() {
        return INSTANCE;
    }

    int debug(String tag, String msg) {
        return this.enabled && this.logLevel <= 3 ? Log.d(tag, msg) : 0;
    }

    int error(String tag, String msg) {
        return this.enabled && this.logLevel <= 6 ? Log.e(tag, msg) : 0;
    }

    int error(String tag, String msg, Throwable tr) {
        return this.enabled && this.logLevel <= 6 ? Log.e(tag, msg, tr) : 0;
    }

    AmplitudeLogger setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Returns the shared instance so that calls can be chained.
        return INSTANCE;
    }

    int warn(String tag, String msg) {
        return this.enabled && this.logLevel <= 5 ? Log.w(tag, msg) : 0;
    }

    int warn(String tag, Throwable tr) {
        return this.enabled && this.logLevel <= 5 ? Log.w(tag, tr) : 0;
    }
}
