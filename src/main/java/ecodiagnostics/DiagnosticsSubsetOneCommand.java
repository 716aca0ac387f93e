package ecodiagnostics;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * ECO controls diagnostics subset one bank (88), laid out like the LED diagnostics subset (bank
 * 38): system starts count at addresses 4-5, system on time at 6-9.
 */
public class DiagnosticsSubsetOneCommand extends BaseCommand {

    public DiagnosticsSubsetOneCommand(Remote remote) {
        super(remote);
    }

    public void readInto(DiagnosticsSubsetOneModel model) throws CodedException, CodecException, IOException {
        // Six bytes from address 4: two for the start count and four for the on time.
        byte[] data = read(88, 4, 6);
        model.setSystemStartsCount(ByteConversions.combineBytes(data[0], data[1]));
        // Masked to unsigned, so bytes FF FF FF FF give 4294967295, not -1.
        model.setSystemOnTime(ByteConversions.bytes4ToInt(new byte[]{data[2], data[3], data[4], data[5]}) & 0xFFFFFFFFL);
    }
}
