package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

//! Layout and usage of BRM data fields

// Each bit read/write function represents a corresponding data field flag within trData1, trData2 or trData3

public class BrmLayout {

    /**
     * The mask is cast to byte, so bit 7 yields 0x80 as a negative byte; the AND still tests it
     * correctly, e.g. value 0x80 gives a non-zero result.
     */
    private static boolean isBit(byte value, int bit) {
        return (value & (byte)(1 << bit)) != 0;
    }

    /**
     * Returns a new byte with only the given bit changed, e.g. value 0x01, bit 4, enable gives
     * 0x11; disable on 0x11 gives 0x01.
     */
    private static byte setBit(byte value, int bit, boolean enable) {
        byte mask = (byte)(1 << bit);

        if(enable) {
            return (byte)(value | mask);
        } else {
            return (byte)(value & (~mask));
        }
    }

    /**
     * The three flag bytes are serialized as raw bytes; each bit is one data field flag in the
     * layout below.
     */
    @JsonProperty("trData1")
    private byte m_trData1;

    @JsonProperty("trData2")
    private byte m_trData2;

    @JsonProperty("trData3")
    private byte m_trData3;

    // Initialize object
    public BrmLayout() {
        clear();
    }

    public void clear() {
        // Clear all data fields
        m_trData1 = 0;
        m_trData2 = 0;
        m_trData3 = 0;
    }

    public boolean isActOnEpc() {
        return isBit(m_trData3, 6);
    }

    public boolean isAfiDsfid() {
        return isBit(m_trData2, 2);
    }

    public boolean isAntExt() {
        return isBit(m_trData2, 4);
    }

    public boolean isAntStore() {
        return isBit(m_trData3, 1);
    }

    public boolean isAntenna() {
        return isBit(m_trData1, 4);
    }

    public boolean isChangeAfi() {
        return isBit(m_trData3, 4);
    }

    public boolean isChangeEas() {
        return isBit(m_trData3, 6);
    }

    public boolean isComPrefix() {
        return isBit(m_trData3, 0);
    }

    public boolean isDate() {
        return isBit(m_trData1, 6);
    }

    public boolean isDb() {
        return isBit(m_trData1, 1);
    }

    public boolean isDbMsbFirst() {
        return isBit(m_trData1, 3);
    }

    public boolean isDirection() {
        return isBit(m_trData2, 5);
    }

    public boolean isDistance() {
        return isBit(m_trData3, 2);
    }

    public boolean isEas() {
        return isBit(m_trData1, 2);
    }

    public boolean isIdd() {
        return isBit(m_trData1, 0);
    }

    public boolean isInput() {
        return isBit(m_trData2, 0);
    }

    public boolean isMac() {
        return isBit(m_trData2, 1);
    }

    public boolean isRdComplete() {
        return isBit(m_trData3, 3);
    }

    public boolean isScannerId() {
        return isBit(m_trData2, 2);
    }

    public boolean isSeek() {
        return isBit(m_trData3, 5);
    }

    public boolean isTagStat() {
        return isBit(m_trData2, 3);
    }

    public boolean isTime() {
        return isBit(m_trData1, 5);
    }

    /**
     * Bit 7 of trData1 states whether trData2 is in use, chaining the bytes.
     */
    public boolean isTrData2() {
        return isBit(m_trData1, 7);
    }

    /**
     * Bit 7 of trData2 states whether trData3 is in use, in the same way as bit 7 of trData1 for
     * trData2.
     */
    public boolean isTrData3() {
        return isBit(m_trData2, 7);
    }

    /**
     * Replaces all eight flags of the byte at once; later use* calls then change single bits of
     * this value.
     */
    public void setTrData1(byte trData1) {
        m_trData1 = trData1;
    }

    public void setTrData2(byte trData2) {
        m_trData2 = trData2;
    }

    public void setTrData3(byte trData3) {
        m_trData3 = trData3;
    }

    public byte trData1() {
        return m_trData1;
    }

    public byte trData2() {
        return m_trData2;
    }

    public byte trData3() {
        return m_trData3;
    }

    // Enable/disable function: Act on EPC
    public void useActOnEpc(boolean use) {
        m_trData3 = setBit(m_trData3, 6, use);
    }

    // Enable/disable function: Application family identifier / DSFID
    public void useAfiDsfid(boolean use) {
        m_trData2 = setBit(m_trData2, 2, use);
    }

    // Enable/disable function: Extended antenna status
    public void useAntExt(boolean use) {
        m_trData2 = setBit(m_trData2, 4, use);
    }

    // Enable/disable function: Antenna memory
    public void useAntStore(boolean use) {
        m_trData3 = setBit(m_trData3, 1, use);
    }

    // Enable/disable function: Antenna
    public void useAntenna(boolean use) {
        m_trData1 = setBit(m_trData1, 4, use);
    }

    // Enable/disable function: Change application family identifier / DSFID
    public void useChangeAfi(boolean use) {
        m_trData3 = setBit(m_trData3, 4, use);
    }

    // Enable/disable function: Change EAS
    public void useChangeEas(boolean use) {
        m_trData3 = setBit(m_trData3, 6, use);
    }

    // Enable/disable function: Common prefix
    public void useComPrefix(boolean use) {
        m_trData3 = setBit(m_trData3, 0, use);
    }

    // Enable/disable function: Date
    public void useDate(boolean use) {
        m_trData1 = setBit(m_trData1, 6, use);
    }

    // Enable/disable function: Tag-transponder datablocks
    public void useDb(boolean use) {
        m_trData1 = setBit(m_trData1, 1, use);
    }

    // Enable/disable function: Byte order of the tag-transponder datablocks
    // false: LSB first - true: MSB first
    public void useDbMsbFirst(boolean use) {
        m_trData1 = setBit(m_trData1, 3, use);
    }

    // Enable/disable function: Direction
    public void useDirection(boolean use) {
        m_trData2 = setBit(m_trData2, 5, use);
    }

    // Enable/disable function: Distance
    public void useDistance(boolean use) {
        m_trData3 = setBit(m_trData3, 2, use);
    }

    // Enable/disable function: EAS
    public void useEas(boolean use) {
        m_trData1 = setBit(m_trData1, 2, use);
    }

    // Enable/disable function: IDD
    public void useIdd(boolean use) {
        m_trData1 = setBit(m_trData1, 0, use);
    }

    // Enable/disable function: Input
    public void useInput(boolean use) {
        m_trData2 = setBit(m_trData2, 0, use);
    }

    // Enable/disable function: MAC address
    public void useMac(boolean use) {
        m_trData2 = setBit(m_trData2, 1, use);
    }

    // Enable/disable function: Read complete
    public void useRdComplete(boolean use) {
        m_trData3 = setBit(m_trData3, 3, use);
    }

    // Enable/disable function: Scanner Id
    public void useScannerId(boolean use) {
        m_trData2 = setBit(m_trData2, 2, use);
    }

    // Enable/disable function: Seek
    public void useSeek(boolean use) {
        m_trData3 = setBit(m_trData3, 5, use);
    }

    // Enable/disable function: Transponder statistics
    public void useTagStat(boolean use) {
        m_trData2 = setBit(m_trData2, 3, use);
    }

    // Enable/disable function: Time
    public void useTime(boolean use) {
        m_trData1 = setBit(m_trData1, 5, use);
    }

    // Enable/disable function: TrData2 is valid or not
    public void useTrData2(boolean use) {
        m_trData1 = setBit(m_trData1, 7, use);
    }

    // Enable/disable function: TrData3 is valid or not
    public void useTrData3(boolean use) {
        m_trData2 = setBit(m_trData2, 7, use);
    }
}
