/*
 * Reads the single dim level byte and passes it through checkRange with bounds 0 to 100 before
 * returning it.
 */
package dimming;

import codec.ByteConversions;
import codec.CodecException;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class DimmingRegisterReader extends BaseCommand {

    public DimmingRegisterReader(Remote remote) {
        super(remote);
    }

    public int getDimLevel() throws CodedException, CodecException, IOException {
        // The read asks for one byte at offset 0x4 of group 0x55, so only element 0 exists.
        int dimLevelVal = ByteConversions.toUnsignedInt(readRegister(0x55, 0x4, 1)[0]);
        checkRange(dimLevelVal, 0, 100);
        return dimLevelVal;
    }


}
