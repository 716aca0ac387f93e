/*
 * Reads and writes one on/off flag, the byte at index 0x04 under command '#'. isEnabled is true
 * only when that unsigned byte equals 1.
 */
package app.dimming;

import codec.ByteConversions;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;

import java.io.IOException;

public class DimmingDevice extends BaseCommand {

    public DimmingDevice(Remote remote) {
        super(remote);
    }

    public boolean isEnabled() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read('#', 0x04, 1)[0]) == 1;
    }

    public void setEnabled(boolean enabled) throws CodedException, ResponseException, IOException {
        // Writes 1 for true and 0 for false, the same encoding isEnabled reads back.
        write('#', 0x04, new byte[] {(byte) (enabled ? 1 : 0)});
    }

}
