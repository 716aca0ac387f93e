package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON mapping uses the JsonProperty names as keys, not the field names.
 */
public class InputEventItem {
    @JsonProperty("dateTime") private DateTime m_dateTime = new DateTime();

    /**
     *  Bit n stands for input n
     *  for example 0x000000000000001 means input 1 is active
     *  or           0x000000000000002 means input 2 is active
     */
    @JsonProperty("previousInput") private long m_previousInput = 0;

    /**
     *  Bit n stands for input n
     *  for example 0x000000000000001 means input 1 is active
     *  or           0x000000000000002 means input 2 is active
     */
    @JsonProperty("currentInput") private long m_currentInput = 0;

    /**
     * Resets in place. The DateTime object is kept and cleared rather than replaced.
     */
    public void clear() {
        m_dateTime.clear();
        m_previousInput = 0;
        m_currentInput = 0;
    }

    public long currentInput() {
        return m_currentInput;
    }

    public DateTime dateTime() {
        return m_dateTime;
    }

    /**
     * Both bit fields at 0 counts as invalid, which is also the state after clear(). The changed
     * inputs are previous ^ current; for example, 0x1 and 0x3 give 0x2, which is input 2.
     */
    public boolean isValid() {
        return m_previousInput != 0 || m_currentInput != 0;
    }

    public long previousInput() {
        return m_previousInput;
    }
}
