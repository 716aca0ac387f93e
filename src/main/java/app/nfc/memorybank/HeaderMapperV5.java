/*
 * Parses version 5 headers, which use 7-byte entries with a two-byte bank ID and hold 16 entries
 * in the initial read. Expansion, the enabled bit and the validity check come from the version 4
 * mapper. stripHeader drops bytes 4 to 7 as in version 2.
 */
package app.nfc.memorybank;

import codec.ByteConversions;

import com.google.common.primitives.Bytes;

import java.util.ArrayList;
import java.util.List;

public class HeaderMapperV5 extends HeaderMapperV4 {

    public HeaderMapperV5() {
        super(16, 15, 14, 12, 10, 3, 8);
        this.fastPathVersion = 5;
        this.fastPathLimit = 16;
        // entrySize also sets the checksum span and the expansion start, 16 * 7 + 10 = 122 bytes.
        this.entrySize = 7;
    }

    @Override
    protected MemoryBankHandler createResult(NfcIoAdapter io) {
        return new ParsedResultV5(io, (HeaderDataV5) data);
    }

    @Override
    protected byte[] stripHeader(byte[] head) {
        // remove the four bytes starting at index 4
        List<Byte> hl = Bytes.asList(head);
        hl = new ArrayList<Byte>(hl);
        for (int i = 0; i < 4; i++) {
            hl.remove(4);
        }

        return ByteConversions.listToByteArray(hl);
    }

    @Override
    protected void createData() {
        data = new HeaderDataV5();
    }

    @Override
    protected void readEntries(byte[] header) {
        ((HeaderDataV5) data).headerBytes = new byte[]{header[4], header[5], header[6], header[7]};

        ((HeaderDataV5) data).extraBytes = new byte[4];

        // read the memory bank configuration
        for (int i = 0, numBlocks = 0; i < data.getCapacity(); i++) {
            ChipConfig mbc = new ChipConfig();
            // The stride is written as 7, not entrySize; entry i spans bytes 10+7i to 16+7i.
            int entryStart = i * 7;

            // Memory bank ID, 1 byte
            int mbInt = ByteConversions.toUnsignedInt(header[entryStart + offsetG]);

            // High byte at entry offset 10, low byte at offset 16, e.g. 1 and 5 give 261.
            int memoryBank = (mbInt << 8) + ByteConversions.toUnsignedInt(header[entryStart + 16]);
            // For high byte 43 the full ID goes into the static NfcManager2.specialBankId, which a
            // later match overwrites.
            if (mbInt == 43) {
                NfcManager2.specialBankId = memoryBank;
            }

            // Boolean flag, 1bit = 0 or 1

            hasFlag = (header[entryStart + 11] & 0x01) == 0x01;

            mbc.setEnabled(hasFlag);

            checkMemoryBank(memoryBank, hasFlag);

            // Start block, 2 bytes
            mbc.setFirstBlock((header[entryStart + offsetF] << 8) +
                    ByteConversions.toUnsignedInt(header[entryStart + (offsetF + 1)]));

            // Access Mode, 1 byte
            mbc.setAccessMode(header[entryStart + offsetD]);

            // Security Mode, 1 byte
            mbc.setSecurityMode(header[entryStart + offsetE]);

            // entry index
            mbc.setLastBlock(i);

            // enabled entries get a running count, disabled ones -1
            mbc.setNumBlocks(mbc.isEnabled() ? numBlocks++ : -1);
            data.addBank(memoryBank, mbc);
        }
    }
}
