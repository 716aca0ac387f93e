package lineswitch;

import codec.ByteConversions;
import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * A registerReader for the line switch that also reads the second inactive dim level registers
 * and the extended active dim level.
 */
public class LineSwitchFullReader extends LineSwitchExtendedReader {

    /**
     * Inherits the status and enabled registers and adds the second inactive level ones.
     */
    public LineSwitchFullReader(Remote remote) {
        super(remote);
    }

    public int getSecondInactiveDimLevelDelay() throws CodedException, CodecException, IOException{
        // Two-byte value passed to the model without scaling.
        return  ByteConversions.bytes2ToInt(readRegister(0x0f, 0x10, 2));
    }

    public boolean isSecondInactiveDimLevelEnabled() throws CodedException, IOException {
        // Only a raw value of exactly 1 counts as enabled.
        return ByteConversions.toUnsignedInt(readRegister(0x0f, 0x12, 1)[0]) == 1;
    }

    public int getActiveDimLevelExtended() throws CodedException, CodecException, IOException{
        // Divided by 100 in LineSwitchReader, but the basic active level replaces it afterwards.
        return ByteConversions.bytes2ToInt(readRegister(0x0f, 0x0e, 2));
    }
}
