/*
 * Immutable pair of a status and a data array; the array is stored as passed, not copied.
 */
package app.nfc.memorybank;

public class ChipResponse {

    private final ResponseStatus status;
    private final byte[] data;

    public ChipResponse(ResponseStatus status, byte[] data) {
        this.status = status;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public ResponseStatus getStatus() {
        return status;
    }


    public enum ResponseStatus {
        SUCCESS,
        FAILED,
        TIME_OUT,
        ResultValue,
        NO_DATA
    };



}
