/*
 * Reads two flags under command 'c': enabled at index 0x04 and dimming at 0x05. Each is true only
 * when its unsigned byte equals 1.
 */
package app.emergency;

import codec.ByteConversions;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class EmergencyDevice extends BaseCommand {

    public EmergencyDevice(Remote remote) {
        super(remote);
    }

    public boolean isEnabled() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read('c', 0x04, 1)[0]) == 1;
    }

    public boolean isDimmingEnabled() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read('c', 0x05, 1)[0]) == 1;
    }

}
