/*
 * Holds the energy readings that EnergyReportingReader fills: total consumed, its unit code and a
 * readout status flag. The setters for the total and the flag log each new value at debug level,
 * and toString prints all three for logging.
 */
package energy;

import io.cache.Model;
import logging.FileLogger;

/**
 * A Model filled by {@link EnergyReportingReader}.
 */
public class EnergyReportingModel implements Model {

    /**
     * As filled by EnergyRegisterReader, the total comes from six bytes placed in the low end of
     * eight, so it lies between 0 and 2^48 - 1.
     */
    private long energyConsumedTotal;
    /**
     * The reader assigns the raw byte to an int without masking, so a byte above 0x7F arrives
     * negative.
     */
    private int unit;
    private boolean readoutStatusMeasurement;

    public void setEnergyConsumedTotal(long energyConsumedTotal) {
        FileLogger.debug("EnergyMeasurementModel", "setEnergyConsumedTotal = " + energyConsumedTotal);
        this.energyConsumedTotal = energyConsumedTotal;
    }
    public void setUnit(int measurementUnit) {
        this.unit = measurementUnit;
    }

    public void setReadoutStatusMeasurement(boolean readoutStatusMeasurement) {
        FileLogger.debug("EnergyMeasurementModel", "setreadoutStatusMeasurement = " + readoutStatusMeasurement);
        this.readoutStatusMeasurement = readoutStatusMeasurement;
    }

    @Override
    public String toString() {
        return "EnergyReportingModel{" +
                ", readoutStatusMeasurement=" + readoutStatusMeasurement +
                ", unit=" + unit +
                ", energyConsumedTotal=" + energyConsumedTotal +
                '}';
    }
}
