/*
 * Holds a DESFire key as Jackson-serialized fields: an authentication mode, the key bytes, and a
 * length that setKey keeps in step with them. fromValue maps a numeric code back to a mode and
 * returns null for an unknown code; for example, 6 gives null. clear zeroes the existing array in
 * place, so anything sharing that array also sees zeros.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class KeyMifareDesfire {

    public enum AuthenticationMode {
        DESFireNativeTDES(0),
        StandardTDES(1),
        DESFireNativeDES(2),
        StandardDES(3),
        _3KTDES(4),
        AES(5),;

        public static AuthenticationMode fromValue(int value) {
            for (AuthenticationMode t : AuthenticationMode.values()) {
                if (t.value == value) {
                    return t;
                }
            }

            return null;
        }

        public int getValue() {
            return value;
        }

        private AuthenticationMode(int value) {
            this.value = value;
        }

        private final int value;
    }
    @JsonProperty("authMode")
    private AuthenticationMode m_authMode;

    @JsonProperty("keyLen")
    private long m_keyLen;

    @JsonProperty("key")
    private byte[] m_key;

    /**
     * Zeroes the key bytes, resets the key length to 0 and the
     * authentication mode to DESFireNativeTDES.
     */
    public void clear() {
        if (null != m_key) {
            for (int i = 0; i < m_key.length; i++) {
                m_key[i] = 0;
            }
        }
        m_keyLen = 0;
        m_authMode = AuthenticationMode.DESFireNativeTDES;
    }

    public long keyLen() {
        return m_keyLen;
    }

    public void setAuthMode(AuthenticationMode authMode) {
        m_authMode = authMode;
    }

    public void setKey(byte[] key) {
        if (key != null) {
            // An oversized key is rejected before any field changes, so a failed call leaves the
            // previous key and length intact.
            if (key.length > 24) {
                throw new IllegalArgumentException("The maximum key length is limited to 24 bytes");
            }
            // The length mirrors the array; for example, a 16-byte key gives keyLen 16, and null
            // gives 0.
            m_keyLen = key.length;
        } else {
            m_keyLen = 0;
        }
        m_key = key;
    }

    public AuthenticationMode authMode() {
        return m_authMode;
    }
}
