/*
 * Final unchecked exception type with no message or state of its own.
 */
package app.kotlin;

public final class NoWhenBranchException extends RuntimeException {
}
