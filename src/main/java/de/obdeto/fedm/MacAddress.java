package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;

/**
 * MAC address held as a raw byte array that Jackson fills through the "array" property.
 */
public class MacAddress {
    @JsonProperty("array")
    private byte[] m_array;

    /**
     * Returns a string representation of the MAC address, formatted as follows:<br>
     * "XX:XX:XX:XX:XX:XX", with XX as 2 digit hex numbers.<br>
     *
     * @return The string representation of the MAC address.
     */
    @Override
    public String toString() {
        return toString(m_array);
    }

    static String toString(byte[] array) {
        // A null array prints as an empty string instead of throwing.
        if (null == array) {
            return "";
        }

        // Capacity of 3 chars per byte covers two hex digits plus a separator.
        StringBuilder sb = new StringBuilder(array.length * 3);
        for (int i = 0; i < array.length; i++) {
            // add separator
            if (i > 0) {
                sb.append(":");
            }

            // append byte as unsigned hex value
            sb.append(String.format("%02X", (int)(array[i]&0xFF)));
        }

        return sb.toString();
    }
    /**
     * Access an element of the address.
     *
     * @param i An address array index.
     * @return  The MAC address element at index i.
     */
    public int at(int i) {
        // Returns 0 when no address is set; with an array, an index out of range still throws.
        return (null == m_array) ? 0 : (m_array[i]&0xFF);
    }

    /**
     * Returns the number of elements of the MAC address
     *
     * @return The number of bytes, or 0 if no address is set.
     */
    int size() {
        return (null == m_array) ? 0 : m_array.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MacAddress other = (MacAddress)obj;
        // Compares contents, so two instances with equal bytes are equal, and two with null arrays
        // are equal too.
        return Arrays.equals(m_array, other.m_array);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Built from the array contents to stay consistent with equals.
        result = prime * result + Arrays.hashCode(m_array);
        return result;
    }
}
