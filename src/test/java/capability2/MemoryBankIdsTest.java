package capability2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Bank ids: how a DALI bank and sub-bank become the id the NFC tag's header uses. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBankIdsTest {

    @Test
    public void bankAndSubBankJoinIntoOneId() {
        // The id is bank * 256 + sub-bank: 100 * 256 + 1 = 25601, 191 * 256 + 10 = 0xBF0A, 149 *
        // 256 = 38144.
        assertEquals(25601, MemoryBankIds.makeBankId(100, 1));
        assertEquals(0xBF0A, MemoryBankIds.makeBankId(191, 10));
        assertEquals(38144, MemoryBankIds.makeBankId(149, 0));
    }

    @Test
    public void idsNormalizeToTheTagsBankNumbers() {
        // Banks with a legacy number in the code table: ALO 200-8 is 0x49, AOC 207-7 is 0x72,
        // Dynadim 100-3 is 0x0D, MTP 207-6 is 113.
        assertEquals(0x49, MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(200, 8)));
        assertEquals(0x72, MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(207, 7)));
        assertEquals(0x0D, MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(100, 3)));
        assertEquals(113, MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(207, 6)));
        // Sub-bank 0 is the plain bank number; other sub-banks without a legacy number stay.
        assertEquals(0x23, MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(35, 0)));
        // 35 and 149 with sub-bank 0 both come back as the bare bank number (0x23 is 35).
        assertEquals(149, MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(149, 0)));
        // 193-3 has no legacy number, so the full id 193 * 256 + 3 stays.
        assertEquals(0xC103, MemoryBankIds.normalizeBankId(MemoryBankIds.makeBankId(193, 3)));
        // Numbers the tag uses already come back unchanged; what names no bank is -1.
        assertEquals(0x49, MemoryBankIds.normalizeBankId(0x49));
        // Values already below 256 pass through unchanged, 0 included.
        assertEquals(0, MemoryBankIds.normalizeBankId(0));
        assertEquals(-1, MemoryBankIds.normalizeBankId(-1));
        // Anything outside 0-0xFFFF names no bank and gives -1.
        assertEquals(-1, MemoryBankIds.normalizeBankId(0x10000));
    }
}
