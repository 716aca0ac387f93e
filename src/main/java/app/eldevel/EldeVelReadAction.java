/*
 * read resets the level on the device, then fills the EldeVelModel with the enabled flag, the
 * dimming flag and the level. It then clears the command, logs the model and returns it.
 */
package app.eldevel;

import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;
import logging.FileLogger;

import java.io.IOException;

public class EldeVelReadAction extends BaseReader{

    public EldeVelReadAction(EldeVelDevice command, Model model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, IOException {

        if(command != null){
            EldeVelDevice commands = (EldeVelDevice) command;

            // The reset runs before the three reads, and clearCommand runs after them.
            commands.resetLevel();

            EldeVelModel m=(EldeVelModel)model;
            m.setEnabled(commands.isEnabled());
            m.setDimmingEnabled(commands.isDimmingEnabled());
            m.setLevel(commands.getLevel());
            commands.clearCommand();
        }
        // Runs even when command is null, so the model must not be null or toString throws; the
        // unchanged model is still returned.
        FileLogger.info("EldeVelDataHandler: ", "readValues = "+model.toString());

        return model;
    }


}
