/*
 * Checked exception carrying an integer error code and a sub code, with -1 as the code when none
 * is given.
 */
package infrared.comm;

public class CodedException extends Exception {

    private final int errorCode;
    private final int subCode;

    public CodedException(int errorCode) {
        this.errorCode = errorCode;
        this.subCode = 0;
    }

    public CodedException(int errorCode, int subCode) {
        this.errorCode = errorCode;
        this.subCode = subCode;
    }

    /**
     * With no argument the code is -1 and the sub code 0, matching the single-argument
     * constructor's default.
     */
    public CodedException() {
        this.errorCode = -1;
        this.subCode = 0;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
