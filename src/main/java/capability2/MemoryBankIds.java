package capability2;

import infrared.comm.CodeTranslator;

/**
 * Memory bank ids. A bank is named by its DALI bank number and sub-bank, joined as
 * (bank << 8) + sub, for example 100-1 is 25601. The NFC tag names banks by the older one-byte
 * numbers where there is one: normalizeBankId gives the id the tag header uses.
 */
public abstract class MemoryBankIds {

    public static int makeBankId(int bank, int subBank) {
        // Bank 100 with sub-bank 1 gives 25600 + 1 = 25601. subBank must stay within 0..255, or it
        // spills into the bank byte.
        return (bank << 8) + subBank;
    }

    /**
     * Maps a joined id to the id the tag uses: the code table's legacy id where it has one
     * (100-1 becomes 11-0), and a sub-bank 0 id becomes the plain bank number (11-0 is 11, 73-0
     * is 73). Other ids, such as 191-10 (48906), stay as they are, and ids that are plain bank
     * numbers already come back unchanged. Ids outside 0..0xFFFF name no bank and give -1.
     */
    public static int normalizeBankId(int bankId) {
        // Rejects anything but a two-byte id before the table lookup.
        if (bankId < 0 || bankId > 0xFFFF) {
            return -1;
        }
        int id = CodeTranslator.translateCode(bankId, true);
        // Only ids above 0xFF with a zero low byte are folded, so 0x4900 (73-0) becomes 73.
        if (id > 0xFF && (id & 0xFF) == 0) {
            return id >> 8;
        }
        return id;
    }
}
