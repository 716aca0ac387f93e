package oempassword;

import codec.ByteConversions;

import io.cache.Model;

/**
 * The OEM write password of a driver, four bytes; 00000000 and FFFFFFFF mean no password.
 */
public class OemPasswordModel implements Model {

    /**
     * Four zero bytes until a read, which count as no password.
     */
    private byte[] password = new byte[4];

    public byte[] getPassword() {
        return password;
    }

    /**
     * Package-private, so only the reader in this package sets the bytes. The array is kept as
     * given.
     */
    void setPassword(byte[] password) {
        this.password = password;
    }

    /**
     * The four entered numbers must equal the four password bytes, each read as 0 to 255.
     */
    public boolean checkPassword(int first, int second, int third, int fourth) {
        int[] entered = {first, second, third, fourth};
        for (int i = 0; i < entered.length; i++) {
            // Each byte is compared unsigned, so byte 0xFF matches an entered 255, not -1.
            if (ByteConversions.toUnsignedInt(password[i]) != entered[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // The password itself is not logged.
        return "OemPasswordModel{password=[hidden]}";
    }
}
