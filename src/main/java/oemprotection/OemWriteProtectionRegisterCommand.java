package oemprotection;

import codec.ByteConversions;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * OEM write protection bank (43) from version 10.3 on: one register per protection at addresses 4
 * to 9 (1 = protected, same order as the 4.x bits), and a status at address 10 whose bit 0 tells
 * that a password is set and bit 1 that protection is pending.
 */
public class OemWriteProtectionRegisterCommand extends OemWriteProtectionCommand {

    public OemWriteProtectionRegisterCommand(Remote remote) {
        super(remote);
    }

    @Override
    public void readInto(OemWriteProtectionModel model) throws CodedException, IOException {
        // Seven bytes: the six registers at addresses 4 to 9 and the status at address 10.
        byte[] registers = read(43, 4, 7);
        boolean[] set = new boolean[6];
        for (int i = 0; i < set.length; i++) {
            // Only the value 1 counts as protected. 0, 2 or any other value reads as not
            // protected.
            set[i] = ByteConversions.toUnsignedInt(registers[i]) == 1;
        }
        // registers[6] is address 10: bit 0 means a password is set, bit 1 means protection is
        // pending.
        model.setFlags(set, ByteConversions.isBitSet(registers[6], 0), ByteConversions.isBitSet(registers[6], 1));
    }
}
