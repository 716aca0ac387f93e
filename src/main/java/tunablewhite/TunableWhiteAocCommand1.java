package tunablewhite;

import codec.ByteConversions;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * Tunable white AOC bank (121): output current of the cool channel at addresses 4-5 and of the
 * warm channel at 6-7, in mA.
 */
public class TunableWhiteAocCommand1 extends BaseCommand {

    public TunableWhiteAocCommand1(Remote remote) {
        super(remote);
    }

    public void readInto(TunableWhiteAocModel model) throws CodedException, IOException {
        // Four bytes from address 4: data[0] and data[1] hold addresses 4 and 5 (cool), and
        // data[2] and data[3] hold 6 and 7 (warm).
        byte[] data = read(121, 4, 4);
        model.setCoolAoc(ByteConversions.combineBytes(data[0], data[1]));
        model.setWarmAoc(ByteConversions.combineBytes(data[2], data[3]));
    }
}
