/*
 * Fills an EnergyReportingModel from an EnergyRegisterReader with three register reads, total
 * first, then unit, then readout status, and returns the model.
 */
package energy;

import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the energy registers into an {@link EnergyReportingModel}.
 */
public class EnergyReportingReader extends BaseReader {

    public EnergyReportingReader(
            EnergyRegisterReader energyRegisterReader,
            EnergyReportingModel energyReadValues) {
        super(energyRegisterReader, energyReadValues);
    }

    @Override
    public Model read() throws CodedException, IOException {
        // Without a command the model is returned unchanged. A read that throws stops the
        // sequence, leaving any fields set before it already updated.
        if (command != null) {
            EnergyRegisterReader energyRegisterReader =
                    (EnergyRegisterReader) command;
            EnergyReportingModel energyReadValues =
                    (EnergyReportingModel) model;
            energyReadValues.setEnergyConsumedTotal(energyRegisterReader.getEnergyConsumedTotal());
            energyReadValues.setUnit(energyRegisterReader.getUnit());
            energyReadValues.setReadoutStatusMeasurement(energyRegisterReader.getReadoutStatusMeasurement());
        }
        return model;
    }
}
