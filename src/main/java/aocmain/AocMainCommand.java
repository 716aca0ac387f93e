package aocmain;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;

import java.io.IOException;

/**
 * The AOC bank (0x72), addresses 4 to 7: mode (1 = AOC enabled), output current in mA (two bytes)
 * and options (bit 0 = inverted PWM output). It is read as one range from address 4, the way the
 * memory-bank handler expects bank 0x72 to be read.
 */
public class AocMainCommand extends BaseCommand {

    public AocMainCommand(Remote remote) {
        super(remote);
    }

    public void readInto(AocMainModel model) throws CodedException, CodecException, IOException {
        // One four-byte read from address 4: data[0] is address 4 (mode), data[1] and data[2] are
        // addresses 5 and 6 (current), data[3] is address 7 (options).
        byte[] data = read(0x72, 4, 4);
        model.setEnabled(ByteConversions.toUnsignedInt(data[0]) == 1);
        model.setPercentage(ByteConversions.bytes2ToInt(new byte[]{data[1], data[2]}));
        model.setInverted(ByteConversions.isBitSet(data[3], 0));
    }

    public void writeCurrent(int current) throws CodedException, ResponseException, IOException {
        // Writes addresses 5 and 6 only. The current must fit an unsigned 16-bit value, 0 to
        // 65535.
        write(0x72, 5, ByteConversions.intToUnsignedShortBytes(current));
    }
}
