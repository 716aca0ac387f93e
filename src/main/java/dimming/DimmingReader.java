/*
 * Reads the dim level through a DimmingRegisterReader command and stores it in the DimmingModel
 * passed at construction.
 */
package dimming;

import codec.CodecException;
import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;

import java.io.IOException;

public class DimmingReader extends BaseReader {

    public DimmingReader(BaseCommand command, Model model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        // With no command the model is left untouched and null is returned; the casts throw
        // ClassCastException if the command or model has another type.
        if (command != null) {
            DimmingRegisterReader dimmingRegisterReader = (DimmingRegisterReader) command;
            ((DimmingModel) model).setDimLevel(dimmingRegisterReader.getDimLevel());
            return model;
        }
        return null;
    }
}
