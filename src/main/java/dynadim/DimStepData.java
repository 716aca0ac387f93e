package dynadim;

/**
 * One DynaDimmer step as the driver keeps it: start time (hour, minute), dim level in percent,
 * and the fade time of the schedule.
 */
public class DimStepData {

    private final int startTimeHour;
    private final int startTimeMinute;
    private final int dimLevel;
    private final int fadeTime;

    /**
     * No range checks here; DynadimCommand1 writes each value as one byte, so only the low 8 bits
     * reach the driver.
     */
    public DimStepData(int startTimeHour, int startTimeMinute, int dimLevel, int fadeTime) {
        this.startTimeHour = startTimeHour;
        this.startTimeMinute = startTimeMinute;
        this.dimLevel = dimLevel;
        this.fadeTime = fadeTime;
    }

    public int getStartTimeHour() {
        return startTimeHour;
    }

    public int getStartTimeMinute() {
        return startTimeMinute;
    }

    public int getDimLevel() {
        return dimLevel;
    }

    public int getFadeTime() {
        return fadeTime;
    }

    @Override
    public String toString() {
        // Minutes are not zero-padded, so 7:5 35% means 07:05; the fade time is left out.
        return startTimeHour + ":" + startTimeMinute + " " + dimLevel + "%";
    }
}
