package app.nfc.memorybank;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The small driver image (src/test/resources/nfc/small_driver.json) on each chip the app knows:
 * the chip is detected from its IC reference, the header and a bank are read with that chip's
 * commands, and a written bank reads back in a new session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowNfcV.class)
public class ChipTypesTest {

    /**
     * Each call opens a new session on the same tag, so a second connect reads only what the tag
     * kept.
     */
    private static NfcManager2 connect(DriverTag driver) throws Exception {
        NfcManager2 nfc = NfcManager2TagTest.connect(driver);
        assertTrue(nfc.readHeader());
        return nfc;
    }

    /** Reads ALO, writes the PWM pulse width (bank 149, addresses 6-7) and reads it back. */
    private static DriverTag readAndWrite(int icRef, int blocks, ChipType expected) throws Exception {
        DriverTag driver = DriverTag.load("nfc/small_driver.json").onChip(icRef, blocks);
        NfcManager2 nfc = connect(driver);
        assertEquals(expected, nfc.getChip());
        // Two bytes of the ALO bank from address 4, as the image holds them before any write.
        assertArrayEquals(new byte[]{0x01, 0x64}, nfc.sendCommand(0x49, 4, 2).getData());
        assertEquals(ChipResponse.ResponseStatus.SUCCESS,
                nfc.sendCommandData(149, 6, new byte[]{0x20, (byte) 0x83}).getStatus());
        // A new session reads 4 bytes from address 4: the first two are the image's unchanged
        // bytes, and the last two are the ones just written.
        assertArrayEquals(new byte[]{(byte) 0xA0, 0x0F, 0x20, (byte) 0x83}, connect(driver).sendCommand(149, 4, 4).getData());
        return driver;
    }

    private static boolean sent(DriverTag driver, int... prefix) {
        List<byte[]> requests = driver.requests();
        for (byte[] request : requests) {
            // Bytes compare unsigned, and a request shorter than the prefix never matches.
            boolean match = request.length >= prefix.length;
            for (int i = 0; match && i < prefix.length; i++) {
                match = (request[i] & 0xFF) == prefix[i];
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pwmChip() throws Exception {
        // 64 blocks of 4 bytes make the 256 bytes of a 2 kbit chip.
        DriverTag driver = readAndWrite(0x38, 64, ChipType.TYPE_2K_PWM);
        // ISO 15693 request: flags 0x02 and Read Multiple Blocks (0x23) from block 32 with count -
        // 1 = 31, so 32 blocks.
        assertTrue(sent(driver, 0x02, 0x23, 32, 31));
        // Write Single Block (0x21).
        assertTrue(sent(driver, 0x02, 0x21));
    }

    @Test
    public void st25dv4k() throws Exception {
        // 128 blocks of 4 bytes make 512 bytes, the 4 kbit size.
        DriverTag driver = readAndWrite(0x24, 128, ChipType.TYPE_4K_ST25DV);
        assertTrue(sent(driver, 0x02, 0x23, 32, 31));
        // multiple-block write with its block address and count - 1
        assertTrue(sent(driver, 0x02, 0x34));
    }

    @Test
    public void st25dv16k() throws Exception {
        DriverTag driver = readAndWrite(0x26, 512, ChipType.TYPE_16K_ST25DV);
        // extended read: block address and count - 1 on two bytes each, low byte first
        assertTrue(sent(driver, 0x02, 0x33, 32, 0, 31, 0));
    }

    @Test
    public void m24lr4k() throws Exception {
        DriverTag driver = readAndWrite(0x59, 128, ChipType.TYPE_4K_M24LR);
        assertTrue(sent(driver, 0x02, 0x23, 32, 31));
        assertTrue(sent(driver, 0x02, 0x21));
    }

    @Test
    public void m24lr16k() throws Exception {
        // 512 blocks of 4 bytes make 2048 bytes, the 16 kbit size. Flags 0x0A are 0x02 with the
        // 0x08 protocol-extension flag set.
        DriverTag driver = readAndWrite(0x4E, 512, ChipType.TYPE_16K_M24LR);
        // protocol extension: two-byte block addresses
        assertTrue(sent(driver, 0x0A, 0x23, 32, 0, 31));
        assertTrue(sent(driver, 0x0A, 0x21));
    }

    @Test
    public void m24lr16kReadsARangeAcrossA32BlockBoundaryWhole() throws Exception {
        DriverTag driver = DriverTag.load("nfc/typical_driver.json").onChip(0x4E, 512);
        // header tag type 0 (any chip) instead of 1 (ST25DV), checksum byte adjusted to match
        driver.poke(128 + 2, (byte) 0);
        driver.poke(128, (byte) (driver.bytes(128, 1)[0] + 1));
        // multi-channel AOC starts in block 94: 17 bytes from address 4 cover blocks 94-98
        byte[] data = connect(driver).sendCommand(0xC103, 4, 17).getData();
        assertArrayEquals(new byte[]{0x01, 0x02, 0x01, (byte) 0xC2, 0x02, (byte) 0xBC}, java.util.Arrays.copyOf(data, 6));
        // and runs on into the next banks: OWP flags (block 96), ALO-min 10 % (block 97)
        assertEquals(0x00, data[8]);
        assertEquals(0x0A, data[12]);
    }
}
