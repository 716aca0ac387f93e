/*
 * ClassCastException subtype that carries only a caller-supplied message.
 */
package app.kotlin;

public class CastException extends ClassCastException {
    public CastException(String message) {
        super(message);
    }
}
