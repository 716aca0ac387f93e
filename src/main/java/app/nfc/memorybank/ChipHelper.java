/*
 * Builds the read, write and block-range write frames, and detects which chip is present. Frame
 * layout depends on chipTypeFlag and on the ChipType stored on the Transport; detectChip sets
 * both, so it must run before any builder. Until then getChipTypeFlag throws
 * IllegalArgumentException. detectChip creates the BaseChip subclass that matches the reply and
 * passes this helper to it, so all later frames for that chip come from here. checkSecurityStatus
 * supplies the lock bit that ST25DVChip and PwmChip use to decide whether to present a password.
 */
package app.nfc.memorybank;

import android.util.Log;

import com.google.common.base.Preconditions;

import codec.ByteArrays;
import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Transport;
import logging.FileLogger;

import java.io.IOException;
import java.util.Arrays;

public class ChipHelper {

    /**
     * Null until detectChip recognises a chip. When true, frames start with 0x02; when false, they
     * start with 0x0A and carry a two-byte start block.
     */
    private Boolean chipTypeFlag = null;
    private Transport reader;

    ChipHelper(Transport reader) {
        this.reader = reader;

    }

    private boolean getChipTypeFlag() {
        if (chipTypeFlag == null) {
            throw new IllegalArgumentException("First check for chip type");
        }
        return chipTypeFlag;
    }

    /**
     * Accepts 0 to 511; only the flag-false branch of buildWriteBlocksCommand calls it.
     */
    private void checkStartBlock(int startBlock) {
        Preconditions.checkArgument(startBlock >= 0, "startBlock must be positive", startBlock);
        Preconditions.checkArgument(startBlock <= 511, "startBlock not in range of nfc chip", startBlock);
    }

    /**
     * Start block and count are each cut to one byte. Returns true only when the reply has at
     * least two bytes, the first is 0x00 and bit 0 of the second is set; an empty reply gives
     * false.
     */
    public boolean checkSecurityStatus(int startBlock, int numberOfBlocks) throws IOException {
        byte[] result = reader.sendFrame(new byte[] {(byte)0x02, (byte)0x2C, (byte) startBlock, (byte) numberOfBlocks});
        FileLogger.error("NFCChipHelper","result = "+ Arrays.toString(result));
        for (int i = 0 ; i < result.length ; i++) {
            Log.e("NFCChipHelper","checkSecurityStatus result: " + (int) result[i]);
        }
        return result.length > 1 && result[0] == 0x00 && getBit(result[1], 0) == 1;
    }

    /**
     * numberOfBlocks arrives already reduced by one from readBlockRange. Example with the flag
     * true on a non-16K-ST25DV chip: start 5, count 3 gives {0x02, 0x23, 5, 3}. On
     * TYPE_16K_ST25DV, start 300 is split low byte first, giving {0x02, 0x33, 0x2C, 0x01, 3, 0}.
     */
    byte[] buildReadCommand(final int startBlock, final int numberOfBlocks) {
        byte[] data;
        int firstByte;
        if (getChipTypeFlag()) {
            if (reader.getStatus() != ChipType.TYPE_16K_ST25DV) {
                data = new byte[] {(byte) startBlock, (byte) numberOfBlocks};
            } else {
                data = new byte[] {(byte) startBlock, (byte) (startBlock >> 8), (byte) numberOfBlocks, (byte) (numberOfBlocks >> 8)};
            }
            firstByte = 0x02;
        } else {
            // Flag false: two-byte start, one-byte count.
            data = new byte[] {(byte) startBlock, (byte) (startBlock >> 8), (byte) numberOfBlocks};
            firstByte = 0x0A;
        }
        // The second byte depends only on the stored ChipType, not on the flag, so TYPE_16K_M24LR
        // gets 0x23.
        if (reader.getStatus() != ChipType.TYPE_16K_ST25DV) {
            return ByteArrays.concat(new byte[] {(byte) firstByte, (byte) 0x23}, data);
        } else {
            return ByteArrays.concat(new byte[] {(byte) firstByte, (byte) 0x33}, data);
        }
    }

    /**
     * Subtracts one from numberOfBlocks here. With the flag true, start and count are always two
     * bytes each whatever the ChipType, and the second byte is 0x34 in both branches.
     */
    byte[] buildWriteBlocksCommand(final int startBlock, int numberOfBlocks , byte[] byteData ) {
        byte[] data;
        int firstByte;
        if (getChipTypeFlag()) {
            final int wordCount = numberOfBlocks - 1;
            data = ByteArrays.concat(new byte[] {(byte) startBlock, (byte) (startBlock >> 8), (byte) wordCount, (byte) (wordCount >> 8)}, byteData);
            firstByte = 0x02;
        } else {
            checkStartBlock(startBlock);
            data = ByteArrays.concat(new byte[] {(byte) startBlock, (byte) (startBlock >> 8), (byte) (numberOfBlocks - 1)}, byteData);
            firstByte = 0x0A;
        }
        byte[] command = ByteArrays.concat(new byte[] {(byte) firstByte, (byte) 0x34}, data);
        return command;
    }

    /**
     * Single-block write. With the flag true, the start block takes one byte, except on
     * TYPE_16K_ST25DV, where it takes two and the opcode changes to 0x31.
     */
    byte[] buildWriteCommand(final int startBlock, byte[] byteData ) {
        byte[] data;
        int firstByte;
        int command = 0x21;
        if (getChipTypeFlag()) {
            if (reader.getStatus() != ChipType.TYPE_16K_ST25DV) {
                data = ByteArrays.concat(new byte[] {(byte) startBlock}, byteData);
            } else {
                data = ByteArrays.concat(new byte[] {(byte) startBlock, (byte) (startBlock >> 8)}, byteData);
                command = 0x31;
            }
            firstByte = 0x02;
        } else {
            data = ByteArrays.concat(new byte[] {(byte) startBlock, (byte) (startBlock >> 8)}, byteData);
            firstByte = 0x0A;
        }
        return ByteArrays.concat(new byte[] {(byte) firstByte, (byte) command}, data);
    }

    /**
     * Returns 0 or 1. Example: b = 0x05, pos 2 gives (5 >> 2) & 1 = 1.
     */
    public byte getBit(byte b, int pos) {
        return (byte) ((b >> pos) & 1);
    }

    /**
     * Throws CodedException when there is no reply. Returns null when the first byte is not 0x00
     * or the last byte matches no case; in that case chipTypeFlag keeps its previous value.
     */
    BaseChip detectChip(NfcIoAdapter transport) throws CodedException, IOException {
        byte[] data = reader.send(new byte[] {(byte)0x02, (byte)0x2B});
        // The last byte of the response is the IC reference of the chip
        if (data == null) {
            throw new CodedException();
        }
        Log.e("NFC", "res1=" + ByteConversions.bytesToDecimalString(data));
        BaseChip chip = null;
        if (data[0] == (byte)0x00) {
            final byte icRef = data[data.length - 1];
            Log.e("Chip","ic Ref= "+icRef);
            // Runs before the switch, so the timeout is set even for an unrecognised IC reference.
            reader.setTimeout(icRef);

            // Each ChipType is reached by two IC reference values. Only the 0x4D/0x4E case sets
            // the flag and debug to false, which selects the 0x0A frame layouts.
            switch (icRef) {
                case 0x24:
                case 0x50:
                    Log.e("Chip","");
                    chipTypeFlag = true;
                    reader.setDebug(true);
                    reader.setStatus(ChipType.TYPE_4K_ST25DV);
                    chip = new ST25DVChip(transport, reader, this);
                    break;

                case 0x38:
                case 0x39:
                    Log.e("Chip","");
                    chipTypeFlag = true;
                    reader.setDebug(true);
                    reader.setStatus(ChipType.TYPE_2K_PWM);
                    chip = new PwmChip(transport, reader, this);
                    break;
                case 0x26:
                case 0x51:
                    Log.e("Chip","");
                    chipTypeFlag = true;
                    reader.setDebug(true);
                    reader.setStatus(ChipType.TYPE_16K_ST25DV);
                    chip = new ST25DVChip(transport, reader, this);
                    break;
                case 0x59:
                case 0x5A:
                    Log.e("Chip","");
                    chipTypeFlag = true;
                    reader.setDebug(true);
                    reader.setStatus(ChipType.TYPE_4K_M24LR);
                    chip = new M24LRChip(transport, reader, this);
                    break;
                case 0x4D:
                case 0x4E:
                    Log.e("Chip","");
                    chipTypeFlag = false;
                    reader.setDebug(false);
                    reader.setStatus(ChipType.TYPE_16K_M24LR);
                    chip = new M24LRChip(transport, reader, this);
                    break;
            }
        }
        return chip;
    }
}
