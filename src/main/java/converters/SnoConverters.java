package converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.Calendar;

/**
 * Room type converters for the SnoProfile table: lastWrite is stored as epoch milliseconds and the
 * AOC multi-channel values as a JSON array string. Null stays null both ways.
 */
public class SnoConverters {

    /**
     * Gson is thread-safe, so one instance serves all conversions.
     */
    private static final Gson GSON = new Gson();

    @TypeConverter
    public Long toTimestamp(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    @TypeConverter
    public Calendar toDate(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        // The instant is exact, but the fields follow the phone's current time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    @TypeConverter
    public static String toDbString(int[] values) {
        return values == null ? null : GSON.toJson(values);
    }

    @TypeConverter
    public static int[] fromDbString(String value) {
        return value == null ? null : GSON.fromJson(value, int[].class);
    }
}
