package oemprotection;

import codec.ByteConversions;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * OEM write protection bank (43) versions 4.x: one byte at address 4 whose bits 0 to 5 protect
 * everything, ALO, DynaDimmer, the DALI power supply, AOC and multi-channel AOC.
 */
public class OemWriteProtectionCommand extends BaseCommand {

    public OemWriteProtectionCommand(Remote remote) {
        super(remote);
    }

    public void readInto(OemWriteProtectionModel model) throws CodedException, IOException {
        byte flags = read(43, 4, 1)[0];
        // Six flags in bit order 0 to 5. Bits 6 and 7 are not read.
        boolean[] set = new boolean[6];
        for (int bit = 0; bit < set.length; bit++) {
            set[bit] = ByteConversions.isBitSet(flags, bit);
        }
        // Version 4.x has no status byte, so passwordSet and pending are always false here.
        model.setFlags(set, false, false);
    }
}
