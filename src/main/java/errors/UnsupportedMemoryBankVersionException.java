package errors;

import codec.CodecException;

/**
 * Thrown when a memory bank holds a version the app can't decode.
 */
public class UnsupportedMemoryBankVersionException extends CodecException {

    /**
     * The version is only put into the message; no field keeps it.
     */
    public UnsupportedMemoryBankVersionException(int version) {
        super("Unsupported Memory Bank Version: " + version);
    }
}
