/*
 * Final unchecked exception that carries only a caller-supplied message.
 */
package app.kotlin;

public final class UninitializedException extends RuntimeException {
    public UninitializedException(String message) {
        super(message);
    }
}
