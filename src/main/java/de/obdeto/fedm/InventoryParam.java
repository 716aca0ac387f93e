/*
 * Collects the options for an inventory call: an auto flag, a mode byte of flag bits, an antenna
 * mask, a response time and at most two transponder types. The setters keep the mode bits in step
 * with these values. Antenna selection and response time exclude each other.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InventoryParam {
    public static final byte ModeResponseTime = 0x40;
    public static final byte ModeAntenna = 0x10;
    public static final byte ModeTrList = 0x08;
    /**
     * Needs the cast because 0x80 is 128, outside the byte range; the stored value is -128, which
     * has the bit pattern 0x80.
     */
    public static final byte ModeMore = (byte) 0x80;

    @JsonProperty("auto")
    private boolean m_auto;

    @JsonProperty("mode")
    private byte m_mode;

    @JsonProperty("antennas")
    private byte m_antennas;

    @JsonProperty("trList")
    private List<Integer> m_trList = new ArrayList<>(2);

    @JsonProperty("responseTime")
    private int m_responseTime;

    public InventoryParam() {
        clear();
    }

    public InventoryParam(byte mode) {
        clear();
        m_mode = mode;
    }

    public boolean addTransponderType(int transponderType) {

        if (m_trList == null) {
            m_trList = new ArrayList<>(2);
        }

        // Caps the list at two entries: a third call returns false and leaves both the list and
        // the mode unchanged.
        if (m_trList.size() >= 2) {
            return false;
        }

        m_trList.add(transponderType);

        m_mode |= ModeTrList;

        return true;
    }


    public byte antennas() {
        return m_antennas;
    }


    public void clear() {
        m_auto = true;
        m_mode = 0;
        m_antennas = 0;
        // -1 marks that no response time is set. Because the mode is reset to 0, ModeTrList is
        // dropped along with the emptied list.
        m_responseTime = -1;
        if (m_trList != null) {
            m_trList.clear();
        }
    }

    public boolean isAuto() {
        return m_auto;
    }

    public boolean isModeAntenna() {
        return (m_mode & ModeAntenna) != 0;
    }

    public boolean isModeTrList() {
        return (m_mode & ModeTrList) != 0;
    }

    public byte mode() {
        return m_mode;
    }

    public int responseTime() {
        return m_responseTime;
    }

    /**
     * Example: with mode 0x40 and response time 100, setAntennas(0x03) leaves mode 0x10 and
     * response time -1. By contrast, setAntennas(0) only clears the 0x10 bit.
     */
    public void setAntennas(byte antennas) {
        m_antennas = antennas;
        if (m_antennas == 0) {
            setMode(ModeAntenna, false);
        } else {
            setMode(ModeAntenna, true);
            setMode(ModeResponseTime, false);
            m_responseTime = -1;
        }
    }

    public void setMode(byte mode, boolean enable) {
        if (enable) {
            m_mode |= mode;
        } else {
            // The ~ operator widens to int, so the result is cast back to byte. For example,
            // clearing 0x10 from mode 0x50 leaves 0x40.
            m_mode = (byte) (m_mode & (byte) ~mode);
        }
    }

    public void setResponseTime(int responseTime) {
        m_responseTime = responseTime;

        // A value of zero or less is still stored, but it only clears the 0x40 bit.
        if (responseTime <= 0) {
            setMode(ModeResponseTime, false);
        } else {
            setMode(ModeResponseTime, true);
            setMode(ModeAntenna, false);
            m_antennas = 0;
        }
    }

    public List<Integer> trList() {
        return Collections.unmodifiableList(m_trList);
    }
}
