package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time taken from the system clock, formatted with a SimpleDateFormat pattern, for
 * example Timestamps.now().format(" dd-M-yyyy HH-mm-ss") gives " 3-7-2024 14-05-09".
 */
public final class Timestamps {

    private final long millis;

    private Timestamps(long millis) {
        this.millis = millis;
    }

    public static Timestamps now() {
        return new Timestamps(System.currentTimeMillis());
    }

    /**
     * Formats in the phone's time zone and locale.
     */
    public String format(String pattern) {
        // A new SimpleDateFormat on each call, because the class is not thread-safe. A bad pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
