/*
 * Holds daylight-saving settings: an enable flag, a time type and an offset as bytes, plus start
 * and end rules. Each rule gives an occurrence in month, a weekday, a month, a day offset, an hour
 * and a minute. The start and end rules are copied with clone() whenever they are set or read, so
 * a caller never holds the same instance this object stores. Those four accessors therefore
 * declare CloneNotSupportedException.
 */
package com.philips.lighting.multionefieldapp.model.profile.sno;

import androidx.annotation.NonNull;

/**
 * Daylight Savings Time settings class
 */

public class DaylightSavingTime
{
    private boolean isDstEnable;
    private byte timeType;
    private byte dstOffset;
    private DSTStart dstStart;
    private DSTEnd dstEnd;

    /**
     * Inherits every field and the clone behaviour from DSTStart and only adds a toString. The
     * fields are private to DSTStart, so toString reads them through the getters.
     */
    public static class DSTEnd extends DSTStart
    {
        @Override
        public String toString()
        {
            return "DSTEnd{" +
                    "occurrenceOfDayInMonth=" + getOccurrenceOfDayInMonth() +
                    ", dayOfTheWeek=" + getDayOfTheWeek() +
                    ", month=" + getMonth() +
                    ", dayOffset=" + getDayOffset() +
                    ", hours=" + getHours() +
                    ", minutes=" + getMinutes() +
                    '}';
        }


    }

    /**
     * Cloneable lets Object.clone make a field-by-field copy. Every field is primitive, so a copy
     * shares nothing with its source.
     */
    public static class DSTStart implements Cloneable {
        private byte occurrenceOfDayInMonth;
        private byte dayOfTheWeek;
        private int month;
        private byte dayOffset;
        private int hours;
        private int minutes;

        public byte getDayOfTheWeek() {
            return dayOfTheWeek;
        }

        public byte getDayOffset() {
            return dayOffset;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getMonth() {
            return month;
        }

        public byte getOccurrenceOfDayInMonth() {
            return occurrenceOfDayInMonth;
        }

        public void setDayOfTheWeek(byte dayOfTheWeek) {
            this.dayOfTheWeek = dayOfTheWeek;
        }

        public void setDayOffset(byte dayOffset) {
            this.dayOffset = dayOffset;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setOccurrenceOfDayInMonth(byte occurrenceOfDayInMonth) {
            this.occurrenceOfDayInMonth = occurrenceOfDayInMonth;
        }

        @NonNull
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

    }

    public DSTEnd getDstEnd() throws CloneNotSupportedException
    {
        // Returns a copy, so changing it does not alter this object. setDstEnd must have been
        // called first, because a null field makes this throw NullPointerException.
        return (DSTEnd) this.dstEnd.clone();
    }

    public byte getDstOffset()
    {
        return dstOffset;
    }

    public DSTStart getDstStart() throws CloneNotSupportedException
    {
        // Copy of the stored start rule; setDstStart must have run first for the same reason as
        // getDstEnd.
        return (DSTStart) this.dstStart.clone();
    }

    public byte getTimeType()
    {
        return timeType;
    }

    public boolean isDstEnable()
    {
        return isDstEnable;
    }

    public void setDstEnable(boolean dstEnable)
    {
        isDstEnable = dstEnable;
    }

    public void setDstEnd(DSTEnd dstEnd) throws CloneNotSupportedException
    {
        // Stores a copy of the argument, so later changes by the caller do not reach this object.
        // A null argument throws NullPointerException before the field changes.
        this.dstEnd = (DSTEnd) dstEnd.clone();
    }

    public void setDstOffset(byte dstOffset)
    {
        this.dstOffset = dstOffset;
    }

    public void setDstStart(DSTStart dstStart) throws CloneNotSupportedException
    {
        // Stores a copy in the same way as setDstEnd. The declared type DSTStart also accepts a
        // DSTEnd, and clone keeps that runtime class.
        this.dstStart = (DSTStart) dstStart.clone();
    }

    public void setTimeType(byte timeType)
    {
        this.timeType = timeType;
    }

    @NonNull
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
