/*
 * ST25DVChip variant for TYPE_2K_PWM that maps fixed block ranges to password areas instead of the
 * limits read from the chip. Its passwords are static, so authenticate on any instance sets them
 * for every PwmChip. They reach the chip through the overridden presentPasswordIfLocked. Reads
 * drop two trailing bytes when BaseThemeApplication.getInitialized() is true.
 */
package app.nfc.memorybank;

import android.util.Log;

import com.philips.lighting.basetheme.BaseThemeApplication;

import infrared.comm.CodedException;
import infrared.comm.Transport;
import logging.FileLogger;

import java.io.IOException;
import java.util.Arrays;

public class PwmChip extends ST25DVChip {

    private static byte[] sharedReadPassword;
    private static byte[] sharedWritePassword;

    /**
     * The parent constructor still sends its three area-limit queries. currentArea is then set to
     * AREA1_PWD, so area-1 blocks are not presented again until another area is used.
     */
    public PwmChip(NfcIoAdapter transport, Transport reader, ChipHelper helper) throws IOException {
        super(transport, reader, helper);
        currentArea = PasswordArea.AREA1_PWD;
        Log.e("","Chip created");
    }

    /**
     * Blocks 1–31 map to AREA2_PWD, 32–63 to AREA3_PWD and 248 upward to AREA1_PWD. Block 0 and
     * blocks 64–247 present nothing.
     */
    private void checkAndPresentPassword(final int startBlock, final int numberOfBlocks) throws CodedException, IOException {
        FileLogger.error("", "checkAndPresentPassword: start block ?"+startBlock);
        if (startBlock >= 1 && startBlock <= 31) {
            FileLogger.error("", "checkAndPresentPassword: (startBlock >= 1)... Area 2");
            presentPasswordIfLocked(startBlock, numberOfBlocks, PasswordArea.AREA2_PWD);
        } else if (startBlock >= 32 && startBlock <= 63) {
            FileLogger.error("", "checkAndPresentPassword: (startBlock >= 0x20)... Area 3");
            presentPasswordIfLocked(startBlock, numberOfBlocks, PasswordArea.AREA3_PWD);
        } else if (startBlock >= 0xF8) {
            FileLogger.error("", "checkAndPresentPassword: (startBlock >= 0xF8)... Area 1");
            presentPasswordIfLocked(startBlock, numberOfBlocks, PasswordArea.AREA1_PWD);
        }
    }

    /**
     * Only the start block's area is checked, even when the range runs into the next area.
     */
    public byte[] readData(final int startBlock, final int numberOfBlocks, final boolean alwaysWriteOption) throws CodedException, IOException {
        checkAndPresentPassword(startBlock, numberOfBlocks);
        FileLogger.error("", "Read blocks :start block ?"+startBlock+" "+numberOfBlocks);
        final byte[] response = readBlockRange(startBlock, numberOfBlocks, alwaysWriteOption);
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
     * Presents the passwords for AREA1_PWD but leaves currentArea unchanged.
     */
    public boolean authenticate(byte[] password, byte[] passwordValue) throws CodedException, IOException {
        sharedReadPassword = password;
        sharedWritePassword = passwordValue;
        return transport.sendSt25dvSecret(sharedReadPassword, sharedWritePassword, PasswordArea.AREA1_PWD);
    }

    @Override
    public byte[] writeData(final int startBlock, byte[] data) throws CodedException, IOException{
        // Checks only the start block's area, with a count of 1.
        checkAndPresentPassword(startBlock, 1);

        FileLogger.error("", "Write blocks :start block ?"+startBlock);
        return writeBlock(startBlock,data);
    }

    /**
     * Same logic as the parent, but it sends the static passwords; the parent's password fields
     * are private and never set for this class.
     */
    @Override
    protected void presentPasswordIfLocked(final int startBlock, final int numberOfBlocks, PasswordArea area) throws CodedException, IOException {
        if (currentArea != area) {
            final boolean lockBit = helper.checkSecurityStatus(startBlock, numberOfBlocks);
            FileLogger.error("", "Area ( " + area.name() + " ) lock status = " + lockBit + ", startBlock = " + startBlock + ", numberOfBlocks = " + numberOfBlocks);
            if (lockBit) {
                transport.sendSt25dvSecret(sharedReadPassword, sharedWritePassword, area);
                currentArea = area;
            }
        }
    }
}
