/*
 * Keeps a 64-bit layout configuration word in which single bits select optional identification
 * fields: date, time, MAC address, customer reader id, location and two customer fields. Each bit
 * has its own query and use method, built on the isBit and setBit helpers. setLayoutConfiguration
 * replaces the whole word and always clears bit 25.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReaderIdentificationLayout {

    public static final byte ModeAntenna    = (byte)0x10;
    public static final byte ModeMore       = (byte)0x80;
    public static final byte ModeTrList     = (byte)0x08;

    public void clear() {
        m_layoutConfiguration = 0;
    }
    public boolean isCustomerField1() {
        return isBit(m_layoutConfiguration, 29);
    }
    public boolean isCustomerField2() {
        return isBit(m_layoutConfiguration, 30);
    }
    public boolean isCustomerLocation() {
        return isBit(m_layoutConfiguration, 28);
    }
    public boolean isCustomerReaderId() {
        return isBit(m_layoutConfiguration, 27);
    }
    public boolean isDate() {
        return isBit(m_layoutConfiguration, 0);
    }
    /**
     * True only when no bit at all is set, including bits that have no named getter.
     */
    public boolean isEmpty() {
        return m_layoutConfiguration == 0;
    }
    public boolean isMacAddress() {
        return isBit(m_layoutConfiguration, 26);
    }
    public boolean isTime() {
        return isBit(m_layoutConfiguration, 1);
    }
    public long layoutConfiguration() {
        return m_layoutConfiguration;
    }

    /* Bit 25 (0x2000000) cannot be set through this method */
    public void setLayoutConfiguration(long layoutConfiguration) {
        // Example: passing 0x2000003 stores 0x3, which leaves isDate and isTime true and bit 25
        // cleared. The use methods touch only bits 0, 1 and 26 to 30, so none of them sets bit 25
        // either.
        m_layoutConfiguration = (layoutConfiguration & ~0x2000000L);
    }

    public void useCustomerField1(boolean doUse) {
        m_layoutConfiguration = setBit(m_layoutConfiguration, 29, doUse);
    }
    public void useCustomerField2(boolean doUse) {
        m_layoutConfiguration = setBit(m_layoutConfiguration, 30, doUse);
    }
    public void useCustomerLocation(boolean doUse) {
        m_layoutConfiguration = setBit(m_layoutConfiguration, 28, doUse);
    }
    public void useCustomerReaderId(boolean doUse) {
        m_layoutConfiguration = setBit(m_layoutConfiguration, 27, doUse);
    }
    public void useDate(boolean doUse) {
        m_layoutConfiguration = setBit(m_layoutConfiguration, 0, doUse);
    }
    public void useMacAddress(boolean doUse) {
        m_layoutConfiguration = setBit(m_layoutConfiguration, 26, doUse);
    }
    public void useTime(boolean doUse) {
        m_layoutConfiguration = setBit(m_layoutConfiguration, 1, doUse);
    }

    /**
     * Shifts 1L rather than an int 1, so bit numbers from 32 to 63 reach the long instead of
     * wrapping around the 32-bit shift range.
     */
    private static boolean isBit(long bits, int bitNo) {
        return (bits & (1L << bitNo)) != 0;
    }
    /**
     * Sets or clears one bit and keeps the rest, so setBit(0x3, 1, false) gives 0x1.
     */
    private static long setBit(long bits, int bitNo, boolean doSet) {
        long bit = (1L << bitNo);
        return (doSet) ? (bits | bit) : (bits & ~bit);
    }

    private @JsonProperty("layoutConfiguration") long m_layoutConfiguration;
}
