/*
 * Block access for chips detected as TYPE_4K_ST25DV or TYPE_16K_ST25DV, and the parent of PwmChip.
 * The constructor reads three area end values from the chip. Each read or write maps its start
 * block to a password area using those values. Passwords are presented only when that area differs
 * from currentArea and checkSecurityStatus reports the lock bit. When
 * BaseThemeApplication.getInitialized() is true, the area check is skipped, the AREA2_PWD
 * passwords are sent every time, and reads drop two trailing bytes. Passwords exist only after
 * authenticate has been called.
 */
package app.nfc.memorybank;

import android.util.Log;

import com.philips.lighting.basetheme.BaseThemeApplication;

import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Transport;
import logging.FileLogger;

import java.io.IOException;
import java.util.Arrays;

public class ST25DVChip extends BaseChip {

    /**
     * Area whose passwords were last presented; it starts as AREA2_PWD, so area-2 blocks are not
     * presented until another area is used.
     */
    protected PasswordArea currentArea;

    private byte[] readPassword;
    private byte[] writePassword;

    /**
     * Area end values in units of eight blocks; an area ends at block value * 8 + 7.
     */
    private final int area1Last;
    private final int area2Last;
    private final int area3Last;

    public ST25DVChip(NfcIoAdapter transport, Transport reader, ChipHelper helper) throws IOException {
        super(transport, reader, helper);
        Log.e("", "Chip created");
        currentArea = PasswordArea.AREA2_PWD;

        // Three frames are sent during construction; a failed query leaves a limit of 0.
        area1Last = readAreaLimit(5);
        area2Last = readAreaLimit(7);
        area3Last = readAreaLimit(9);
    }

    /**
     * Example with limits 3, 7 and 15: area 2 covers blocks 32–63, area 3 covers 64–127 and area 4
     * starts at 128. Blocks below 32 present nothing.
     */
    private void checkAndPresentPassword(final int startBlock, final int numberOfBlocks) throws CodedException, IOException {
        FileLogger.error("", "checkAndPresentPassword...");
        if (startBlock >= (area1Last + 1) * 8 && startBlock <= area2Last * 8 + 7) {
            FileLogger.error("", "checkAndPresentPassword Area 2 ...");
            presentPasswordIfLocked(startBlock, numberOfBlocks, PasswordArea.AREA2_PWD);
        } else if (startBlock >= (area2Last + 1) * 8 && startBlock <= area3Last * 8 + 7) {
            FileLogger.error("", "checkAndPresentPassword Area 3 ...");
            presentPasswordIfLocked(startBlock, numberOfBlocks, PasswordArea.AREA3_PWD);
        } else if (startBlock >= (area3Last + 1) * 8) {
            FileLogger.error("", "checkAndPresentPassword Area 4 ...");
            presentPasswordIfLocked(startBlock, numberOfBlocks, PasswordArea.AREA4_PWD);
        }
    }

    /**
     * currentArea changes only when the lock bit is set, so an unlocked area is checked again on
     * every access.
     */
    protected void presentPasswordIfLocked(final int startBlock, final int numberOfBlocks, PasswordArea area) throws CodedException, IOException {
        if (currentArea != area) {
            FileLogger.error("", "checkSecurityStatus...");
            final boolean lockBit = helper.checkSecurityStatus(startBlock, numberOfBlocks);
            FileLogger.error("", "Area ( " + area.name() + " ) lock status = " + lockBit + ", startBlock = " + startBlock + ", numberOfBlocks = " + numberOfBlocks);
            if (lockBit) {
                presentPassword(readPassword, writePassword, area);
                currentArea = area;
            }
        }
    }

    /**
     * A 0x00 status byte means success, and the second byte is then read as an unsigned value from
     * 0 to 255. A null reply or any other status gives 0.
     */
    private int readAreaLimit(final int index) throws IOException {
        final byte[] result = commands.sendFrame(new byte[] {0x02, (byte) 0xA0, (byte) 0x02, (byte)index});
        if (result != null && result[0] == 0x00) {
            // ENDAi: the area ends at block ENDAi * 8 + 7, which checkAndPresentPassword works out
            return result[1] & 0xFF;
        }
        return 0;
    }

    /**
     * The parameter shadows the currentArea field, and the field is not updated here.
     */
    private boolean presentPassword(byte[] readPassword, byte[] writePassword, PasswordArea currentArea) throws CodedException, IOException {
        return transport.sendSt25dvSecret(readPassword, writePassword, currentArea);
    }

    /**
     * Only the start block decides the area, even when the range crosses into the next one.
     */
    public byte[] readData(final int startBlock, final int numberOfBlocks, final boolean alwaysWriteOption) throws CodedException, IOException {
        FileLogger.error("", "is Feig flow = " + BaseThemeApplication.getInitialized());
        if (BaseThemeApplication.getInitialized()) {
            presentPassword(readPassword, writePassword, PasswordArea.AREA2_PWD);
        } else {
            checkAndPresentPassword(startBlock, numberOfBlocks);
        }
        FileLogger.error("", "Read blocks :start block ?"+startBlock+" "+numberOfBlocks);
        final byte[] response = readBlockRange(startBlock, numberOfBlocks, alwaysWriteOption);
        FileLogger.error("", "Read blocks :result =" + ByteConversions.bytesToDecimalString(response));
        // In the Feig flow the response carries two extra trailing bytes
        if (BaseThemeApplication.getInitialized()) {
            byte[] newData = new byte[response.length - 2];
            System.arraycopy(response, 0, newData, 0, response.length-2);
            FileLogger.error("", "is Feig flow, return feig data = " + Arrays.toString(newData));
            return newData;
        } else {
            FileLogger.error("", "is normal flow, return data = " + Arrays.toString(response));
            return response;
        }
    }

    /**
     * Stores the passwords and presents them for AREA2_PWD, which matches the initial currentArea.
     */
    public boolean authenticate(byte[] password, byte[] passwordValue) throws CodedException, IOException {
        readPassword = password;
        writePassword = passwordValue;
        return presentPassword(readPassword, writePassword, PasswordArea.AREA2_PWD);
    }

    /**
     * Only the start block's area is checked, with a count of 1.
     */
    public byte[] writeData(final int startBlock, byte[] data) throws CodedException, IOException{
        FileLogger.error("", "is Feig flow = " + BaseThemeApplication.getInitialized());
        if (BaseThemeApplication.getInitialized()) {
            presentPassword(readPassword, writePassword, PasswordArea.AREA2_PWD);
        } else {
            checkAndPresentPassword(startBlock, 1);
        }
        FileLogger.error("", "Write blocks :start block ?"+startBlock);
        return writeBlock(startBlock,data);
    }

    /**
     * Checks only the start block's area; numberOfBlocks goes unchanged to writeBlockRange, where
     * the helper subtracts one.
     */
    public byte[] writeBlockRangeSecured(int startBlock, int numberOfBlocks, byte[] data) throws CodedException, IOException {

        FileLogger.error("", "is Feig flow = " + BaseThemeApplication.getInitialized());
        if (BaseThemeApplication.getInitialized()) {
            presentPassword(readPassword, writePassword, PasswordArea.AREA2_PWD);
        } else {
            checkAndPresentPassword(startBlock, 1);
        }
        FileLogger.error("", "Write blocks :start block ?"+startBlock + " noOFBlocks="+numberOfBlocks);


        return writeBlockRange(startBlock, numberOfBlocks , data);
    }
}
