/*
 * Reads two device values through BaseCommand.readBytes. The flag comes from a single response
 * byte. The level comes from two combined bytes and is checked against a fixed range.
 */
package device.readings;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class ValueReader extends BaseCommand {

    private static final int ADDRESS_TYPE = 0xBF0D;
    private static final int ADDRESS_LEVEL = 0xBF0D;

    public ValueReader(Remote remote) {
        super(remote);
    }

    public boolean readFlag() throws CodedException, IOException {
        byte[] response = readBytes(ADDRESS_TYPE, 4, 1);

        // Only an unsigned first byte equal to exactly 1 counts as true; 0, 2 or 255 all give
        // false.
        return ByteConversions.toUnsignedInt(response[0]) == 1;
    }

    public int readValue() throws CodedException, CodecException, IOException {
        byte[] response = readBytes(ADDRESS_LEVEL, 5, 2);

        // combineBytes turns the two response bytes into one int.
        int level = ByteConversions.combineBytes(response[0], response[1]);

        // The combined level goes to checkRange with bounds -4000 and 4000 before it is returned
        // to the caller.
        checkRange(level, -4000, 4000);

        return level;
    }

}
