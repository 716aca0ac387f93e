/*
 * Parses version 4 headers, which add a per-entry enabled bit and may list more entries than the
 * first read holds. parse calls expandEntries before the checksum. Above fastPathLimit entries, it
 * follows fields of the last entry read to fetch more entries from the tag through readBytes and
 * readChunk. readEntries then walks the enlarged array.
 */
package app.nfc.memorybank;

import codec.ByteConversions;
import infrared.comm.CodedException;
import logging.FileLogger;

import java.io.IOException;

public class HeaderMapperV4 extends HeaderMapperV2 {

    protected int fastPathVersion = 4;
    /**
     * Entries the initial header holds; expansion starts from entry fastPathLimit - 1.
     */
    protected int fastPathLimit = 19;
    protected boolean hasFlag;

    public HeaderMapperV4() {
        super(19, 15, 14, 12, 10, 3, 8);
    }

    public HeaderMapperV4(int maxMbs, int offsetD, int offsetE, int offsetF, int offsetG, int offsetH, int lengthOffset) {
        super(maxMbs, offsetD, offsetE, offsetF, offsetG, offsetH, lengthOffset);
    }

    @Override
    protected MemoryBankHandler createResult(NfcIoAdapter io) {
        return new NfcMemoryBankHandlerV4(io, (HeaderDataV4) data);
    }

    @Override
    protected void createData() {
        data = new HeaderDataV4();
    }

    @Override
    protected void readEntries(byte[] header) {
        ((HeaderDataV4) data).headerBytes = new byte[]{header[4], header[5], header[6], header[7]};

        ((HeaderDataV4) data).extraBytes = new byte[4];

        // read the memory bank configuration
        for (int i = 0, numBlocks = 0; i < data.getCapacity(); i++) {
            ChipConfig mbc = new ChipConfig();
            // Memory bank ID, 1 byte
            int memoryBank = ByteConversions.toUnsignedInt(header[i * this.entrySize + offsetG]);
            hasFlag = (header[i * this.entrySize + 11] & 0x01) == 0x01;

            mbc.setEnabled(hasFlag);

            checkMemoryBank(memoryBank, hasFlag);

            FileLogger.debug("ContentValues", "boolean values and Memory bank id " + ((header[i * this.entrySize + 11] & 0x01) == 0x01) + " " + memoryBank);

            // Start block, 2 bytes
            mbc.setFirstBlock((header[i * this.entrySize + offsetF] << 8) +
                    ByteConversions.toUnsignedInt(header[i * this.entrySize + (offsetF + 1)]));

            // Access Mode, 1 byte
            mbc.setAccessMode(header[i * this.entrySize + offsetD]);

            // Security Mode, 1 byte
            mbc.setSecurityMode(header[i * this.entrySize + offsetE]);

            // entry index
            mbc.setLastBlock(i);

            // enabled entries get a running count, disabled ones -1
            mbc.setNumBlocks(mbc.isEnabled() ? numBlocks++ : -1);
            data.addBank(memoryBank, mbc);
        }
    }

    /**
     * Marks the whole header invalid when either listed bank ID is disabled; other IDs leave
     * headerValid unchanged.
     */
    protected void checkMemoryBank(int memoryBank, boolean hasFlag) {
        if ((memoryBank == 73 || memoryBank == 13) && !hasFlag) {
            headerValid = false;
        }
    }

    public byte[] expandEntries(byte[] header, NfcIoAdapter io) throws CodedException, IOException {
        int headerVersion = data.getVersion();
        byte[] data;
        int capacity = this.data.getCapacity();
        // Headers of this mapper's fast-path version with at most fastPathLimit entries need no
        // extra reads and are returned unchanged.
        if (headerVersion == fastPathVersion && capacity <= fastPathLimit) return header;

        // The 10 bytes before the entries plus the header's entries: 124 bytes for version 4, so
        // the header must be at least that long.
        int length = fastPathLimit * this.entrySize + 10;
        int newLength = capacity * this.entrySize + 10;
        data = new byte[newLength];
        System.arraycopy(header, 0, data, 0, length);
        int size = fastPathLimit;
        // read the entries that did not fit into the header
        while (capacity - size > 0) {
            int i = size - 1;
            // The last entry read tells where the next run is: its start-block bytes give the byte
            // offset, and its security-mode byte gives the length.
            int entryStart = i * this.entrySize;
            int blocks = (ByteConversions.toUnsignedInt(data[entryStart + 12]) << 8)
                    + ByteConversions.toUnsignedInt(data[entryStart + 13]);
            int len = ByteConversions.toUnsignedInt(data[entryStart + 14]);
            // Drops 3 bytes and rounds down to whole entries: 27 becomes 24, four 6-byte entries.
            len = (len - 3) / this.entrySize;
            len *= this.entrySize;
            if (len <= 0 || len > data.length - length) {
                throw new IOException("Invalid entry length: " + len);
            }

            System.arraycopy(readBytes(len, blocks, io), 0, data, length, len);
            length += len;
            // Example: with 22 entries, an 18-byte run moves length from 124 to 142 and size from
            // 19 to 22, ending the loop.
            size += len / this.entrySize;
        }
        return data;
    }

    public byte[] readBytes(int bytes, int offset, NfcIoAdapter io) throws CodedException, IOException {
        // how many blocks do we need to read
        int blocks = bytes % 4 == 0 ? bytes / 4 : bytes / 4 + 1;
        byte[] target = new byte[bytes];

        // Integer division turns the byte offset into a starting block, e.g. 130 into block 32.
        byte[] data = readChunk(offset / 4, blocks, io);

        System.arraycopy(data, 0, target, 0, bytes);

        return target;
    }

    byte[] readChunk(int offset, int chunkSize, NfcIoAdapter io) throws CodedException, IOException {
        return io.readBlocks(offset, chunkSize, false);
    }
}
