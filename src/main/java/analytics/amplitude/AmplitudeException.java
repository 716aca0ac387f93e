/*
 * Unchecked exception that carries only a message, with no cause.
 */
package analytics.amplitude;

public class AmplitudeException extends RuntimeException {
    public AmplitudeException(String message) {
        super(message);
    }
}
