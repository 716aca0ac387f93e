/*
 * Reader that refreshes a DeviceState2 model from a StateReader command. read casts the model and
 * command to those types, copies the value read from the device into the same model object and
 * returns it. With no command the model comes back unchanged.
 */
package infrared.state;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;

import java.io.IOException;

public class StateCommand extends BaseReader {

    public StateCommand(BaseCommand cmd, Model m) {
        super(cmd, m);
    }

    @Override
    public Model read() throws CodedException, IOException {

        DeviceState2 model = ((DeviceState2) this.model);
        // A null command skips the device read, leaving whatever value the model already held.
        if(command != null)
            model.setValue(((StateReader) command).readState().getValue());
        return model;
    }

    public DeviceState2 getState() {
        return ((DeviceState2) this.model);
    }
}
