package codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash of the text a QR code carries (the AOC current as a decimal string), compared with the
 * code's "hash" field: SHA-256 over the UTF-8 bytes, written as lower-case hex.
 */
public abstract class HashUtil {

    private static final String ALGORITHM = "SHA-256";

    /**
     * For example hash("350") gives the 64-character hex form of SHA-256("350").
     */
    public static String hash(String text) throws NoSuchAlgorithmException {
        // A new digest per call, because MessageDigest instances keep state and are not safe to
        // share.
        MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
        byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask stops sign extension, for example byte 0xAB gives "ab". Every byte gives
            // two digits, so the result is always 64 characters.
            hex.append(Character.forDigit((b >> 4) & 0x0F, 16));
            hex.append(Character.forDigit(b & 0x0F, 16));
        }
        return hex.toString();
    }
}
