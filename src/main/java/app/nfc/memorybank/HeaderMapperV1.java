/*
 * Reads the version 1 header layout and is the base of the later mappers, which keep its prefix
 * and header-field parsing. Byte 0 holds the checksum, byte 1 the version and byte 2 the tag size.
 * The entry count is at offsetH, and the block size is in two bytes at lengthOffset.
 */
package app.nfc.memorybank;

import codec.ByteConversions;

public class HeaderMapperV1 extends HeaderMapper {

    public HeaderMapperV1() {
        // Default layout: at most 20 entries, and entry i spans bytes 6+6i to 11+6i.
        this(20, 11, 10, 8, 6, 5, 3);
    }

    public HeaderMapperV1(int maxMbs, int offsetD, int offsetE, int offsetF, int offsetG, int offsetH, int lengthOffset) {
        super(maxMbs, offsetD, offsetE, offsetF, offsetG, offsetH, lengthOffset);
    }

    @Override
    protected MemoryBankHandler createResult(NfcIoAdapter io) {
        return new StubMemoryBankHandler(io, (HeaderDataV1) data);
    }

    @Override
    protected byte[] stripHeader(byte[] head) {
        return head;
    }

    @Override
    protected void createData() {
        data = new HeaderDataV1();
    }

    @Override
    protected void readHeaderFields(byte[] header) {
        data.setBlockSize((header[lengthOffset] << 8) + (header[lengthOffset + 1] & 0xff));
        data.setCapacity(header[offsetH]);
    }

    @Override
    protected void readPrefix(byte[] header) {
        data.setBlockCount(header[0]);
        data.setVersion(header[1]);
        data.setTagSize(header[2]);
    }

    @Override
    protected void readEntries(byte[] header) {
        // read the memory bank configuration
        for (int i = 0; i < data.getCapacity(); i++) {
            ChipConfig mbc = new ChipConfig();

            // Memory bank ID, 2 bytes
            int memoryBank = (ByteConversions.toUnsignedInt(header[i * this.entrySize + offsetG]) << 8)
                    + ByteConversions.toUnsignedInt(header[i * this.entrySize + 7]);

            // Start block, 2 bytes
            mbc.setFirstBlock((header[i * this.entrySize + offsetF] << 8) +
                    ByteConversions.toUnsignedInt(header[i * this.entrySize + (offsetF + 1)]));

            // Access Mode, 1 byte
            mbc.setAccessMode(header[i * this.entrySize + offsetD]);

            // Security Mode, 1 byte
            mbc.setSecurityMode(header[i * this.entrySize + offsetE]);

            data.addBank(memoryBank, mbc);
        }
    }

}
