/*
 * Links a DimmingDevice to a DimmingModel. read copies the device flag into the model, and
 * writeValues pushes the model flag back to the device and reports through the callback. Both
 * methods cast command and model, so these must be those two types or a ClassCastException
 * follows.
 */
package app.dimming;

import callback.ResultCallback;
import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;

public class DimmingReadAction extends BaseReader{

    public DimmingReadAction(BaseCommand commands, Model model) {
        super(commands, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        // With no command, read returns null and leaves the model unchanged.
        if(command != null){
            DimmingDevice commands = (DimmingDevice) command;
            ((DimmingModel)model).setEnabled(commands.isEnabled());
            return model;
        }
        else
            return null;
    }

    public DimmingModel getDimmingModel(){
        return (DimmingModel) model;
    }

    /**
     * A device exception propagates before either callback fires; error code 1 is reported when
     * command or model is null.
     */
    public void writeValues(ResultCallback callback) throws CodedException, ResponseException, IOException {
        if(command != null && model != null) {
            DimmingDevice commands = (DimmingDevice) command;
            commands.setEnabled(((DimmingModel)model).isEnabled());
            callback.onSuccess();
        }
        else callback.onError(1, "Script or Model Not Found");
    }
}
