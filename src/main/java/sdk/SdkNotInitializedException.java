package sdk;

/**
 * Thrown when the cloud SDK is used before it has been set up, that is while it has no session.
 */
public class SdkNotInitializedException extends IllegalStateException {

    /**
     * As an IllegalStateException it is unchecked, so callers need not declare it.
     */
    public SdkNotInitializedException(String message) {
        super(message);
    }
}
