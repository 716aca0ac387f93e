package features;

import ampdim.AmpDimCommand1;
import ampdim.AmpDimCommand2;
import ampdim.AmpDimModel;
import ampdim.AmpDimReader;
import capability2.BankRemote;
import ecoapp.EcoAppCommand;
import ecoapp.EcoAppModel;
import ecoapp.EcoAppReader;
import snocontrol.SnoControlCommand;
import snocontrol.SnoControlModel;
import snocontrol.SnoControlReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The raw-bank features read their bank's data range, DALI address 4 up to the last address of
 * the version they are registered for, into the model the log prints.
 */
@RunWith(RobolectricTestRunner.class)
public class Feat2ReadTest {

    /** A bank under the id the tag uses whose data byte at address a is a + 0xA0. */
    private static void addBank(BankRemote remote, int bank, int lastAddress) {
        // Byte 0 holds the bank's last address; readers that serve several versions take their
        // range end from it.
        byte[] data = remote.bank(bank, lastAddress);
        data[0] = (byte) lastAddress;
        for (int a = 4; a <= lastAddress; a++) {
            // The byte at address 4 is A4 and at 12 is AC, so the hex dump shows which addresses
            // were read.
            data[a] = (byte) (a + 0xA0);
        }
    }

    @Test
    public void readersTakeTheDataRangeOfTheirVersion() throws Exception {
        BankRemote remote = new BankRemote();
        // Bank 18 up to address 12: the 12.1 reader gets the nine bytes A4 to AC.
        addBank(remote, 18, 12);         // AmpDim 12.1
        // Bank 82 up to 9 gives six bytes, A4 to A9.
        addBank(remote, 82, 9);          // ECO application settings 9.1
        // 0xBF0C is bank 191, sub-bank 12, up to address 5, so the reader gets only A4 and A5.
        addBank(remote, 0xBF0C, 5);      // SNO control 5.1

        assertEquals("AmpDimModel{data=A4A5A6A7A8A9AAABAC}",
                new AmpDimReader(new AmpDimCommand1(remote), new AmpDimModel()).read().toString());
        // The 11.1 command stops at address 11.
        assertEquals("AmpDimModel{data=A4A5A6A7A8A9AAAB}",
                new AmpDimReader(new AmpDimCommand2(remote), new AmpDimModel()).read().toString());
        // One command serves 7.1 and 9.1, so the range ends at the last address the bank reports.
        assertEquals("EcoAppModel{data=A4A5A6A7A8A9}",
                new EcoAppReader(new EcoAppCommand(remote), new EcoAppModel()).read().toString());
        // Ends at address 5, the last address this bank reports.
        assertEquals("SnoControlModel{data=A4A5}",
                new SnoControlReader(new SnoControlCommand(remote), new SnoControlModel()).read().toString());
    }
}
