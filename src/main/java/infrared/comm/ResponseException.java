/*
 * Checked exception with no fields or message, for response failures.
 */
package infrared.comm;

public class ResponseException extends Exception {
}
