/*
 * Holds the statistics DiagnosticsSubsetOneCommand reads from bank 88.
 */
package ecodiagnostics;

import io.cache.Model;

/**
 * How long a driver's system has been on and how often it started.
 */
public class DiagnosticsSubsetOneModel implements Model {

    /**
     * A long, since the command masks its four bytes as unsigned: 0xFFFFFFFF is kept as
     * 4294967295, not -1.
     */
    private long systemOnTime;
    /**
     * Set from addresses 4 and 5 via ByteConversions.combineBytes.
     */
    private int systemStartsCount;

    public long getSystemOnTime() {
        return systemOnTime;
    }

    public void setSystemOnTime(long systemOnTime) {
        this.systemOnTime = systemOnTime;
    }

    public int getSystemStartsCount() {
        return systemStartsCount;
    }

    public void setSystemStartsCount(int systemStartsCount) {
        this.systemStartsCount = systemStartsCount;
    }

    @Override
    public String toString() {
        return "DiagnosticsSubsetOneModel{systemOnTime=" + systemOnTime + ", systemStartsCount=" + systemStartsCount + '}';
    }
}
