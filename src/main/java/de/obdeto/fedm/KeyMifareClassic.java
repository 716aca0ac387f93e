package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeyMifareClassic {
    public enum KeyType {
        KeyA(0x00),
        KeyB(0x01),
        ;

        /**
         * Returns null for any value other than 0 or 1, so callers must check before
         * dereferencing.
         */
        public static KeyType fromValue(int value) {
            for (KeyType t : KeyType.values()) {
                if (t.value == value) {
                    return t;
                }
            }

            return null;
        }

        public int getValue() {
            return value;
        }

        private final int value;

        KeyType(int value) {
            this.value = value;
        }
    }
    /**
     * Serialized by Jackson under the names given here, so renaming these fields does not change
     * the wire format but changing the annotation does.
     */
    @JsonProperty("type")
    private KeyType m_type;

    @JsonProperty("key")
    private byte[] m_key;

    /**
     * Zeroes the key bytes and resets the key type to KeyA.
     */
    public void clear() {
        // Overwrites the caller's array in place, so any other reference to the same array also
        // sees zeros.
        if (null != m_key) {
            for (int i = 0; i < m_key.length; i++) {
                m_key[i] = 0;
            }
        }
        m_type = KeyType.KeyA;
    }

    /**
     * Sets the key.
     *
     * @param key The key, 6 bytes long or {@code null}.
     * @throws IllegalArgumentException {@code key} is not 6 bytes long.
     */
    public void setKey(final byte[] key) {
        // Null is accepted and leaves no key set; any non-null array must be exactly 6 bytes.
        if (null != key && 6 != key.length) {
            throw new IllegalArgumentException("Key length must be 6 bytes");
        }
        // The array is stored by reference, so later changes by the caller alter this key and
        // clear() wipes the caller's bytes.
        m_key = key;
    }

    /**
     * Sets the key type.
     *
     * @param keyType The type of the key to use.
     */
    public void setType(final KeyType keyType) {
        m_type = keyType;
    }

    /**
     * Returns the key type.
     *
     * @return The key type.
     */
    public KeyType type() {
        return m_type;
    }
}
