/*
 * Loads a driver tag image from a JSON resource before each test and reaches it through the same
 * NfcV, wrapper, adapter and NfcManager2 chain the app builds, so every read and write goes to the
 * tag's byte image. Each test calls readHeader before it reads, writes or locks a bank. Writes
 * change the shared DriverTag, which is why a second connect sees them. The bytes and poke calls
 * inspect or change raw tag offsets, such as the header at 128 and the lock block at 63 * 4.
 */
package app.nfc.memorybank;

import android.app.Application;
import android.nfc.tech.NfcV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import errors.ErrorCode;
import infrared.comm.CodedException;
import infrared.comm.ResponseException;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A typical driver's tag (src/test/resources/nfc/typical_driver.json, ST25DV16K, header version 5)
 * read and written through the app's path: NfcV -> NfcVWrapper -> NfcIoAdapter -> NfcManager2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowNfcV.class)
public class NfcManager2TagTest {

    /**
     * Reloaded for every test, so pokes and writes in one test never reach the next.
     */
    private DriverTag driver;

    @Before
    public void setUp() {
        driver = DriverTag.load("nfc/typical_driver.json");
    }

    /** The app's NFC path to the stand-in tag, as ScanDeviceActivity opens it. */
    public static NfcManager2 connect(DriverTag driver) throws Exception {
        NfcManager2 nfc = new NfcManager2(new NfcIoAdapter(new NfcVWrapper(NfcV.get(driver.newTag()))));
        // isAvailable is called as the app does before any bank access; its result is ignored
        // here, and the protected-chip test checks it itself.
        nfc.isAvailable(RuntimeEnvironment.getApplication());
        return nfc;
    }

    private static byte[] read(NfcManager2 nfc, int bank, int address, int length) throws Exception {
        ChipResponse response = nfc.sendCommand(bank, address, length);
        // Any status but SUCCESS fails the test here, so callers only get data from a successful
        // read; the NO_DATA cases call sendCommand directly.
        assertEquals(ChipResponse.ResponseStatus.SUCCESS, response.getStatus());
        return response.getData();
    }

    @Test
    public void readsTheDriversBanksFromItsTag() throws Exception {
        NfcManager2 nfc = connect(driver);
        assertTrue(nfc.readHeader());
        assertEquals(5, nfc.getVersion());
        assertEquals(ChipType.TYPE_16K_ST25DV, nfc.getChip());

        // ALO: last address 5 and version 1 ("5.1") answered from the header, then enabled at 80 %
        assertArrayEquals(new byte[]{5}, read(nfc, 0x49, 0, 1));
        // Address 3 holds the bank version, so addresses 0 and 3 together give the "5.1" name.
        assertArrayEquals(new byte[]{1}, read(nfc, 0x49, 3, 1));
        assertArrayEquals(new byte[]{0x01, 0x50}, read(nfc, 0x49, 4, 2));
        // multi-channel AOC (two-byte bank id) and the device name in bank 200-1 (tag id 66)
        assertArrayEquals(new byte[]{0x01, 0x02, 0x01, (byte) 0xC2, 0x02, (byte) 0xBC}, read(nfc, 0xC103, 4, 6));
        // The name fills all 32 bytes read from address 17, so no padding has to be trimmed before
        // the compare.
        assertEquals("LED driver 44W 0.3-1.05A SR 230V",
                new String(read(nfc, 66, 17, 32), StandardCharsets.US_ASCII));
        // Bank 0x12 is not named in the header, so a read answers NO_DATA instead of throwing.
        assertEquals(ChipResponse.ResponseStatus.NO_DATA, nfc.sendCommand(0x12, 4, 1).getStatus());
    }

    @Test
    public void writesABankThatANewSessionReadsBack() throws Exception {
        NfcManager2 nfc = connect(driver);
        assertTrue(nfc.readHeader());
        // 0x32 replaces the 0x50 at ALO address 5, so the later read of addresses 4 and 5 gives
        // 0x01, 0x32.
        assertEquals(ChipResponse.ResponseStatus.SUCCESS, nfc.sendCommandData(0x49, 5, new byte[]{0x32}).getStatus());
        // The two bytes land at addresses 8 and 9 of bank 0xC103 and overwrite the 0x02, 0xBC read
        // there in the first test; addresses 6 and 7 keep 0x01, 0xC2.
        assertEquals(ChipResponse.ResponseStatus.SUCCESS, nfc.sendCommandData(0xC103, 8, new byte[]{0x03, 0x20}).getStatus());
        try {
            // The unnamed bank that reads as NO_DATA makes a write throw ResponseException
            // instead.
            nfc.sendCommandData(0x12, 4, new byte[]{1});
            fail("a bank the header doesn't name is not configurable");
        } catch (ResponseException expected) {
        }

        // A new manager on the same DriverTag starts without the first one's state, so these reads
        // show that the values reached the tag bytes.
        NfcManager2 again = connect(driver);
        assertTrue(again.readHeader());
        assertArrayEquals(new byte[]{0x01, 0x32}, read(again, 0x49, 4, 2));
        assertArrayEquals(new byte[]{0x01, (byte) 0xC2, 0x03, 0x20}, read(again, 0xC103, 6, 4));
    }

    @Test
    public void rejectsAHeaderWhoseChecksumDoesNotMatch() throws Exception {
        // byte 14 of the header is the first bank's last address
        driver.poke(128 + 14, (byte) 57);
        // 57 no longer matches the header checksum, so readHeader returns false rather than
        // throwing.
        assertFalse(connect(driver).readHeader());
    }

    @Test
    public void locksCommitsAndMarksWrittenBanksDirty() throws Exception {
        NfcManager2 nfc = connect(driver);
        assertTrue(nfc.readHeader());
        // The lists are cleared first, so only the banks added below are scanned.
        nfc.clearBankLists();
        nfc.addConfigBank("73", "0");
        nfc.addConfigBank("193", "3");
        for (String bank : new String[]{"66", "11", "108", "117", "114", "13", "35", "37", "43", "44", "113"}) {
            nfc.addNonConfigBank(bank, "0");
        }
        nfc.addNonConfigBank("193", "1");
        nfc.addNonConfigBank("193", "6");
        nfc.addNonConfigBank("191", "9");
        nfc.scanBanks();

        // ALO is the sixth enabled entry: lock bit 5; clearing it leaves 30 ones, so parity 0
        nfc.lockBank(0x49);
        // The two cleared bits are the top bit of the first byte (0x7F), which is the parity bit,
        // and bit 5 of the last byte (0xDF), which is ALO's lock bit.
        assertArrayEquals(new byte[]{0x7F, (byte) 0xFF, (byte) 0xFF, (byte) 0xDF}, driver.bytes(63 * 4, 4));
        Map flags = nfc.getConfigurableBanks();
        // The flags map keys ALO as 0x4900, not the 0x49 the reads use; FALSE marks it locked,
        // while bank 0xC103 stays TRUE.
        assertEquals(Boolean.FALSE, flags.get(0x4900));
        assertEquals(Boolean.TRUE, flags.get(0xC103));

        nfc.sendCommandData(0x49, 5, new byte[]{0x10});
        // After disconnect, block 33 shows 0x20, which is bit 5, the same position ALO holds in
        // the lock block.
        nfc.disconnect();
        assertArrayEquals(new byte[]{0, 0, 0, 0x20}, driver.bytes(33 * 4, 4));
        // commitLock sets every bit in block 63, so all four bytes read back as -1 (0xFF).
        nfc.commitLock();
        assertArrayEquals(new byte[]{-1, -1, -1, -1}, driver.bytes(63 * 4, 4));

        // Setting the top bit again while bit 5 stays clear gives 31 ones, which no longer agrees
        // with the parity bit, so reading the flags throws.
        driver.poke(63 * 4, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xDF);
        try {
            nfc.getConfigurableBanks();
            fail("lock flags with a wrong parity bit");
        } catch (Exception e) {
            // The exception is cast to CodedException, so any other exception type fails here with
            // a ClassCastException.
            assertEquals(ErrorCode.PARITY_ERROR, ((CodedException) e).getErrorCode());
        }
    }

    @Test
    public void reportsAWrongPasswordAndCannotWriteAProtectedArea() throws Exception {
        // the same driver on an ST25DV04K whose data area (area 2) is write protected by password 1
        DriverTag protectedDriver = driver.onChip(0x24, 128).protect(2, 1, false, true);
        // Built directly instead of through connect, so the isAvailable result can be asserted.
        NfcManager2 nfc = new NfcManager2(new NfcIoAdapter(new NfcVWrapper(NfcV.get(protectedDriver.newTag()))));
        // the build's blank area passwords are refused: isAvailable reports the wrong password
        assertTrue(nfc.isAvailable(RuntimeEnvironment.getApplication()));
        assertTrue(nfc.readHeader());
        // Reading the protected area still works; only the write is refused.
        assertArrayEquals(new byte[]{0x01, 0x50}, read(nfc, 0x49, 4, 2));
        try {
            nfc.sendCommandData(0x49, 5, new byte[]{0x32});
            fail("the area is write protected");
        } catch (CodedException e) {
            // The refused write surfaces as a CodedException carrying BLOCK_LOCKED, not as a
            // ResponseException.
            assertEquals(ErrorCode.BLOCK_LOCKED, e.getErrorCode());
        }
    }
}
