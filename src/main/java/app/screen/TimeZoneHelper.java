package app.screen;

import logging.FileLogger;

import android.content.res.XmlResourceParser;

import com.philips.lighting.multionefieldapp.model.TimeZoneHolder;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TimeZoneHelper {

    /**
     * Adds one map row holding index, id, name and a "GMT±h:mm" label computed at referenceDate,
     * including DST. For example, an offset of +5:30 gives 5 hours and 30 remaining minutes, which
     * formats as "GMT+5:30".
     */
    private void addZoneRow(TimeZoneHolder zone, long referenceDate, @SuppressWarnings("TypeMayBeWeakened") List rows) {
        String gmt;
        HashMap row = new HashMap<>();
        row.put("index", zone.getIndex());
        row.put("id", zone.getId());
        row.put("name", zone.getDisplayName());
        // toHours truncates toward zero, so a -3:30 offset gives -3 hours, and the leftover
        // minutes come out as -30.
        long hoursOffsetWithDST = TimeUnit.MILLISECONDS.toHours(zone.getTimeZone().getOffset(referenceDate));

        if ("Africa/Casablanca".equalsIgnoreCase(zone.getTimeZone().getID()) && hoursOffsetWithDST == 0) {
            // Casablanca is shown one hour ahead when its offset is zero
            hoursOffsetWithDST++;
        }

        long minsOffsetWithDST = TimeUnit.MILLISECONDS.toMinutes(zone.getTimeZone().getOffset(referenceDate));
        // For Casablanca the minutes are forced to 0 so that the hour bump above shows as
        // "GMT+1:00".
        if ("Africa/Casablanca".equalsIgnoreCase(zone.getTimeZone().getID())) {
            // Casablanca never shows a minute offset
            minsOffsetWithDST = 0;
        } else {
            minsOffsetWithDST = minsOffsetWithDST - TimeUnit.HOURS.toMinutes(hoursOffsetWithDST);
        }

        long minsOffset = Math.abs(minsOffsetWithDST);

        if (hoursOffsetWithDST >= 0) {
            gmt = String.format("GMT+%d:%02d", hoursOffsetWithDST, minsOffset);
        } else {
            // %02d on a negative number includes the sign in the width, so -3 formats as "-3" and
            // -10 as "-10", giving "GMT-3:30". A -0:30 offset has 0 hours and takes the positive
            // branch, showing "GMT+0:30".
            gmt = String.format("GMT%02d:%02d", hoursOffsetWithDST, minsOffset);
        }

        zone.setGmt(gmt);
        row.put("gmt", zone.getGmt());

        rows.add(row);
    }

    /**
     * Formats with the default locale and time zone, so month names follow the device locale.
     */
    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();
        Date todayDate = c.getTime();
        DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        return sdf.format(todayDate);

    }

    /*
      Returns the number of whole days between today and the given dd-MMM-yyyy date, or 0 if it cannot be parsed
     */
    public static int daysSince(String serverInstallDate) {
        // The difference is absolute, so future dates also count as positive days. The parse uses
        // the same default locale, so a date string written in another locale fails and returns 0.
        try {
            if (serverInstallDate != null && serverInstallDate.length() > 0) {
                SimpleDateFormat currentformat = new SimpleDateFormat("dd-MMM-yyyy");

                Date sysDate = currentformat.parse(getTodayDate());
                Date retriveInstallDate = currentformat.parse(serverInstallDate);
                long diff = Math.abs(sysDate.getTime() - retriveInstallDate.getTime());

                // Both dates are at local midnight, but across a DST change the millisecond
                // difference is one hour short and integer division drops that day. For example,
                // 23 hours gives 0.
                return (int) (diff / (24 * 60 * 60 * 1000));
            } else {
                return 0;
            }
        }  catch (ParseException e) {
            FileLogger.error("TimeZoneHelper", "Day Difference Error"+ e);
        }
        return 0;
    }

    /**
     * Sorts zones in place by their current offset, with the most western first, then adds a row
     * for each.
     */
    private void sortAndAddRows(List<TimeZoneHolder> zones, long referenceDate, @SuppressWarnings("TypeMayBeWeakened") List rows) {
        Collections.sort(
                zones,
                (zone1, zone2) ->
                        zone1.getTimeZone().getOffset(referenceDate)
                                - zone2.getTimeZone().getOffset(referenceDate));

        Iterator iterator = zones.iterator();
        while (iterator.hasNext()) {
            TimeZoneHolder zone = (TimeZoneHolder) iterator.next();
            addZoneRow(zone, referenceDate, rows);
        }
    }

    /**
     * Reads timezone elements, with id as attribute 0 and the index as attribute 1 (the text is
     * the name), into rows sorted by offset. The list is returned when END_DOCUMENT is reached. Parse or IO
     * errors return whatever rows exist so far, which is empty because rows are added only at the
     * end.
     */
    public List parseTimeZones(XmlResourceParser parser) {

        ArrayList results = new ArrayList<>();

        List tzl = new ArrayList<>();
        TimeZoneHolder tzi = null;
        long referenceDate = Calendar.getInstance().getTimeInMillis();

        try {
            while (parser.next() != XmlPullParser.START_TAG) {
                // Skip to the root element
            }

            // Advances past the root start tag; a whitespace text event before the first child
            // (absent in aapt-compiled XML) is skipped by the loop below.
            parser.next();

            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {

                while (parser.getEventType() != XmlPullParser.START_TAG) {
                    if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                        sortAndAddRows(
                                tzl,
                                referenceDate, results);
                        return results;
                    }

                    parser.next();
                }

                String tag = parser.getName();

                if ("timezone".equals(tag)) {
                    final String id = parser.getAttributeValue(0);
                    final String name = parser.getAttributeValue(1);
                    // nextText leaves the parser on the element's END_TAG, and the next() call
                    // below moves past it.
                    final String gmt = parser.nextText();
                    tzi = new TimeZoneHolder(id, name, gmt, TimeZone.getTimeZone(id));
                    tzl.add(tzi);
                }

                parser.next();
            }
                parser.close();
        } catch (XmlPullParserException e) {
            FileLogger.error("TimeZoneHelper", "Ill-formatted timezones.xml file");
        } catch (IOException e) {
            FileLogger.error("TimeZoneHelper", "Unable to read timezones.xml file");
        }
            return results;
        }
    }
