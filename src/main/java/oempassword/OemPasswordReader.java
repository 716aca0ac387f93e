package oempassword;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the OEM write password; the controllers check an entered password against it before they
 * write a protected driver.
 */
public class OemPasswordReader extends BaseReader {

    public OemPasswordReader(OemPasswordCommand command, OemPasswordModel model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        getModel().setPassword(((OemPasswordCommand) command).readPassword());
        return model;
    }

    public OemPasswordModel getModel() {
        return (OemPasswordModel) model;
    }

    /**
     * Hands out the model itself, whose checkPassword compares an entry with the bytes read.
     */
    public OemPasswordModel getPasswordChecker() {
        return getModel();
    }
}
