/*
 * Reads one state byte from the device through the inherited read call and wraps it in a new
 * DeviceState2.
 */
package infrared.state;

import codec.ByteConversions;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class StateReader extends BaseCommand {

    public StateReader(Remote remote) { super(remote); }

    public DeviceState2 readState() throws CodedException, IOException {
        DeviceState2 model = new DeviceState2();
        byte [] value = read(149, 0x06, 0x01);
        // Only the first response byte is used, taken as unsigned so 0xFF becomes 255 rather than
        // -1.
        model.setValue(ByteConversions.toUnsignedInt(value[0]));
        return model;
    }
}
