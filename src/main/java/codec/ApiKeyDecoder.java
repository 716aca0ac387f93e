package codec;

/**
 * Decodes the encrypted NFC area passwords that NfcManager2 keeps, keyed by the app's package
 * name. This build holds the ciphertexts blank and carries no decoder: every call decodes nothing
 * and gives an empty password, which NfcManager2 presents to the tag like any other.
 */
public abstract class ApiKeyDecoder {

    public static byte[] decryptApiKey(String encryptedKey, String packageName) {
        // Both arguments are ignored, so every call returns a new zero-length array.
        return new byte[0];
    }
}
