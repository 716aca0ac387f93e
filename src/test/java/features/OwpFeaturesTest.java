/*
 * Checks three OEM write protection readers against in-memory banks, looking at the model flags
 * the program controller consults. Bank 43 is read in both of its layouts through two command
 * classes that fill one model type. The password model compares entered values against the four
 * read bytes in order. A single multi-channel protection byte sets both its own flag and the
 * overall enabled flag.
 */
package features;

import capability2.BankRemote;

import oempassword.OemPasswordCommand;
import oempassword.OemPasswordModel;
import oempassword.OemPasswordReader;
import oemprotection.OemWriteProtectionCommand;
import oemprotection.OemWriteProtectionModel;
import oemprotection.OemWriteProtectionReader;
import oemprotection.OemWriteProtectionRegisterCommand;
import owp.OwpCommand;
import owp.OwpEnableModel;
import owp.OwpReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * OEM write protection as the program controller checks it before writing: the protection flags
 * (bank 43, bit flags up to 4.x, one register per flag from 10.3), the OEM password (bank 44) and
 * the multi-channel AOC flag (bank 0xC106).
 */
@RunWith(RobolectricTestRunner.class)
public class OwpFeaturesTest {

    @Test
    public void protectionFlagsOfBothBankLayouts() throws Exception {
        BankRemote remote = new BankRemote();
        // Only bits 1 and 2 are set. The asserts expect ALO and DynaDimmer on, with general
        // protection and AOC off.
        remote.bank(43, 4)[4] = 0b000110;               // 4.x: ALO and DynaDimmer protected
        OemWriteProtectionReader bits = new OemWriteProtectionReader(new OemWriteProtectionCommand(remote), new OemWriteProtectionModel());
        bits.read();
        OemWriteProtectionModel flags = bits.getModel();
        assertFalse(flags.getOwp());
        assertTrue(flags.getOwpForAlo());
        assertTrue(flags.isDynaDimmerCheckRequired());
        assertFalse(flags.getOwpForAoc());

        BankRemote newer = new BankRemote();
        byte[] bank = newer.bank(43, 10);
        // Each flag has its own register here. The ALO register stays zero, so ALO reads as
        // unprotected.
        bank[4] = 1;                                    // 10.3: protection on
        bank[8] = 1;                                    // AOC protected
        // Bit 0 marks a password as set; bit 1 is left clear, and pending reads false.
        bank[10] = 0b01;                                // a password is set
        OemWriteProtectionReader registers = new OemWriteProtectionReader(new OemWriteProtectionRegisterCommand(newer), new OemWriteProtectionModel());
        registers.read();
        OemWriteProtectionModel status = registers.getModel();
        assertTrue(status.isOwpEnabled());
        assertTrue(status.getOwpForAoc());
        assertFalse(status.getOwpForAlo());
        assertTrue(status.isOwpPasswordSet());
        assertFalse(status.isOwpPending());
    }

    @Test
    public void enteredPasswordIsCheckedAgainstTheDriverPassword() throws Exception {
        BankRemote remote = new BankRemote();
        byte[] bank = remote.bank(44, 7);
        // 200 is above 127, so it needs a byte cast.
        bank[4] = 12; bank[5] = 34; bank[6] = 56; bank[7] = (byte) 200;
        OemPasswordReader reader = new OemPasswordReader(new OemPasswordCommand(remote), new OemPasswordModel());
        reader.read();
        OemPasswordModel checker = reader.getPasswordChecker();
        assertTrue(checker.checkPassword(12, 34, 56, 200));
        // A wrong last byte fails, and swapping the first two fails, so both the values and their
        // order count.
        assertFalse(checker.checkPassword(12, 34, 56, 201));
        assertFalse(checker.checkPassword(34, 12, 56, 200));
    }

    @Test
    public void multiChannelProtectionFlagMarksOwpEnabled() throws Exception {
        BankRemote remote = new BankRemote();
        // Setting address 4 to 1 must mark both multi-channel protection and overall protection.
        remote.bank(0xC106, 11)[4] = 0x01;
        OwpReader reader = new OwpReader(new OwpCommand(remote), new OwpEnableModel());
        reader.read();
        assertTrue(reader.getModel().getOwpForMcAoc());
        assertTrue(reader.getModel().isOwpEnabled());

        BankRemote open = new BankRemote();
        // An all-zero bank leaves protection off.
        open.bank(0xC106, 11);
        OwpReader unprotected = new OwpReader(new OwpCommand(open), new OwpEnableModel());
        unprotected.read();
        assertFalse(unprotected.getModel().isOwpEnabled());
    }
}
