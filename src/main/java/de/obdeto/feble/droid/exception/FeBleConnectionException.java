package de.obdeto.feble.droid.exception;

import de.obdeto.feble.droid.FeBleErrorCodes;
import de.obdeto.feble.droid.spp.FeBthSppErrorCodes;

import java.io.IOException;

/**
 * Exception that is thrown if an error in the FEBLE library occures.
 */
public class FeBleConnectionException extends IOException {

    /**
     * This field is never assigned; the message is kept by the superclass and read through
     * getMessage().
     */
    private String message;
    private int errorCode;

    /**
     * Constructor for the FeBleConnectionException
     *
     * @param errorCode FeBleErrorCode indicating a basic error.
     * @param message   Detail-Message
     */
    public FeBleConnectionException(FeBleErrorCodes errorCode, String message) {
        super(message);
        // Only the numeric code is kept, so FeBle and SPP codes share one int space. SPP codes
        // start at -1700 and go downward, which keeps them apart from other ranges.
        this.errorCode = errorCode.getErrorCode();
    }

    /**
     * Constructor for the FeBleConnectionException
     *
     * @param errorCode FeBthSppErrorCodes indicating a Bluetooth SPP error.
     * @param message   Detail-Message
     */
    public FeBleConnectionException(FeBthSppErrorCodes errorCode, String message) {
        super(message);
        this.errorCode = errorCode.getErrorCode();
    }

    /**
     * The raw code is kept unchecked; it may come from either enum or from native code.
     */
    public FeBleConnectionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
