package capability;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import logging.FileLogger;

import java.io.IOException;

/**
 * Reads the ZGP switch capability into its model; nothing shows it, so it goes to the log.
 */
public class CapabilityReader extends BaseReader {

    public CapabilityReader(SwitchCapabilityRequest command, SwitchCapabilityModel model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        ((SwitchCapabilityRequest) command).readInto(getModel());
        // The capability only goes to the log; model is the same object readInto has just filled.
        FileLogger.info("SwitchCapability", "readValues = " + model);
        return model;
    }

    public SwitchCapabilityModel getModel() {
        // The constructor only takes a SwitchCapabilityModel, and this cast relies on that.
        return (SwitchCapabilityModel) model;
    }
}
