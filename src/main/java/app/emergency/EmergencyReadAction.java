/*
 * read copies both flags from the EmergencyDevice into the EmergencyModel and returns that model.
 * With no command set, it returns null and leaves the model untouched. The command and model must
 * be those two types.
 */
package app.emergency;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;

import java.io.IOException;

public class EmergencyReadAction extends BaseReader{

    public EmergencyReadAction(BaseCommand commands, Model model) {
        super(commands, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        if(command != null){
            EmergencyDevice commands = (EmergencyDevice) command;
            ((EmergencyModel)model).setEnabled(commands.isEnabled());
            ((EmergencyModel)model).setDimmingEnabled(commands.isDimmingEnabled());
            return model;
        }
        else
            return null;
    }

}
