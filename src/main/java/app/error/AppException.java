/*
 * Unchecked exception with a message and an optional underlying cause.
 */
package app.error;

public class AppException extends RuntimeException {

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
