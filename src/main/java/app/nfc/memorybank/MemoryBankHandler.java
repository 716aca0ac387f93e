/*
 * Maps addresses inside memory banks onto 4-byte blocks of an NFC tag and reads or writes them
 * through an NfcIoAdapter. readMemory and writeMemory look up the bank's config in the
 * MemoryBankTable and answer or refuse addresses 0 to 3 without tag access. Other addresses are
 * rebased by the subclass's getSizeFor, shifted by the bank's start address, and split into a
 * block number and a byte offset. Writes are read-modify-write, and writeBlocksChecked picks
 * chunked or per-block writes from the chip type. updateDutyCycle turns position and level into a
 * PWM pulse width, sharing aocValue with readMemory.
 */
package app.nfc.memorybank;

import android.util.Pair;

import capability2.DeviceProperties;
import capability2.MemoryBankIds;
import codec.ByteConversions;
import codec.CodecException;
import infrared.comm.CodedException;
import logging.FileLogger;
import infrared.state.DeviceSettings;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply getSizeFor and the abstract read methods; the address mapping and all tag I/O
 * shown here is shared by them.
 */
public abstract class MemoryBankHandler {

    /**
     * Every tag access in this class goes through this adapter: block reads, getTag for the chip
     * type, and both block-write calls.
     */
    private final NfcIoAdapter source;
    protected final MemoryBankTable store;
    /**
     * Set by subclasses; this class never reads it, so its use lies in each subclass's getSizeFor.
     */
    protected int blockSize;

    MemoryBankHandler(NfcIoAdapter io, MemoryBankTable store) {
        this.source = io;
        this.store = store;
    }

    /**
     * True for 0 to 3 and also for any negative address, which readSpecialBlock then rejects by
     * throwing.
     */
    private boolean isSpecialMode(int address) {
        return address <= 3;
    }

    /**
     * Masking with 0xFF stops negative bytes sign-extending, so both nibble indexes stay in 0..15;
     * byte -1 gives FF, and an empty array gives an empty string.
     */
    public static String toHexString(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Rebases an address to the start of the bank's data area. Addresses below getSizeFor(mbid)
     * throw.
     */
    private int toBlockOffset(int address, int mbid) {
        if (address < getSizeFor(mbid)) {
            throw new IllegalArgumentException();
        }
        // With getSizeFor returning 3, address 3 maps to offset 0 and address 10 to offset 7.
        return address - getSizeFor(mbid);
    }

    /**
     * Four bytes per block: address 23 becomes block 5, byte 3. The Pair is raw, so callers cast
     * both parts back to Integer.
     */
    private Pair splitAddress(int address) {
        int blockNumber = address / 4;
        int byteOffset = address % 4;
        return new Pair(blockNumber, byteOffset);
    }

    /**
     * offset 2 and length 5 give end 7, so 7/4 + 1 = 2 blocks (8 bytes); end 8 gives 3, and any
     * end up to 4 gives 1.
     */
    private int countBlocks(int offset, int length) {
        int end = offset + length;
        if (end > 4) {
            return (end / 4) + 1;
        }
        return 1;
    }

    /**
     * Each reserved address is answered from the bank's config or a constant as a single byte,
     * without reading the tag.
     */
    private ChipResponse readSpecialBlock(int address, ChipConfig chip) {
        if (address == 0) {
            byte[] data = new byte[1];
            data[0] = chip.getMaxAddress();
            return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, data);
        }
        else if (address == 1) {
            // Address 1 has no value and answers NO_DATA with one zero byte.
            byte[] data = new byte[1];
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, data);
        }
        else if (address == 2) {
            byte[] data = new byte[1];
            data[0] = 0x55;
            return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, data);
        }
        else if (address == 3) {
            byte[] data = new byte[1];
            data[0] = chip.getHeaderByte();
            return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, data);
        }
        else {
            throw new IllegalArgumentException("Illegal address");
        }
    }

    public abstract Map readBlocks(Set blocks) throws InvalidObjectException;

    /**
     * Returns value of n-th bit of supplied byte. Indexing starts from 0
     *
     * @param data     Byte from which bit is required
     * @param position position in byte from where bit is required
     * @return value of bit at required position
     */
    public byte getBit(byte data, int position) {
        // The byte is widened to int before shifting and only the low bit kept; data 0b00000100 at
        // position 2 gives 1.
        return (byte) ((data >> position) & 0x1);
    }

    /**
     * Size of the reserved area at the front of each bank's address space; toBlockOffset subtracts
     * it, so lower addresses never reach tag memory.
     */
    abstract int getSizeFor(int mbid);

    /**
     * Reads length bytes of a bank: guards reject empty reads and unknown banks, addresses 0 to 3
     * are answered locally, and others are read as whole tag blocks and trimmed to the requested
     * bytes.
     */
    public ChipResponse readMemory(int theMbid, int address, int length) throws CodedException, IOException {

        // An empty read fails before the bank lookup, carrying an empty array.
        if (length == 0) {
            return new ChipResponse(ChipResponse.ResponseStatus.FAILED, new byte[length]);
        }

        ChipConfig bank = store.getBank(theMbid);

        // Unknown banks give NO_DATA with a zeroed buffer of the requested length.
        if (bank == null) {
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, new byte[length]);
        }

        int mbid = MemoryBankIds.normalizeBankId(theMbid);


        // Reserved addresses hold one byte each, so longer reads fail; the last address is 1 for
        // normalized ids 0 and 1, else 3. For ids 0 and 1 a longer read at 3 passes here and still
        // gets one byte below.
        if ((address == 0 || address == 1 || address == 2 || address == ((mbid == 1 || mbid == 0) ? 1 : 3)) && (length > 1)) {
            return new ChipResponse(ChipResponse.ResponseStatus.FAILED, new byte[length]);
        }

        if (isSpecialMode(address)) {
            return readSpecialBlock(address, bank);
        }

        //======================== Address Validation Start ===================================================//
        int maxAddressSupported = ByteConversions.toUnsignedInt(bank.getMaxAddress());
        if (maxAddressSupported < address) {
            // return default empty response
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, new byte[length]);
        }
        //======================== Address Validation End ===================================================//

        FileLogger.debug("NfcMemoryBankHandler", "ID in V2 format " + mbid);
        // Example: start address 20, getSizeFor 3, address 6, length 2: offset 3, addressV2 23,
        // block 5, byte 3; end 5 needs 2 blocks, 8 bytes are read and bytes 3 and 4 kept.
        int byteOffset = toBlockOffset(address, mbid);
        int addressV2 = bank.getStartAddress() + byteOffset;

        Pair addressAndOffset = splitAddress(addressV2);
        int blockNumber = (Integer) addressAndOffset.first;
        int byteOffset2 = (Integer) addressAndOffset.second;
        byte[] blockData;
        byte[] extractedDate;

        int numberOfBlocks = countBlocks(byteOffset2, length);
        // Only the raw id 0x0D, not its normalized form, asks for an inline read.
        if (theMbid == 0x0D) {
            blockData = readBlocksRaw(blockNumber, numberOfBlocks, true);
        } else {
            blockData = readBlocksRaw(blockNumber, numberOfBlocks, false);
        }

        // fetching of data failed
        if (blockData == null || blockData.length < 1) {
            return new ChipResponse(ChipResponse.ResponseStatus.FAILED, new byte[length]);
        }

        // Extracting only the required number of bytes
        extractedDate = new byte[length];
        // Reads cover whole blocks, so copying from the in-block offset drops the bytes around the
        // request.
        System.arraycopy(blockData, byteOffset2, extractedDate, 0, length);

        FileLogger.debug("NfcMemoryBankHandler", "read ===========================================");
        FileLogger.debug("NfcMemoryBankHandler", "read mbid=" + theMbid);
        FileLogger.debug("NfcMemoryBankHandler", "read address=" + addressV2);

        FileLogger.debug("NfcMemoryBankHandler", "read block number=" + blockNumber);
        FileLogger.debug("NfcMemoryBankHandler", "read no of blocks=" + numberOfBlocks);
        FileLogger.debug("NfcMemoryBankHandler", "read data =" + Arrays.toString(extractedDate));
        FileLogger.debug("NfcMemoryBankHandler", "read ===========================================");

        // For bank 0x72, bytes 1 and 2 of the result are kept as aocValue, which updateDutyCycle
        // falls back to. It is skipped when length is below 3.
        if (theMbid == 0x72 && extractedDate.length >= 3) {
            // A codec failure is rethrown as CodedException before the assignment, so aocValue
            // keeps its old value and no response is returned.
            try {
                aocValue = ByteConversions.bytes2ToInt(new byte[]{extractedDate[1], extractedDate[2]});
            } catch (CodecException e) {
                throw new CodedException();
            }
            FileLogger.error("NfcMemoryBankHandler", "AOC Value " + aocValue);
        }
        return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, extractedDate);
    }

    /**
     * Both readMemory and writeMemory fetch blocks through this package-private method.
     */
    byte[] readBlocksRaw(int number, int count, boolean isInlineRead) throws CodedException, IOException {
        return source.readBlocks(number, count, isInlineRead);
    }

    public abstract ChipResponse readBlock(Integer address) throws CodedException, IOException;

    public abstract ChipResponse readBlockList(List addresses) throws CodedException, IOException;

    public abstract ChipResponse readConfig() throws CodedException, IOException;

    public abstract ChipResponse readList(List blocks) throws CodedException, IOException;


    /**
     * Returns 8 bit binary string as zero padded string
     *
     * @param data Byte whose binary string is required
     * @return binary string of byte
     */
    public String toBinaryString(byte data) {
        // Masking to 0..255 stops negative bytes giving 32 digits; %8s pads with spaces that
        // become zeros, so 5 gives 00000101.
        return String.format("%8s", Integer.toBinaryString(data & 0xFF)).replace(' ', '0');
    }

    /**
     * Set by readMemory from bank 0x72 and by updateDutyCycle, which falls back to it when no
     * position is stored.
     */
    private int aocValue = 0;

    /**
     * Picks a target current from position and level, finds its interval among the nominal
     * currents, maps it to a pulse width by linear interpolation between points, and writes it as
     * two bytes.
     */
    public void updateDutyCycle() throws CodedException, IOException {
        FileLogger.error("NfcMemoryBankHandler", "Number of Convertion points " + DeviceProperties.getConversionPoints());

        DeviceSettings deviceSettings = DeviceSettings.getInstance();
        int posAuto;

        // A negative position counts as unset, so the last stored aocValue is used; whichever
        // value is used is stored back.
        if (deviceSettings.getPosition() >= 0) {
            posAuto = deviceSettings.getPosition();
        } else {
            posAuto = aocValue;
        }
        aocValue = posAuto;

        //-------------------- Current Values Line Current Command -----------------//
        int currentValue = (int) ((float) posAuto * deviceSettings.getLevel() / 100);
        FileLogger.error("NfcMemoryBankHandler", "Current " + currentValue);
        FileLogger.error("NfcMemoryBankHandler", "Current 1 " + DeviceProperties.getNominalCurrent1());
        FileLogger.error("NfcMemoryBankHandler", "Current 2 " + DeviceProperties.getNominalCurrent2());
        FileLogger.error("NfcMemoryBankHandler", "Current 3 " + DeviceProperties.getNominalCurrent3());
        FileLogger.error("NfcMemoryBankHandler", "Current 4 " + DeviceProperties.getNominalCurrent4());
        FileLogger.error("NfcMemoryBankHandler", "PWM 1 " + DeviceProperties.getPwmPulseWidth1());
        FileLogger.error("NfcMemoryBankHandler", "PWM 2 " + DeviceProperties.getPwmPulseWidth2());
        FileLogger.error("NfcMemoryBankHandler", "PWM 3 " + DeviceProperties.getPwmPulseWidth3());
        FileLogger.error("NfcMemoryBankHandler", "PWM 4 " + DeviceProperties.getPwmPulseWidth4());
        // val names the case: 0 below the first point, 1 to 3 between points n and n+1, 102 to 104
        // above the last of 2 to 4 points, 4 for a single point. Any other count of points,
        // including 0, falls to case 0.
        int val = -1;
        if (DeviceProperties.getConversionPoints() == 1) {  //Only One Conversion Point
            val = 4; //1Pivot
        } else if (DeviceProperties.getConversionPoints() == 2) { //Two Conversion Points
            if (currentValue >= DeviceProperties.getNominalCurrent1() && currentValue <= DeviceProperties.getNominalCurrent2()) {  //NeCu1 <= CU <= NeCu2
                val = 1;
            } else if (currentValue < DeviceProperties.getNominalCurrent1()) { //CU < NeCu1
                val = 0;
            } else if (currentValue > DeviceProperties.getNominalCurrent2()) { //CU > NeCu2
                val = 102;
            }
        } else if (DeviceProperties.getConversionPoints() == 3) { //Three Conversion Points
            if (currentValue >= DeviceProperties.getNominalCurrent1() && currentValue <= DeviceProperties.getNominalCurrent2()) {  //NeCu1 <= CU <= NeCu2
                val = 1;
            } else if (currentValue > DeviceProperties.getNominalCurrent2() && currentValue <= DeviceProperties.getNominalCurrent3()) {  //NeCu2 < CU <= NeCu3
                val = 2;
            } else if (currentValue < DeviceProperties.getNominalCurrent1()) { //CU < NeCu1
                val = 0;
            } else if (currentValue > DeviceProperties.getNominalCurrent3()) { //CU > NeCu3
                val = 103;
            }
        } else if (DeviceProperties.getConversionPoints() == 4) {  //FOUR Conversion Points
            if (currentValue >= DeviceProperties.getNominalCurrent1() && currentValue <= DeviceProperties.getNominalCurrent2()) {  //NeCu1 <= CU <= NeCu2
                val = 1;
            } else if (currentValue > DeviceProperties.getNominalCurrent2() && currentValue <= DeviceProperties.getNominalCurrent3()) {  //NeCu2 < CU <= NeCu3
                val = 2;
            } else if (currentValue > DeviceProperties.getNominalCurrent3() && currentValue <= DeviceProperties.getNominalCurrent4()) {  //NeCu3 < CU <= NeCu4
                val = 3;
            } else if (currentValue < DeviceProperties.getNominalCurrent1()) { //CU < NeCu1
                val = 0;
            } else if (currentValue > DeviceProperties.getNominalCurrent4()) { //CU > NeCu4
                val = 104;
            }
        } else {
            val = 0; //Default 1st PIVOT
        }


        int dutyVal = 0;
        float maxlimit = 0;
        float minlimit = 0;

        // Cases 4, 0 and 102 to 104 use a fixed width, the first below the range and the last
        // above it; their limits are only logged.
        if (val == 4) {
            dutyVal = DeviceProperties.getPwmPulseWidth1();
            maxlimit = DeviceProperties.getNominalCurrent1();
            minlimit = maxlimit;
        } else if (val == 0) {
            dutyVal = DeviceProperties.getPwmPulseWidth1();
            maxlimit = DeviceProperties.getNominalCurrent2();
            minlimit = DeviceProperties.getNominalCurrent1();
        } else if (val == 102) {
            dutyVal = DeviceProperties.getPwmPulseWidth2();
            maxlimit = DeviceProperties.getNominalCurrent2();
            minlimit = DeviceProperties.getNominalCurrent1();
        } else if (val == 103) {
            dutyVal = DeviceProperties.getPwmPulseWidth3();
            maxlimit = DeviceProperties.getNominalCurrent3();
            minlimit = DeviceProperties.getNominalCurrent2();
        } else if (val == 104) {
            dutyVal = DeviceProperties.getPwmPulseWidth4();
            maxlimit = DeviceProperties.getNominalCurrent4();
            minlimit = DeviceProperties.getNominalCurrent3();
        } else if (val == 1) {
            maxlimit = DeviceProperties.getNominalCurrent2();
            minlimit = DeviceProperties.getNominalCurrent1();
            float one = currentValue - minlimit;
            float two = (maxlimit - minlimit);
            float pointfive = one / two;
            float three = DeviceProperties.getPwmPulseWidth2() - DeviceProperties.getPwmPulseWidth1();
            float four = pointfive * three;
            dutyVal = (int) (four + DeviceProperties.getPwmPulseWidth1());
        } else if (val == 2) {
            maxlimit = DeviceProperties.getNominalCurrent3();
            minlimit = DeviceProperties.getNominalCurrent2();
            float one = currentValue - minlimit;
            float two = (maxlimit - minlimit);
            float pointfive = one / two;
            float three = DeviceProperties.getPwmPulseWidth3() - DeviceProperties.getPwmPulseWidth2();
            float four = pointfive * three;
            dutyVal = (int) (four + DeviceProperties.getPwmPulseWidth2());
        } else if (val == 3) {
            maxlimit = DeviceProperties.getNominalCurrent4();
            minlimit = DeviceProperties.getNominalCurrent3();
            float one = currentValue - minlimit;
            float two = (maxlimit - minlimit);
            float pointfive = one / two;
            float three = DeviceProperties.getPwmPulseWidth4() - DeviceProperties.getPwmPulseWidth3();
            float four = pointfive * three;
            dutyVal = (int) (four + DeviceProperties.getPwmPulseWidth3());
        } else {
            FileLogger.error("NfcMemoryBankHandler", "Invalid Nominal Current Range");
            throw new CodedException();
        }
        FileLogger.error("NfcMemoryBankHandler", "AOC value lies in  " + val + " And the minimum and maximum current are " + minlimit + " , " + maxlimit);
        FileLogger.error("NfcMemoryBankHandler", "Duty-Cycle Value to be Written " + dutyVal);
        ByteBuffer dutyByteBuffer = ByteBuffer.allocate(4);
        // Adds 0x8000 and keeps the low 16 bits, low byte first: 2500 becomes 35268 = 0x89C4, sent
        // as C4 89; higher bytes of the int are dropped.
        dutyByteBuffer.putInt(dutyVal + 32768);
        byte[] dutySplit = dutyByteBuffer.array();
        byte[] dutyToSend = new byte[2];
        dutyToSend[0] = dutySplit[3];
        dutyToSend[1] = dutySplit[2];
        FileLogger.error("NfcMemoryBankHandler", "Duty-Cycle Value in byte format to be written " + Arrays.toString(dutyToSend));
        // When the tag is written, the response carries the whole modified block image, so the
        // logged data is longer than these two bytes.
        ChipResponse res = writeMemory(149, 6, dutyToSend);
        FileLogger.error("NfcMemoryBankHandler", "Duty-Cycle in Byte format" + Arrays.toString(res.getData()) + " " + res.getStatus());
        FileLogger.error("NfcMemoryBankHandler", "Duty-Cycle in Hex format " + toHexString(res.getData()));
    }

    /**
     * Read-modify-write: the covering blocks are read, the bytes overlaid at their offset and
     * whole blocks written back, so neighbouring bytes keep their tag values.
     */
    public ChipResponse writeMemory(int theMbid, int address, byte[] data) throws CodedException, IOException {

        ChipConfig bank = store.getBank(theMbid);
        int mbid = MemoryBankIds.normalizeBankId(theMbid);

        // Addresses 0 and 1 and the bank's reserved address are refused; for normalized ids 0 and
        // 1, address 3 passes and goes on to toBlockOffset.
        if (address == ((mbid == 1 || mbid == 0) ? 1 : 3) || address == 0 || address == 1) {
            return new ChipResponse(ChipResponse.ResponseStatus.FAILED, data);
        }

        // address 2 accepts writes without touching the tag
        if (address == 2) {
            return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, data);
        }

        // These checks run after the reserved-address checks, so address 2 succeeds even for a
        // bank missing from the store.
        if (bank == null) {
            return new ChipResponse(ChipResponse.ResponseStatus.NO_DATA, data);
        }

        // Addresses below getSizeFor throw IllegalArgumentException here instead of returning a
        // response.
        int byteOffset = toBlockOffset(address, mbid);
        int addressV2 = bank.getStartAddress() + byteOffset;

        byte[] blockData;
        byte[] modifiedData;

        Pair addressAndOffset = splitAddress(addressV2);
        int blockNumber = (Integer) addressAndOffset.first;
        int byteOffset2 = (Integer) addressAndOffset.second;
        int numberOfBlocks = countBlocks(byteOffset2, data.length);

        // Always a non-inline read, unlike readMemory for bank 0x0D.
        blockData = readBlocksRaw(blockNumber, numberOfBlocks, false);

        if (blockData == null) {
            return new ChipResponse(ChipResponse.ResponseStatus.FAILED, data);
        }

        // The copy leaves blockData untouched as the original image passed to writeBlocks.
        modifiedData = new byte[blockData.length];

        System.arraycopy(blockData, 0, modifiedData, 0, blockData.length);

        // A buffer of one byte or none is reported as FAILED and nothing is written.
        if (modifiedData.length > 1) {
            System.arraycopy(data, 0, modifiedData, byteOffset2, data.length);

            boolean status = writeBlocks(blockNumber, numberOfBlocks, modifiedData, blockData);

            return new ChipResponse(status ? ChipResponse.ResponseStatus.SUCCESS : ChipResponse.ResponseStatus.FAILED, modifiedData);

        }

        return new ChipResponse(ChipResponse.ResponseStatus.FAILED, modifiedData);
    }

    /**
     * Always passes useSecureProtocol true, so the unchanged-data shortcut in writeBlocksChecked
     * never applies on this path.
     */
    boolean writeBlocks(int theblockNumber, int numberOfBlocks, byte[] writeData, byte[] origData) throws CodedException, IOException {
        return writeBlocksChecked(theblockNumber, numberOfBlocks, writeData, origData, true);
    }

    /**
     * Writes a block image starting at theblockNumber. An ST25DVChip that is not a PwmChip gets
     * secure writes of up to four blocks at a time; other chips get one writeBlock per block. The
     * result depends only on a zero first byte in the last reply.
     */
    boolean writeBlocksChecked(int theblockNumber, int numberOfBlocks, byte[] writeData, byte[] origData, boolean useSecureProtocol) throws CodedException, IOException {

        FileLogger.debug("NfcMemoryBankHandler", "writeMultipleDataBlocks Data to be written:" + ByteConversions.toHex16(writeData));
        FileLogger.debug("NfcMemoryBankHandler", "writeMultipleDataBlocks Original data:" + ByteConversions.toHex16(origData));

        int blockNumber = theblockNumber;

        byte[] writeDataList;

        int index;
        int end;
        byte[] data = null;
        ChipResponse.ResponseStatus rStatus = ChipResponse.ResponseStatus.FAILED;

        BaseChip chip = source.getTag();
        boolean multiWriteNotSupported = chip instanceof ST25DVChip && !(chip instanceof PwmChip);

        if (multiWriteNotSupported) {

            FileLogger.error("NfcMemoryBankHandler", "full data to write" + Arrays.toString(writeData));

            // writes in chunks of up to 16 bytes (4 blocks), each chunk cut to whole blocks
            for (index = 0; index < writeData.length; index = index + 16) {
                end = 0;

                // end becomes the largest multiple of 4 not above index + 16 or the data length.
                // For 20 bytes: index 0 gives end 16 (4 blocks at blockNumber), index 16 gives end
                // 20 (1 block at blockNumber + 4).
                for (int i = 4; i <= (index + 16) && i <= writeData.length; i = i + 4) {
                    end = i;
                }

                // With fewer than 4 bytes left, end equals index and those trailing bytes are not
                // written.
                if (index == end)
                    break;

                FileLogger.error("NfcMemoryBankHandler", "i = " + index + " end = " + end + " writeData.length = " + writeData.length
                        + " writeData = " + Arrays.toString(writeData));
                writeDataList = Arrays.copyOfRange(writeData, index, end);
                FileLogger.error("NfcMemoryBankHandler", "start=" + blockNumber
                        + " blocks=" + writeDataList.length / 4 + " data=" + Arrays.toString(writeDataList));

                data = source.writeSecureBlock(blockNumber, (writeDataList.length / 4), writeDataList);
                ResponseChecker.throwOnError(data);
                // Advances four blocks per chunk, matching the 16-byte step of index.
                blockNumber = blockNumber + 4;
            }
            // An empty writeData leaves data null, which counts as failure.
            rStatus = data != null && data[0] == (byte) 0x00 ? ChipResponse.ResponseStatus.SUCCESS : ChipResponse.ResponseStatus.FAILED;
        } else {
            byte[] writedata;
            byte[] originaldata;
            // Runs numberOfBlocks times, so both arrays need at least 4 * numberOfBlocks bytes.
            for (int i = 0; i < numberOfBlocks; i++) {

                writedata = new byte[4];
                originaldata = new byte[4];

                System.arraycopy(writeData, 4 * i, writedata, 0, 4);
                System.arraycopy(origData, 4 * i, originaldata, 0, 4);

                // Compares whole arrays, not this block, so when the shortcut applies it returns
                // true on the first pass before any write.
                if (!useSecureProtocol && Arrays.equals(writeData, origData)) {
                    FileLogger.debug("NfcMemoryBankHandler", "Write not required");
                    FileLogger.debug("NfcMemoryBankHandler", "block Data to be written:" + ByteConversions.toHex16(writedata));
                    FileLogger.debug("NfcMemoryBankHandler", "block Original data:" + ByteConversions.toHex16(originaldata));
                    return true;
                }

                // Each block goes out at blockNumber + i; rStatus is overwritten on every pass.
                data = source.writeBlock(blockNumber + i, writedata);
                ResponseChecker.throwOnError(data);

                FileLogger.debug("NfcMemoryBankHandler", "block Data to be written:" + ByteConversions.toHex16(writedata));
                FileLogger.debug("NfcMemoryBankHandler", "block Original data:" + ByteConversions.toHex16(originaldata));
                rStatus = data != null && data[0] == (byte) 0x00 ? ChipResponse.ResponseStatus.SUCCESS : ChipResponse.ResponseStatus.FAILED;
            }
        }

        // With no iterations rStatus stays FAILED.
        return rStatus == ChipResponse.ResponseStatus.SUCCESS;
    }

}
