/*
 * Reads the basic line switch registers in group 0x0f: two-byte active dim level, inactive dim
 * level and switch-off delay, one-byte fade on and fade off times, and a polarity flag. Each
 * getter makes its own readRegister call.
 */
package lineswitch;

import codec.ByteConversions;
import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * Basic registerReader for the line switch.
 */
public class LineSwitchStatusReader extends LineSwitchBaseReader {

    public LineSwitchStatusReader(Remote remote) {
        super(remote);
    }

    public int getActiveDimLevel() throws CodedException, CodecException, IOException {
        return ByteConversions.bytes2ToInt(readRegister(0x0f, 0x04, 2));
    }

    public int getFadeOffTime() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(readRegister(0x0f, 0x0c, 1)[0]);
    }

    public int getFadeOnTime() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(readRegister(0x0f, 0x09, 1)[0]);
    }

    public int getInactiveDimLevel() throws CodedException, CodecException, IOException{
        return ByteConversions.bytes2ToInt(readRegister(0x0f, 0x06, 2));
    }

    /**
     * Only a byte value of exactly 1 counts as enabled; 2 or any other nonzero value reads as
     * false.
     */
    public boolean isPolarityEnabled() throws CodedException, IOException {
        return ByteConversions.toUnsignedInt(readRegister(0x0f, 0x08, 1)[0]) == 1;
    }

    public int getSwitchOffDelayTime() throws CodedException, CodecException, IOException{
        return ByteConversions.bytes2ToInt(readRegister(0x0f, 0x0a, 2));
    }
}
