package de.obdeto.feble.droid.logging;

/**
 * Enumeration of possible log levels.
 */
public enum LogLevel {
    /**
     * All logging disabled.
     */
    OFF(0),

    /**
     * Only log errors.
     */
    ERROR(1),

    /**
     * Log warnings and errors.
     */
    WARNING(2),

    /**
     * Log messages that are relevant for the user.
     */
    INFO(3),

    /**
     * Detailed debugging.
     */
    DEBUG(4),

    /**
     * Extended debugging (Trace).
     */
    TRACE(5);

    /**
     * Higher values are more verbose. Each log method writes only when the configured value is at
     * least its own level's value.
     */
    final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
