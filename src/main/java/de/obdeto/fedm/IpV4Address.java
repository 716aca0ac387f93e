/*
 * Holds address bytes and reads them as unsigned values; toString joins them with dots, and a null
 * array counts as empty.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IpV4Address {
    @JsonProperty("array")
    private byte[] m_array;

    public int at(int pos) {
        // Masking turns byte -64 into 192. A pos outside the array throws
        // ArrayIndexOutOfBoundsException.
        return m_array == null ? 0 : (int) m_array[pos] & 0xFF;
    }

    int size() {
        return m_array == null ? 0 : m_array.length;
    }

    @Override
    public String toString() {
        if (m_array == null)
            return "";

        StringBuilder sb = new StringBuilder(m_array.length * 4);

        for (int i = 0; i < m_array.length; i++) {
            if (i > 0) {
                sb.append(".");
            }
            sb.append((int) m_array[i] & 0xFF);
        }

        return sb.toString();
    }
}
