package transport;

/**
 * A fault of the Bluetooth link that belongs to no pending write, read or mode change (for
 * example a notification that could not be enabled), with the GATT status and what failed.
 */
public class TransportError {
    private final int code;
    private final String message;

    public TransportError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // With code 5 this reads "notifications not enabled (5)".
        return message + " (" + code + ")";
    }
}
