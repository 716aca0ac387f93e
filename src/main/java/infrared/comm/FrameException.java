/*
 * Checked exception whose no-argument form sets the error code to -1.
 */
package infrared.comm;

public class FrameException extends Exception {
    private final int errorCode;
    private final int subCode;

    public FrameException() {
        this.errorCode = -1;
        this.subCode = 0;
    }
}
