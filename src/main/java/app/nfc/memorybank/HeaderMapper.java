/*
 * Turns a raw memory bank table header into a MemoryBankTable and wraps it in a version-specific
 * handler. parse runs subclass hooks in a fixed order: create the data object, read the prefix and
 * header fields, fetch any extra entries, check an LRC checksum, then read the entries. Every hook
 * writes into the shared data field.
 */
package app.nfc.memorybank;

import codec.Checksums;
import codec.CodecException;
import infrared.comm.CodedException;
import logging.FileLogger;

import java.io.IOException;

abstract class HeaderMapper {

    protected final int offsetD;
    protected final int offsetE;
    protected final int offsetF;
    protected final int offsetG;
    protected final int offsetH;
    protected final int maxMbs;
    protected final int lengthOffset;
    protected int entrySize = 6;
    protected boolean headerValid = true;

    MemoryBankTable data;

    public HeaderMapper(int maxMbs, int offsetD, int offsetE, int offsetF, int offsetG, int offsetH, int lengthOffset) {
        this.maxMbs = maxMbs;
        this.offsetD = offsetD;
        this.offsetE = offsetE;
        this.offsetF = offsetF;
        this.offsetG = offsetG;
        this.offsetH = offsetH;
        this.lengthOffset = lengthOffset;
    }

    protected abstract MemoryBankHandler createResult(NfcIoAdapter io);

    protected abstract void createData();

    protected abstract byte[] stripHeader(byte[] head);

    protected abstract void readHeaderFields(byte[] head);

    protected abstract void readEntries(byte[] header);

    protected abstract void readPrefix(byte[] header);

    /**
     * For header versions 4 and 5 this casts itself to HeaderMapperV4 or HeaderMapperV5, so the
     * mapper must match the header version.
     */
    MemoryBankHandler parse(NfcIoAdapter io, byte[] header) throws CodedException, CodecException, IOException {
        createData();
        readPrefix(header);

        int hv = data.getVersion();
        FileLogger.debug("NfcHeaderMapperTemplate", "header-version=" + hv);

        if (hv < 1 || hv > 5) {
            throw new UnsupportedOperationException("Not supported header version");
        }

        readHeaderFields(header);

        int amountOfMemoryBanks = this.data.getCapacity();
        if (hv < 4 && amountOfMemoryBanks > maxMbs) {
            throw new CodecException("IncorrectAmountOfMbs");
        }

        // Checksummed span is five bytes plus all entries, e.g. 3 entries of 6 bytes give 23.
        int dataLength = 5 + amountOfMemoryBanks * this.entrySize;

        if (hv == 4) {
            header = ((HeaderMapperV4) this).expandEntries(header, io);
        } else if (hv == 5) {
            header = ((HeaderMapperV5) this).expandEntries(header, io);
        }

        byte[] data = new byte[dataLength];
        // Byte 0 is skipped because it holds the expected LRC, stored as the block count by
        // readPrefix.
        System.arraycopy(stripHeader(header), 1, data, 0, dataLength);

        // check that the CRC matches the data
        int crc = Checksums.lrcChecksum(data);
        if (crc != this.data.getBlockCount()) {
            throw new CodecException("CRC was not valid");
        }

        // Entries are read from the unstripped, possibly expanded header, so entry offsets include
        // the stripped bytes.
        readEntries(header);

        return createResult(io);
    }

}
