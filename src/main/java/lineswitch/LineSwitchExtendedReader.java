package lineswitch;

import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * A registerReader for the line switch that also reads whether the line switch is enabled.
 */
public class LineSwitchExtendedReader extends LineSwitchStatusReader {

    /**
     * Adds one register to the status registers inherited from LineSwitchStatusReader.
     */
    public LineSwitchExtendedReader(Remote remote) {
        super(remote);
    }

    public boolean isLineSwitchEnabled() throws CodedException, IOException {
        // Any value other than 1, including 0xFF, reads as disabled.
        return ByteConversions.toUnsignedInt(readRegister(0x0f, 0x0d, 1)[0]) == 1;
    }
}
