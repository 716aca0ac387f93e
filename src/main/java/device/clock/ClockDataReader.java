/*
 * Reads clock and daylight saving settings from a device through the inherited readBytes. Each
 * getter issues its own read at a fixed offset within block 0xBF0A. Single-byte fields come back
 * as the first returned byte, and two-byte fields are combined high byte first.
 */
package device.clock;

import codec.ByteConversions;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class ClockDataReader extends BaseCommand {

    public ClockDataReader(Remote remote) {
        super(remote);
    }

    /**
     * Only a byte equal to 1 counts as enabled; 0, 2 or any other value gives false.
     */
    public boolean isDstEnabled() throws CodedException, IOException {
        byte dstEnabledValue = readBytes(0xBF0A,0x08,0x01)[0];
        return ByteConversions.toUnsignedInt(dstEnabledValue) == 1; //1 = enable, 0= disable
    }

    public byte getDstEndDayOffset() throws CodedException, IOException {
        return readBytes(0xBF0A,0x12,0x01)[0];
    }

    public byte getDstEndDayOfWeek() throws CodedException, IOException {
        return readBytes(0xBF0A,0x10,0x01)[0];
    }

    /**
     * The signed byte is widened without masking, so a stored 0xFF returns -1 here, unlike the
     * unsigned reads elsewhere.
     */
    public int getDstEndMonth() throws CodedException, IOException {
        return readBytes(0xBF0A,0x11,0x01)[0];
    }

    public byte getDstEndOccurrence() throws CodedException, IOException {
        return readBytes(0xBF0A,0x0F,0x01)[0];
    }

    public int getDstEndHours() throws CodedException, IOException {
        return readBytes(0xBF0A,0x13,0x01)[0];
    }

    public int getDstEndMinutes() throws CodedException, IOException {
        return readBytes(0xBF0A,0x14,0x01)[0];
    }

    /**
     * Returned as the raw signed byte. Offsets 0x15 and 0x16 follow the start fields at 0x09 to
     * 0x0E and the end fields at 0x0F to 0x14.
     */
    public byte getDstOffset() throws CodedException, IOException {
        return readBytes(0xBF0A,0x15,0x01)[0];
    }



    public byte getDstStartDayOffset() throws CodedException, IOException {
        return readBytes(0xBF0A,0x0C,0x01)[0];
    }
    public byte getDstStartDayOfWeek() throws CodedException, IOException {
        return readBytes(0xBF0A,0x0A,0x01)[0];
    }
    public int getDstStartMonth() throws CodedException, IOException {
        return readBytes(0xBF0A,0x0B,0x01)[0];
    }
    public byte getDstStartOccurrence() throws CodedException, IOException {
        return readBytes(0xBF0A,0x09,0x01)[0];
    }
    public int getDstStartHours() throws CodedException, IOException {
        return readBytes(0xBF0A,0x0D,0x01)[0];
    }
    public int getDstStartMinutes() throws CodedException, IOException {
        return readBytes(0xBF0A,0x0E,0x01)[0];
    }

    public byte getDstEndOffset() throws CodedException, IOException {
        return readBytes(0xBF0A, 0x16,0x01)[0];
    }

    /**
     * Both bytes are read as unsigned, so the result lies in 0 to 65535; bytes 0x01 and 0x2C give
     * 256 + 44 = 300.
     */
    public int getTimeZoneIndex() throws CodedException, IOException {
        byte[] timezoneIndex = readBytes(0xBF0A,0x06,0x2);
        return ((ByteConversions.toUnsignedInt(timezoneIndex[0]) << 8) + ByteConversions.toUnsignedInt(timezoneIndex[1]));
    }

    /**
     * Uses the same high-byte-first unsigned combination as getTimeZoneIndex, over the two bytes
     * at offset 0x04.
     */
    public int getTimeZoneOffsetMM() throws CodedException, IOException {
        byte[] offsetMM = readBytes(0xBF0A,0x04,0x2);
        return ((ByteConversions.toUnsignedInt(offsetMM[0]) << 8) + ByteConversions.toUnsignedInt(offsetMM[1]));
    }
}
