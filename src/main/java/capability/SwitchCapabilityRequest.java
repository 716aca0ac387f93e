package capability;

import codec.ByteConversions;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;
import java.util.Arrays;

/**
 * ZGP switch capability bank (94): address 4 tells whether a Green Power switch may control the
 * driver (1 = yes), addresses 5 to 8 hold the source id of the paired switch.
 */
public class SwitchCapabilityRequest extends BaseCommand {

    public SwitchCapabilityRequest(Remote remote) {
        super(remote);
    }

    public void readInto(SwitchCapabilityModel model) throws CodedException, IOException {
        // Reads five bytes from address 4: byte 0 is address 4, and bytes 1 to 4 are addresses 5
        // to 8.
        byte[] data = read(94, 4, 5);
        // Any value other than 1, such as 2, counts as disabled.
        model.setSwitchEnabled(ByteConversions.toUnsignedInt(data[0]) == 1);
        // The end index of copyOfRange is exclusive, so this takes bytes 1 to 4, the four source
        // id bytes.
        model.setSourceId(ByteConversions.toBase16(Arrays.copyOfRange(data, 1, 5)));
    }
}
