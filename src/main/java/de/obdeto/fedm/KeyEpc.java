package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeyEpc {
    @JsonProperty("key")
    private byte[] m_key;

    /**
     * Clear fields
     */
    public void clear() {
        if (m_key != null) {
            for (int i = 0; i < m_key.length; i++) {
                m_key[i] = 0;
            }
        }
    }

    /**
     * Key, which shall be exactly 4 bytes
     *
     * @param key key data
     */
    public void setKey(byte[] key) {
        // Null is accepted and drops the reference. Any other length than 4 throws before the old
        // key is replaced. The array is stored as given, so clear() also zeroes the caller's
        // array.
        if (key != null && key.length != 4)
            throw new IllegalArgumentException("The key length must be 4 bytes");

        m_key = key;
    }
}
