package codec;

/**
 * Checked exception for data that can't be decoded or encoded: bad hex text, a byte array of the
 * wrong length, a value out of range or a header whose checksum doesn't match.
 */
public class CodecException extends Exception {

    public CodecException(String message) {
        // Only a message is kept, so an exception it replaces is not attached as a cause.
        super(message);
    }
}
