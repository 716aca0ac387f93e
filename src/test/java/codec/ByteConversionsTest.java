package codec;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/** The byte and hex rules the NFC memory-bank readers and writers rely on. */
public class ByteConversionsTest {

    @Test
    public void twoByteValuesAreBigEndianAndUnsigned() throws CodecException {
        // A channel level written for AOC reads back the same, high byte first.
        byte[] level = ByteConversions.intToUnsignedShortBytes(0xC350);
        // 0xC350 is 50000, above the signed short range, so both bytes must be read as unsigned.
        assertArrayEquals(new byte[]{(byte) 0xC3, 0x50}, level);
        assertEquals(0xC350, ByteConversions.bytes2ToInt(level));
        // Only exactly two bytes are accepted; a longer array throws instead of being cut.
        assertThrows(CodecException.class, () -> ByteConversions.bytes2ToInt(new byte[]{1, 2, 3}));
    }

    @Test
    public void hexRoundTripsInUpperCaseAndRejectsBadText() throws CodecException {
        byte[] data = {0x00, (byte) 0xAB, 0x7F, (byte) 0xFF};
        assertEquals("00AB7FFF", ByteConversions.toBase16(data));
        // Input may mix cases; output is always upper case.
        assertArrayEquals(data, ByteConversions.hexToBytes("00ab7fFF"));
        assertThrows(CodecException.class, () -> ByteConversions.hexToBytes("0G"));
        // Odd-length text is rejected as well as non-hex digits.
        assertThrows(CodecException.class, () -> ByteConversions.hexToBytes("ABC"));
    }

    @Test
    public void hexIdsBecomeNumbersUnlessTheyOverflow() throws CodecException {
        // A read GTIN is shown as a decimal number; an unset id (all F) stays hex.
        assertEquals(8712345678906L, ByteConversions.hexToLong(ByteConversions.toBase16(
                new byte[]{0x00, 0x07, (byte) 0xEC, (byte) 0x80, 0x44, (byte) 0xF4, 0x3A})));
        // 2^64 - 1 does not fit a signed long, so it throws instead of wrapping to -1.
        assertThrows(CodecException.class, () -> ByteConversions.hexToLong("FFFFFFFFFFFFFFFF"));
    }
}
