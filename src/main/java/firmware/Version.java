/*
 * Reads a two-part version from a memory bank and reports it as "major.minor". The constructor
 * combines bank and page into one id, used both as the handle and as the inherited address.
 * execute resets both parts, sends two one-byte reads at offsets 0 and 3, and stores the first
 * byte of each successful reply. A failed read leaves its part at 0, so getName shows 0 in that
 * place.
 */
package firmware;

import capability2.DaliMessage;
import capability2.MemoryBankIds;
import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import app.nfc.memorybank.ChipResponse;

import java.io.IOException;

public class Version extends DaliMessage {
    private final int handle;
    private int major;
    private int minor;

    public Version(int bank, int page) {
        int makeBankId = MemoryBankIds.makeBankId(bank, page);
        this.handle = makeBankId;
        this.address = makeBankId;
    }

    private void parseVersionByte(byte[] data, int offset) {
        // The offset picks the part: 0 sets major, 3 sets minor, and any other offset is ignored.
        if (offset == 0) {
            this.major = ByteConversions.toUnsignedInt(data[0]);
        } else if (offset == 3) {
            this.minor = ByteConversions.toUnsignedInt(data[0]);
        }
    }

    @Override
    public String getName() {
        return String.format("%d.%d", new Object[]{Integer.valueOf(this.major), Integer.valueOf(this.minor)});
    }

    @Override
    public void execute(Remote remote) throws CodedException, IOException {
        // Resets first so that a failed read shows 0 rather than an earlier result. For example,
        // if offset 0 fails and offset 3 returns 7, getName gives "0.7".
        this.major = 0;
        this.minor = 0;
        int bankId = MemoryBankIds.normalizeBankId(this.handle);
        ChipResponse r0 = remote.sendCommand(bankId, 0, 1);
        if (r0.getStatus() == ChipResponse.ResponseStatus.SUCCESS) {
            parseVersionByte(r0.getData(), 0);
        }
        ChipResponse r4 = remote.sendCommand(bankId, 3, 1);
        if (r4.getStatus() == ChipResponse.ResponseStatus.SUCCESS) {
            parseVersionByte(r4.getData(), 3);
        }
    }
}
