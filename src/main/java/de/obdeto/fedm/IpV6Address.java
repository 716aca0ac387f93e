/*
 * Holds address bytes that at reads one at a time as unsigned values 0 to 255; at returns 0 when
 * the array is null.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IpV6Address {
    @JsonProperty("array")
    private byte[] m_array;

    public int at(int pos) {
        return m_array == null ? 0 : (int) m_array[pos] & 0xFF;
    }

    int size() {
        return m_array == null ? 0 : m_array.length;
    }

    @Override
    public String toString() {
        return "";
    }
}
