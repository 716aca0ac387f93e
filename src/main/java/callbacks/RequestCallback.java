package callbacks;

/**
 * Completion of a PCC portal request: code 2000 with a null message on success, 2001 when the
 * server was not reached, else the HTTP status or the portal's error code.
 */
public interface RequestCallback {

    /**
     * message is null on success (2000); otherwise it carries the error text.
     */
    void onComplete(int code, String message);
}
