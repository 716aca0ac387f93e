/*
 * Turns an error response into a CodedException. A response is an error when bit 0 of its first
 * byte is set, and its second byte is then mapped to an ErrorCode. Codes not listed throw
 * UNEXPECTED_ERROR_CODE carrying the raw byte. A null response, one shorter than two bytes, or one
 * with bit 0 clear returns without throwing.
 */
package app.nfc.memorybank;

import errors.ErrorCode;
import codec.ByteConversions;
import infrared.comm.CodedException;

public abstract class ResponseChecker {

    /**
     * Reads response[0], so it needs at least one byte; throwOnError checks the length first.
     */
    private static boolean isErrorResponse(final byte[] response) {
        return ByteConversions.isBitSet(response[0], 0);
    }

    /**
     * Example: {0x01, 0x12} has bit 0 set, so it throws BLOCK_LOCKED; {0x00, 0x12} returns
     * normally.
     */
    public static void throwOnError(final byte[] response) throws CodedException {
        if (response != null && response.length >= 2 && isErrorResponse(response)) {
            final byte error = response[1];
            switch(error) {
                case (byte)0x03:
                    throw new CodedException(ErrorCode.OPTION_NOT_SUPPORTED);
                case (byte)0x0F:
                    throw new CodedException(ErrorCode.UNKNOWN_ERROR);
                case (byte)0x10:
                    throw new CodedException(ErrorCode.BLOCK_NOT_AVAILABLE);
                case (byte)0x11:
                    throw new CodedException(ErrorCode.BLOCK_ALREADY_LOCKED);
                case (byte)0x12:
                    throw new CodedException(ErrorCode.BLOCK_LOCKED);
                case (byte)0x13:
                    throw new CodedException(ErrorCode.BLOCK_PROGRAMMING_FAILED);
                case (byte)0x14:
                    throw new CodedException(ErrorCode.BLOCK_LOCK_FAILED);
                case (byte)0x15:
                    throw new CodedException(ErrorCode.BLOCK_READ_PROTECTED);
                default:
                    throw new CodedException(ErrorCode.UNEXPECTED_ERROR_CODE, error);
            }
        }
    }

}
