/*
 * Groups NXP types used by its subclasses: a second SystemInfo holder mapped by Jackson, and two
 * enums that convert between names and integer codes. No operations are declared here, so
 * subclasses pair these types with their own JNI calls.
 */
package de.obdeto.fedm.taghandler;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ThIso15693_NXP extends ThIso15693 {
    /**
     * Separate from ThIso15693.SystemInfo and not a subclass of it. Within this class and its
     * subclasses the simple name SystemInfo means this one, and the subclasses write
     * ThIso15693_NXP.SystemInfo explicitly.
     */
    public static class SystemInfo {
        @JsonProperty("protectionPointerConditions")
        private byte m_protectionPointerConditions;
        @JsonProperty("protectionPointerAddress")
        private long m_protectionPointerAddress;
        @JsonProperty("lockBits")
        private byte m_lockBits;
        /**
         * Returned as the same list object, so changes made through the accessor's result affect
         * this holder.
         */
        @JsonProperty("featureFlags")
        private List<Long> m_featureFlags;

        public List<Long> featureFlags() {
            return m_featureFlags;
        }

        public byte lockBits() {
            return m_lockBits;
        }

        public long protectionPointerAddress() {
            return m_protectionPointerAddress;
        }

        public byte protectionPointerConditions() {
            return m_protectionPointerConditions;
        }
    }

    /**
     * ReadWriteProtected's 17 is 16 | 1, the WriteProtected and ReadWriteProtectedByReadPwd codes
     * combined. protectPage takes a byte, and the largest code, 17, fits: (byte)
     * WriteProtected.getValue() is 16.
     */
    public enum ProtectionStatus {
        Public(0),
        ReadWriteProtectedByReadPwd(1),
        WriteProtected(16),
        ReadWriteProtected(17);

        private final int value;

        ProtectionStatus(int value) {
            this.value = value;
        }

        /**
         * Linear search over values(). An unmatched code such as 2 returns null, so a result must
         * be checked before use.
         */
        public static ProtectionStatus fromValue(int value) {
            for (ProtectionStatus v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return null;
        }

        public int getValue()  {
            return value;
        }
    };

    public enum PasswordIdentifier {
        Read(0x01),
        Write(0x02),
        Privacy(0x04),
        Destroy(0x08),
        EAS_AFI(0x10);

        /**
         * Each identifier is a single bit, and this matches exact values only. A combined mask
         * such as 0x03 (Read | Write) therefore returns null, not an identifier.
         */
        public static PasswordIdentifier fromValue(int value) {
            for (PasswordIdentifier v : values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return null;
        }

        public int getValue()  {
            return value;
        }

        private final int value;

        PasswordIdentifier(int value) {
            this.value = value;
        }
    }
}
