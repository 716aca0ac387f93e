package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeyAes {
    @JsonProperty("key")
    private byte[] m_key;

    @JsonProperty("keyLen")
    private long m_keyLen;

    @JsonProperty("type")
    private AesKeyType m_type;

    /**
     * Clear fields
     */
    public void clear() {
        // Zeroes the stored array in place. Since setKey() keeps the caller's array rather than a
        // copy, the caller's bytes are overwritten too.
        if (m_key != null) {
            for (int i = 0; i < m_key.length; i++) {
                m_key[i] = 0;
            }
        }

        m_keyLen = 0;
        // The type resets to Aes128Key even though no key remains.
        m_type = AesKeyType.Aes128Key;
    }

    /**
     * Key length in bytes
     *
     * @return length of key in bytes
     */
    public long keyLen() {
        return m_keyLen;
    }

    /**
     * AES key, at most 32 bytes
     *
     * @param key key data
     */
    public void setKey(byte[] key) {
        // The length check runs before anything is stored, so a rejected key leaves the old key
        // and length untouched. keyLen follows the array length, but the type is not derived from
        // it; a 16-byte key with Aes256Key is accepted.
        if (key != null) {
            if (key.length > 32)
                throw new IllegalArgumentException("The maximum key length is limited to 32 bytes");
            m_keyLen = key.length;
        } else {
            m_keyLen = 0;
        }

        m_key = key;
    }

    /**
     * AES key type
     * @param type key type
     */
    public void setType(AesKeyType type) {
        m_type = type;
    }

    /**
     * AES key type
     *
     * @return type of key
     */
    public AesKeyType type() {
        return m_type;
    }

    public enum AesKeyType {
        Aes128Key(0),
        Aes192Key(1),
        Aes256Key(2);

        private final int value;

        private AesKeyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns null for any id other than 0, 1 or 2.
         */
        public static AesKeyType fromValue(int id) {
            for (AesKeyType keyType : AesKeyType.values()) {
                if (keyType.value == id) {
                    return keyType;
                }
            }

            return null;
        }
    }
}
