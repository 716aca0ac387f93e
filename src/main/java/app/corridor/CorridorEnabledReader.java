/*
 * Adds a corridor-enabled check to the raw corridor reader. It is true only when the first byte
 * from read(16, 10, 1), taken as unsigned, is exactly 1.
 */
package app.corridor;

import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class CorridorEnabledReader extends CorridorRawReader {

    public CorridorEnabledReader(Remote remote) {
        super(remote);
    }

    public boolean isCorridorEnabled() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(16, 10, 1)[0]) == 1;
    }
}
