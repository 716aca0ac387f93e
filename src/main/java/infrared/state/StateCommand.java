package infrared.state;

import command.BaseCommand;
import command.BaseReader;
import command.Model;
import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the device state through the wrapped StateReader into the DeviceState2 model it was given.
 */
public class StateCommand extends BaseReader {

    public StateCommand(BaseCommand cmd, Model m) {
        super(cmd, m);
    }

    @Override
    public Model execute() throws CodedException, IOException {

        // The cast throws unless the model passed in was a DeviceState2.
        DeviceState2 model = ((DeviceState2) this.model);
        // With no command the model keeps its previous value.
        if(command != null)
            model.setValue(((StateReader) command).readState().getValue());
        return model;
    }

    public DeviceState2 getState() {
        return ((DeviceState2) this.model);
    }
}
