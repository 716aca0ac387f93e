package errors;

/**
 * Error codes carried by CodedException for NFC tag and memory-bank failures. The ISO 15693
 * error replies (ResponseChecker) map to the BLOCK_* and OPTION_NOT_SUPPORTED codes. The values
 * are small so they never clash with the string resource ids that other callers throw as codes.
 */
public final class ErrorCode {

    /**
     * Codes start at 1; no constant here uses 0.
     */
    public static final int UNKNOWN_ERROR = 1;
    public static final int OPTION_NOT_SUPPORTED = 2;
    public static final int BLOCK_NOT_AVAILABLE = 3;
    public static final int BLOCK_ALREADY_LOCKED = 4;
    public static final int BLOCK_LOCKED = 5;
    public static final int BLOCK_PROGRAMMING_FAILED = 6;
    public static final int BLOCK_LOCK_FAILED = 7;
    public static final int BLOCK_READ_PROTECTED = 8;
    public static final int UNEXPECTED_ERROR_CODE = 9;
    public static final int READ_FAILED = 10;
    public static final int FINALIZE_FAILED = 11;
    public static final int PARITY_ERROR = 12;
    public static final int UNKNOWN_MEMORY_BANK = 13;
    /**
     * New codes go on from 15 and stay small, to keep clear of resource ids.
     */
    public static final int UNSUPPORTED_VERSION = 14;

    /**
     * Constants only; the private constructor stops any instance.
     */
    private ErrorCode() {
    }
}
