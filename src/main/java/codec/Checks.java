package codec;

/**
 * Argument checks for the codec layer that fail with a CodecException.
 */
public abstract class Checks {

    public static void check(boolean condition, String message) throws CodecException {
        // The message is built by the caller even when the check passes.
        if (!condition) {
            throw new CodecException(message);
        }
    }
}
