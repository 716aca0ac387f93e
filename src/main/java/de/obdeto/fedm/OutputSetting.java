package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Direct control of the digital outputs of a reader.
 */
public class OutputSetting {
    /**
     * Sets all class's members to default values corresponding
     * to the default-constructed class object.
     */
    public void clear() {
        m_outN = 0x00;
        m_outS = 0x00;
        // 0xFFFF is the default hold time, used both here and in the two-argument constructor.
        m_holdTime = 0xFFFF;
    }

    public void setHoldTime(int holdTime) {
        m_holdTime = holdTime;
    }

    /**
     * Returns the hold time.
     *
     * @return The hold time of the digital output.<br>
     */
    public int holdTime() {
        return m_holdTime;
    }

    /**
     * Constructs an OutputSetting instance with the default hold time 0xFFFF.
     *
     * @param outN Control setting for digital output N.<br>
     * @param outS Control setting for digital output S.<br>
     */
    public OutputSetting(byte outN, byte outS) {
        // Delegates with 0xFFFF so both constructors share the same default hold time.
        this(outN, outS, 0xFFFF);
    }

    /**
     * Constructs the object.
     * outN   Control setting for digital output N.<br>
     * outS   Control setting for digital output S.<br>
     * holdTime     The hold time in ms.<br>
     */
    public OutputSetting(byte outN, byte outS, int holdTime) {
        // Values are stored as given, with no range check on the outputs or the hold time.
        m_outN = outN;
        m_outS = outS;
        m_holdTime = holdTime;
    }

    /**
     * Constructor. Sets all members to their default values.
     */
    public OutputSetting() {
        clear();
    }

    public byte outN() {
        return m_outN;
    }

    public byte outS() {
        return m_outS;
    }

    public void setOutN(byte outN) {
        m_outN = outN;
    }

    public void setOutS(byte outS) {
        m_outS = outS;
    }

    @JsonProperty("outN")
    private byte m_outN;

    @JsonProperty("outS")
    private byte m_outS;

    @JsonProperty("holdTime")
    private int m_holdTime;
}
