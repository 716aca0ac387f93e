package de.obdeto.fedm.taghandler;

/**
 * Tag handler class for ISO 15693 STM tags. This class is just a container for the password number enum.
 */
public class ThIso15693_STM extends ThIso15693 {

    /**
     * Password enumeration for STM read/write commands.
     */
    public enum PasswordNumber {

        /// Password_CFG.
        Password_CFG(0),

        /// Password 1.
        Password1(1),

        /// Password 2.
        Password2(2),

        /// Password 3.
        Password3(3);

        /**
         * This is the numeric code that native code and fromValue use. Password_CFG is 0 and
         * Password1 to Password3 are 1 to 3.
         */
        private final int value;

        private PasswordNumber(int value) {
            this.value = value;
        }

        /**
         * Gets the enum with the specified value.
         * @param value The value.
         * @return The enum or <c>null</c> if not existing.
         */
        public static PasswordNumber fromValue(int value) {
            // Linear search over the four constants. An unknown value, such as 4 or -1, returns
            // null and not an exception, so callers must check for null.
            for (PasswordNumber v : PasswordNumber.values()) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return null;
        }

        /**
         * Gets the value of the enum.
         * @return The value.
         */
        public int getValue() {
            return value;
        }
    };
}
