/*
 * Fills an OemWriteProtectionModel through the given command, using either the 4.x bit layout or
 * the 10.3 register layout.
 */
package oemprotection;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the OEM write protection through the command of the bank version.
 */
public class OemWriteProtectionReader extends BaseReader {

    public OemWriteProtectionReader(OemWriteProtectionCommand command, OemWriteProtectionModel model) {
        super(command, model);
    }

    /**
     * The register command overrides readInto, so this one cast covers both layouts; a 4.x read
     * sets password and pending to false.
     */
    @Override
    public Model read() throws CodedException, IOException {
        ((OemWriteProtectionCommand) command).readInto(getModel());
        return model;
    }

    public OemWriteProtectionModel getModel() {
        return (OemWriteProtectionModel) model;
    }
}
