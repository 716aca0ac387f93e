package callback;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;

/**
 * Told how a device write went: onSuccess once it went through (the caller may go on writing from
 * there), onError with a code and message when the device or model was missing.
 */
public interface ResultCallback {
    /**
     * May throw, because callers go on writing to the device from inside onSuccess.
     */
    void onSuccess() throws CodedException, ResponseException, IOException;

    void onError(int errorCode, String errorMessage);
}
