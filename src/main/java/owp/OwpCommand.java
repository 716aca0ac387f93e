/*
 * Reads the MCAOC flag into a static map shared by every instance. Each constructor resets the
 * flag to FALSE, and readFlags only ever sets it to TRUE.
 */
package owp;

import codec.ByteConversions;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OwpCommand extends BaseCommand {
    public static Map flags = new HashMap();

    public OwpCommand(Remote remote) {
        super(remote);
        flags.put("MCAOC", Boolean.FALSE);
    }

    public Map readFlags() throws CodedException, IOException {
        // bit 0 of the first byte marks MCAOC as set
        if (ByteConversions.isBitSet(readBytes(49414, 4, 8)[0], 0)) {
            flags.put("MCAOC", Boolean.TRUE);
        }
        return flags;
    }
}
