/*
 * Parses the version 2 layout, where bytes 4 to 7 are kept as headerBytes and left out of the
 * checksum, and each entry has a one-byte ID. Other header fields are read as in version 1, from
 * different offsets.
 */
package app.nfc.memorybank;

import codec.ByteConversions;

import com.google.common.primitives.Bytes;

import java.util.ArrayList;
import java.util.List;

public class HeaderMapperV2 extends HeaderMapperV1 {

    public HeaderMapperV2() {
        // Entry count at byte 3, block size at bytes 8 and 9, and entry i at bytes 10+6i to 15+6i,
        // with byte 11+6i unread here.
        super(19, 15, 14, 12, 10, 3, 8);
    }

    public HeaderMapperV2(int maxMbs, int offsetD, int offsetE, int offsetF, int offsetG, int offsetH, int lengthOffset) {
        super(maxMbs, offsetD, offsetE, offsetF, offsetG, offsetH, lengthOffset);
    }

    @Override
    protected MemoryBankHandler createResult(NfcIoAdapter io) {
        return new NfcMemoryBankHandlerV2(io, (HeaderDataV2) data);
    }

    @Override
    protected byte[] stripHeader(byte[] head) {
        // remove the four bytes starting at index 4
        List<Byte> hl = Bytes.asList(head);
        hl = new ArrayList<>(hl);
        for (int i = 0; i < 4; i++) {
            hl.remove(4);
        }

        return ByteConversions.listToByteArray(hl);
    }

    @Override
    protected void createData() {
        data = new HeaderDataV2();
    }

    @Override
    protected void readEntries(byte[] header) {
        ((HeaderDataV2) data).headerBytes = new byte[]{header[4], header[5], header[6], header[7]};

        ((HeaderDataV2) data).extraBytes = new byte[4];

        // read the memory bank configuration
        for (int i = 0; i < data.getCapacity(); i++) {
            ChipConfig mbc = new ChipConfig();

            // Memory bank ID, 1 byte
            int memoryBank = ByteConversions.toUnsignedInt(header[i * this.entrySize + offsetG]);

            // Start block, 2 bytes
            mbc.setFirstBlock((header[i * this.entrySize + offsetF] << 8) +
                    ByteConversions.toUnsignedInt(header[i * this.entrySize + (offsetF + 1)]));

            // Access Mode, 1 byte
            mbc.setAccessMode(header[i * this.entrySize + offsetD]);

            // Security Mode, 1 byte
            mbc.setSecurityMode(header[i * this.entrySize + offsetE]);

            // entry index
            mbc.setLastBlock(i);

            data.addBank(memoryBank, mbc);
        }
    }

}
