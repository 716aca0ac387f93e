/*
 * Represents a date, a time of day, or both, using -1 in any field as "not set". The fields can
 * come from explicit values, from the current local clock, or from Jackson. isValidDate and
 * isValidTime check each half separately. toString prints only the halves that pass these checks,
 * and equals and hashCode compare all seven fields.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Calendar;

public class DateTime {
    @JsonProperty(value = "year")
    private int m_year;
    @JsonProperty(value = "month")
    private int m_month;
    @JsonProperty(value = "day")
    private int m_day;
    @JsonProperty(value = "hour")
    private int m_hour;
    @JsonProperty(value = "minute")
    private int m_minute;
    @JsonProperty(value = "second")
    private int m_second;
    @JsonProperty(value = "milliSecond")
    private int m_milliSecond;

    /**
     * Starts with every field at -1, so both isValidDate and isValidTime are false and toString
     * returns an empty string.
     */
    public DateTime() {
        clear();
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int milliSecond) {
        m_year = year;
        m_month = month;
        m_day = day;
        m_hour = hour;
        m_minute = minute;
        m_second = second;
        m_milliSecond = milliSecond;
    }

    /**
     * Builds a time-only value. The date fields are -1, so isValidDate is false and toString
     * prints only the time part.
     */
    public DateTime(int hour, int minute, int second, int milliSecond) {
        m_year = -1;
        m_month = -1;
        m_day = -1;
        m_hour = hour;
        m_minute = minute;
        m_second = second;
        m_milliSecond = milliSecond;
    }

    /**
     * Reads the default-time-zone calendar once. One is added to the month because Calendar.MONTH
     * counts from 0, so this class stores months counting from 1.
     */
    public static DateTime currentDateTime() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int milli_second = cal.get(Calendar.MILLISECOND);

        return new DateTime(year, month, day, hour, minute, second, milli_second);
    }

    public void clear() {
        m_year = -1;
        m_month = -1;
        m_day = -1;
        m_hour = -1;
        m_minute = -1;
        m_second = -1;
        m_milliSecond = -1;
    }

    public int day() {
        return m_day;
    }

    /**
     * Compares all seven fields, including unset -1 values. Two time-only values match when their
     * times match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        DateTime dateTime = (DateTime) obj;
        if (m_day != dateTime.m_day) {
            return false;
        }

        if (m_hour != dateTime.m_hour) {
            return false;
        }

        if (m_milliSecond != dateTime.m_milliSecond) {
            return false;
        }

        if (m_minute != dateTime.m_minute) {
            return false;
        }

        if (m_month != dateTime.m_month) {
            return false;
        }

        if (m_second != dateTime.m_second) {
            return false;
        }

        if (m_year != dateTime.m_year) {
            return false;
        }

        return true;
    }

    /**
     * Combines the same seven fields that equals compares, so equal objects get equal hash codes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + m_day;
        result = prime * result + m_hour;
        result = prime * result + m_milliSecond;
        result = prime * result + m_minute;
        result = prime * result + m_month;
        result = prime * result + m_second;
        result = prime * result + m_year;

        return result;
    }

    public int hour() {
        return m_hour;
    }

    /**
     * True when either half is fully set. A time-only value counts as valid.
     */
    public boolean isValid() {
        return isValidDate() || isValidTime();
    }

    /**
     * Checks only that the fields are non-negative, not their ranges. Month 13 or day 0 still
     * passes.
     */
    public boolean isValidDate() {
        return m_year >= 0 && m_month >= 0 && m_day >= 0;
    }

    public boolean isValidTime() {
        return m_hour >= 0 && m_minute >= 0 && m_second >= 0 && m_milliSecond >= 0;
    }

    public int milliSecond() {
        return m_milliSecond;
    }

    public int minute() {
        return m_minute;
    }

    public int month() {
        return m_month;
    }

    public int second() {
        return m_second;
    }

    public void setDay(int day) {
        m_day = day;
    }

    public void setHour(int hour) {
        m_hour = hour;
    }

    public void setMilliSecond(int milliSecond) {
        m_milliSecond = milliSecond;
    }

    public void setMinute(int minute) {
        m_minute = minute;
    }

    public void setMonth(int month) {
        m_month = month;
    }

    public void setSecond(int second) {
        m_second = second;
    }

    public void setYear(int year) {
        m_year = year;
    }

    /**
     * Prints yyyy-MM-dd, then T, then HH:mm:ss.SSS, dropping the half that is not set. For
     * example, hour 9, minute 5, second 3, millisecond 7 prints "09:05:03.007" when no date is
     * set.
     */
    @Override
    public String toString() {
        boolean isValidDate = isValidDate();
        boolean isValidTime = isValidTime();
        StringBuilder dateTimeString = new StringBuilder();

        if (isValidDate) {
            dateTimeString.append(String.format("%04d-%02d-%02d", m_year, m_month, m_day));

            if (isValidTime)
                dateTimeString.append("T");
        }

        if (isValidTime) {
            dateTimeString.append(String.format("%02d:%02d:%02d.%03d", m_hour, m_minute, m_second, m_milliSecond));
        }

        return dateTimeString.toString();
    }

    public int year() {
        return m_year;
    }

}
