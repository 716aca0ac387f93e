package mindimlevel;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * Minimum dim level bank (11): the level in percent at address 4, 0 to 100.
 */
public class MinimumDimLevelCommand1 extends BaseCommand {

    public MinimumDimLevelCommand1(Remote remote) {
        super(remote);
    }

    public int readMinDim() throws CodedException, CodecException, IOException {
        // The one byte at address 4 is read unsigned, 0 to 255, before the range check.
        int value = ByteConversions.toUnsignedInt(read(11, 4, 1)[0]);
        // Values above 100 are rejected, as MinSession does for the ALO minimum.
        checkRange(value, 0, 100);
        return value;
    }
}
