package share;

/**
 * Thrown by ShareHelper when the data can't be handed to another app: no activity, an attachment
 * that is missing or outside the file provider's paths, or no app to take the intent.
 */
public class ShareDataException extends Exception {

    /**
     * The exception is checked, so callers of ShareHelper must handle or declare it.
     */
    public ShareDataException(String message) {
        super(message);
    }

    public ShareDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
