/*
 * Turns a Base64 ciphertext and a Base64 IV into UTF-8 text, using a fixed key held in the method;
 * every failure is logged and rethrown as IllegalArgumentException.
 */
package app.profile;

import logging.FileLogger;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class for AES decryption using AES/CBC/NoPadding.
 */
public abstract class DcfAesHelper {

    /**
     * Decrypts the given Base64-encoded payload using AES/CBC/NoPadding.
     *
     * @param payload Base64-encoded payload.
     * @param iv      Base64-encoded initialization vector.
     * @return Decrypted plaintext.
     */
    public static String decrypt(String payload, String iv) {
        try {
            // The IV must decode to 16 bytes, the AES block size, or cipher.init throws and the
            // generic catch reports it.
            byte[] decodedIv = Base64.getDecoder().decode(iv.getBytes(StandardCharsets.UTF_8));
            byte[] decodedKey = Base64.getDecoder().decode("<BASE64_AES_KEY_PLACEHOLDER>".getBytes(StandardCharsets.UTF_8));
            byte[] decodedPayload = Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8));

            // NoPadding requires the decoded payload to be a multiple of 16 bytes, such as 32 or
            // 48; a 40-byte payload makes doFinal throw.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec key = new SecretKeySpec(decodedKey, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(decodedIv);

            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

            byte[] decryptedBytes = cipher.doFinal(decodedPayload);
            // trim removes leading and trailing characters at or below U+0020, so zero or space
            // fill in the last block is not returned.
            return new String(decryptedBytes, StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            // Base64 decode errors arrive here, and so does any other IllegalArgumentException
            // raised in the try.
            FileLogger.error("DcfAesHelper", "Invalid Base64 input: " + e.getMessage());
            throw new IllegalArgumentException("Invalid input for decryption", e);
        } catch (Exception e) {
            FileLogger.error("DcfAesHelper", "Decryption failed: " + e.getMessage());
            throw new IllegalArgumentException("Decryption failed", e);
        }
    }

}
