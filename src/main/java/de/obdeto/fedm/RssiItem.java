/*
 * Holds one RSSI reading whose private fields are filled by Jackson from the named JSON
 * properties, since the class has no setters.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RssiItem
{
    @JsonProperty("antennaNumber")
    private int m_antennaNumber;

    @JsonProperty("rawPhaseAngle")
    private int m_rawPhaseAngle;

    @JsonProperty("reserved")
    private int m_reserved;

    @JsonProperty("rssi")
    private int m_rssi;

    @JsonProperty("state")
    private int m_state;

    public int antennaNumber()
    {
        return m_antennaNumber;
    }

    public String antennaNumberToString()
    {
            int nAn;
            int nUhf;
            String sstrTmp;

            // Any negative antenna number gives the empty string instead of digits.
            if (m_antennaNumber < 0)
            {
                return "";
            }

            // The low nibble is the first number and the next nibble is appended only when
            // nonzero; 0x23 gives "3-2", 0x05 gives "5", and 0x10 gives "0-1".
            nAn = m_antennaNumber & 0x0F;
            nUhf = (m_antennaNumber >> 4) & 0x0F;

            sstrTmp = Integer.toString(nAn);

            if (nUhf > 0)
            {            
                sstrTmp += "-" + nUhf;
            }

            return sstrTmp;
    }

    public boolean isValid()
    {
        return (m_antennaNumber >= 1) && (m_rssi >= 0);
    }

    public float phaseAngle()
    {
        // Scales a raw value of 0 to 4096 onto degrees; 1024 gives 90.0 and 2048 gives 180.0.
        return ((float) m_rawPhaseAngle) * 360.0f / 4096.0f;
    }

    public int rawPhaseAngle()
    {
        return m_rawPhaseAngle;
    }

    public int reserved()
    {
        return m_reserved;
    }

    public int rssi()
    {
        return m_rssi;
    }

    public int state()
    {
        return m_state;
    }
}
