package ledsubset4;

import codec.ByteConversions;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;
import java.util.Arrays;

/**
 * Diagnostics subset 4 bank (41): the fault history, one fault code per address from 4 to 13,
 * 0 marking an empty place.
 */
public class DiagnosticsLedSubset4Command extends BaseCommand {

    public DiagnosticsLedSubset4Command(Remote remote) {
        super(remote);
    }

    public int[] readFaultCodes() throws CodedException, IOException {
        // Bank 41, ten bytes from address 4, covering addresses 4 to 13.
        byte[] data = read(41, 4, 10);
        int[] codes = new int[data.length];
        int count = 0;
        for (byte code : data) {
            // Empty places are skipped, so recorded codes keep their order without gaps. An empty
            // history gives an empty array.
            if (code != 0) {
                // Codes are read unsigned, 0 to 255.
                codes[count++] = ByteConversions.toUnsignedInt(code);
            }
        }
        return Arrays.copyOf(codes, count);
    }
}
