/*
 * Reads corridor settings from the device behind a Remote, one getter per value. Each getter makes
 * its own read(16, n, 1) call through BaseCommand and turns the first returned byte into an
 * unsigned int. Only the middle argument differs: 4 to 9 here, and 10 in CorridorEnabledReader.
 * Any CodedException or IOException from read passes straight to the caller.
 */
package app.corridor;

import codec.ByteConversions;
import io.cache.BaseCommand;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class CorridorRawReader extends BaseCommand {

    public CorridorRawReader(Remote remote) {
        super(remote);
    }

    public int getActivationTime() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(16, 8, 1)[0]);
    }

    public int getBackgroundDimLevel() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(16, 5, 1)[0]);
    }

    public int getDelayTime() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(16, 9, 1)[0]);
    }

    public int getFadeTimeIndex() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(16,6,1)[0]);
    }

    public int getNormalDimLevel() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(16,4,1)[0]);
    }

    public int getProlongTime() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(read(16,7,1)[0]);
    }

}
