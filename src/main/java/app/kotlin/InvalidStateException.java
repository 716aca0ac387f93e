/*
 * Unchecked exception type with no message or fields of its own.
 */
package app.kotlin;

public class InvalidStateException extends RuntimeException {
}
