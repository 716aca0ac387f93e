/*
 * Static time helpers: converts calendar fields to epoch milliseconds in the default time zone,
 * and exposes -1 as a no-value marker.
 */
package timeutil;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class TimeUtil {
    private static final int NO_VALUE = -1;

    // month is 1-based; milliseconds are cleared
    public static final long toMillis(int i, int i2, int i3, int i4, int i5, int i6) {
        Calendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.set(14, 0);
        // set overwrites year through second but not milliseconds, so without the line above the
        // current time's milliseconds would remain.
        gregorianCalendar.set(i, i2 - 1, i3, i4, i5, i6);
        return gregorianCalendar.getTime().getTime();
    }

    public static final int getNoValue() {
        return NO_VALUE;
    }
}
