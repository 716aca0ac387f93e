/*
 * Plain holder for a device's clock settings: daylight saving on or off, time zone index and
 * offset, DST offsets, and DST start and end rules kept in two nested classes of the same shape.
 * Values are stored as given, without range checks, and can be read back only through toString.
 */
package device.clock;

import io.cache.Model;

public class ClockSettingsModel implements Model {
    /**
     * ClockReadCommand sets this true only when the device byte equals 1.
     */
    private boolean dstEnable; //dst enable or disable
    /**
     * When set by ClockReadCommand it lies between 1 and 78; a fresh model holds 0.
     */
    private int timeZoneIndex; // time zone index
    /**
     * Filled from two unsigned bytes, so ClockReadCommand stores 0 to 65535 here.
     */
    private int timeZoneOffsetMM; // time zone offset
    private byte dstOffset;
    private byte dstEndOffset; // dst end offset
    /**
     * Both stay null until set, and toString then prints null for them.
     */
    private DstStart dstStart;
    private DstEnd dstEnd;

    public void setDstEnable(boolean dstEnable) {
        this.dstEnable = dstEnable;
    }

    public void setDstEnd(DstEnd dstEnd) {
        this.dstEnd = dstEnd;
    }

    public void setDstOffset(byte dstOffset) {
        this.dstOffset = dstOffset;
    }
    public void setDstStart(DstStart dstStart) {
        this.dstStart = dstStart;
    }

    public void setDstEndOffset(byte dstEndOffset) {
        this.dstEndOffset = dstEndOffset;
    }

    public void setTimeZoneIndex(int timeZoneIndex) {
        this.timeZoneIndex = timeZoneIndex;
    }

    public void setTimeZoneOffsetMM(int timeZoneOffsetMM) {
        this.timeZoneOffsetMM = timeZoneOffsetMM;
    }

    @Override
    public String toString() {
        return "ClockSettingsModel{" +
                "timeZoneOffsetMM=" + timeZoneOffsetMM +
                ", dstEnable=" + dstEnable +
                ", timeZoneIndex=" + timeZoneIndex +
                ", dstStart=" + dstStart +
                ", dstEnd=" + dstEnd +
                ", dstOffset=" + dstOffset +
                '}';
    }

    /**
     * A separate class from DstEnd although their fields match, so a start rule cannot be passed
     * where an end rule is expected.
     */
    public static class DstStart {
        /**
         * Byte fields keep the raw device byte, so values above 127 read as negative.
         */
        private byte occurrenceOfDayInMonth;
        private byte dayOfTheWeek;
        /**
         * Month, hours and minutes are int, but ClockReadCommand fills them from single signed
         * bytes, so they range from -128 to 127.
         */
        private int month;
        private byte dayOffset;
        private int hours;
        private int minutes;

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

        /**
         * Uses the label DSTStart so log lines tell start and end rules apart.
         */
        @Override
        public String toString() {
            return "DSTStart{" +
                    "occurrenceOfDayInMonth=" + occurrenceOfDayInMonth +
                    ", dayOfTheWeek=" + dayOfTheWeek +
                    ", month=" + month +
                    ", dayOffset=" + dayOffset +
                    ", hours=" + hours +
                    ", minutes=" + minutes +
                    '}';
        }
    }

    /**
     * Same fields and setters as DstStart; ClockReadCommand fills it from the end offsets.
     */
    public static class DstEnd {
        private byte occurrenceOfDayInMonth;
        private byte dayOfTheWeek;
        private int month;
        private byte dayOffset;
        private int hours;
        private int minutes;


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

        @Override
        public String toString() {
            return "DSTEnd{" +
                    "occurrenceOfDayInMonth=" + occurrenceOfDayInMonth +
                    ", dayOfTheWeek=" + dayOfTheWeek +
                    ", month=" + month +
                    ", dayOffset=" + dayOffset +
                    ", hours=" + hours +
                    ", minutes=" + minutes +
                    '}';
        }
    }
}
