/*
 * Builds a Calendar for the current moment in the default time zone. It also formats a Calendar as
 * two-digit day, short month name, four-digit year and 24-hour hours:minutes, with month names in
 * the default locale. A new formatter is created on every call.
 */
package app.screen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
    public static Calendar getCurrentCalendar() {
        long nowTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowTime);
        return calendar;
    }

    public static String formatDateTime(Calendar calendar) {
        Date date = calendar.getTime();
        // Create a date format
        DateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());

        // Format the date
        return formatter.format(date);
    }
}
