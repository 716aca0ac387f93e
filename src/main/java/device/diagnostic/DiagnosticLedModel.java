/*
 * Plain holder for three diagnostic counters, filled by setters and read back through getters and
 * toString. systemOnTime and systemStartsCount start at -1, which sets them apart from a real
 * zero. lampOnTime has no such marker and starts at 0.
 */
package device.diagnostic;

import io.cache.Model;

/**
 * Holds the diagnostic led information read from device.
 */
public class DiagnosticLedModel implements Model {

    private int lampOnTime;
    private long systemOnTime;
    private int systemStartsCount;

    /**
     * -1 shows that the counter has not been set yet.
     */
    public DiagnosticLedModel() {
        this.systemOnTime = -1;
        this.systemStartsCount = -1;
    }


    public long getSystemOnTime() {
        return systemOnTime;
    }

    public int getSystemStartsCount() {
        return systemStartsCount;
    }

    public void setLampOnTime(int lampOnTime) {
        this.lampOnTime = lampOnTime;
    }

    public void setSystemOnTime(long systemOnTime) {
        this.systemOnTime = systemOnTime;
    }

    public void setSystemStartsCount(int systemStartsCount) {
        this.systemStartsCount = systemStartsCount;
    }

    /**
     * lampOnTime has no getter, so this string is the only place its value shows.
     */
    @Override
    public String toString() {

        return "DiagnosticLEDSubsetOneModel{" +
                "systemOnTime=" + systemOnTime +
                "systemStartsCount=" + systemStartsCount +
                ", lamp_on_time=" + lampOnTime +
                '}';
    }

}
