/*
 * Copies corridor settings from a command into the shared model. read() casts the command to
 * CorridorRawReader and the model to CorridorModel. It reads the enabled flag only when the
 * command is a CorridorEnabledReader, then fetches the six settings in a fixed order, logs the
 * model and returns the same instance it was built with. With a null command nothing is read, and
 * the model is logged and returned unchanged.
 */
package app.corridor;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;
import logging.FileLogger;

import java.io.IOException;

public class CorridorValuesReader extends BaseReader {
    public CorridorValuesReader(BaseCommand baseCommand, Model model) {
        super(baseCommand, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        if (command != null) {
            // Both casts throw ClassCastException if the constructor was given another BaseCommand
            // or Model type.
            CorridorRawReader corridorEnabledReader = ((CorridorRawReader) command);
            CorridorModel corridorModel = ((CorridorModel) model);
            if (command instanceof CorridorEnabledReader) corridorModel.setCorridorEnabled(((CorridorEnabledReader) command).isCorridorEnabled());

            // Each getter is a separate device read, so if one throws, the setters before it have
            // already changed the model and the later ones have not.
            corridorModel.setActivationTime(corridorEnabledReader.getActivationTime());
            corridorModel.setBackgroundDimLevel(corridorEnabledReader.getBackgroundDimLevel());
            corridorModel.setDelayTime(corridorEnabledReader.getDelayTime());
            corridorModel.setFadeTimeIndex(corridorEnabledReader.getFadeTimeIndex());
            corridorModel.setProlongTime(corridorEnabledReader.getProlongTime());
            corridorModel.setNormalDimLevel(corridorEnabledReader.getNormalDimLevel());
        }
        FileLogger.info("Corridor ","readValues = " + model.toString());
        return model;
    }

}
