package app.nfc.memorybank;

import android.nfc.TagLostException;
import android.nfc.tech.NfcV;

import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.Transport;
import logging.FileLogger;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.Arrays;

/**
 * Transport over Android NfcV. Every exchange closes and reconnects the tag first.
 */
public class NfcVWrapper implements Transport {

    private final NfcV nfcTag;
    /**
     * Reset only by exchange and write. The recursive retries in sendCommand share it.
     */
    private int failureCount;
    private int selectedBank = -1;
    private ChipType chipInfo;

    public NfcVWrapper(NfcV tag) {
        Preconditions.checkArgument(null != tag);
        nfcTag = tag;
    }

    /**
     * Sends a command to the NFC tag and repeats it until a response of the expected length arrives
     *
     * @param request the command to send
     * @return the response received
     * @throws CodedException if the response reports an error
     * @throws IOException    if the tag is lost or no valid response arrives
     */
    private byte[] transceiveWithRetry(byte[] request) throws CodedException, IOException {
        byte[] response;
        int blockSize, blockCount, expectedResponseSize;
        int maxRetries = 5;

        FileLogger.debug("NFCWrapper", "getResponseWithRetry request:" + ByteConversions.bytesToDecimalString(request));

        // Calculate the expected response size from the block count at the end of the request
        if (request.length > 5) {
            blockSize = ByteConversions.combineBytes(request[request.length - 1], request[request.length - 2]);
        } else {
            blockSize = request[request.length - 1];
        }
        blockCount = blockSize + 1;
        expectedResponseSize = blockCount * 4 + 1;
        response = new byte[0];

        // Retry sending the command until a valid response is received or the maximum number of retries is reached
        int retryCount = 0;
        // Up to six transceive calls. A reply shorter than 2 bytes is dropped and retried, while
        // an error reply throws through throwOnError.
        while (response.length != expectedResponseSize && retryCount <= maxRetries) {
            retryCount++;
            response = nfcTag.transceive(request);
            FileLogger.debug("NFCWrapper", "getResponseWithRetry response:" + ByteConversions.bytesToDecimalString(response));
            FileLogger.debug("NFCWrapper", "getResponseWithRetry response raw:" + Arrays.toString(response));
            if (response.length >= 2) {
                ResponseChecker.throwOnError(response);
            } else {
                response = new byte[0];
            }
        }

        // If the maximum number of retries was reached without a valid response, throw an exception
        if (retryCount > maxRetries) {
            throw new TagLostException("No valid response received within the retry limit");
        }
        return response;
    }

    /**
     * Sends a command to the NFC tag and returns the response received; on an I/O error the
     * command is sent again up to three times
     *
     * @param command        the command to send
     * @param resendOnIoError true to repeat the exchange until a response of the expected length arrives
     * @return the response received
     * @throws CodedException if the response reports an error
     * @throws IOException    if the tag is not in range or the command is invalid
     */
    private byte[] sendCommand(byte[] command, boolean resendOnIoError) throws CodedException, IOException {
        byte[] response;
        FileLogger.debug("NFCWrapper", "sendCommand request:" + Arrays.toString(command));
        try {
            // Close and reconnect the NFC tag
            nfcTag.close();
            nfcTag.connect();

            // Send the command and receive the response
            if (resendOnIoError) {
                response = transceiveWithRetry(command);
            } else {
                response = nfcTag.transceive(command);
                FileLogger.debug("NFCWrapper", "sendCommand response:" + ByteConversions.bytesToDecimalString(response));
            }

            // Throw an exception if the response is null
            if (response == null) {
                throw new IOException("response was null");
            }

            // The repeated exchange already checked the response
            if (!resendOnIoError) {
                ResponseChecker.throwOnError(response);
            }
            nfcTag.close();
            // Return the response received
            return response;
        } catch (IOException ex) {
            // Increment the failure count
            failureCount++;

            // Throw the exception if the failure count exceeds the maximum allowed
            if (failureCount > 3) {
                // More than 3 counts means the first attempt plus three resends, 300 ms apart.
                // CodedException is not an IOException and is never resent, but TagLostException
                // from the retry loop is.
                throw ex;
            }

            try {
                // Sleep for 300ms before retrying the command
                Thread.sleep(300);
                return sendCommand(command, resendOnIoError);
            } catch (InterruptedException e) {
                // Log the exception and throw an exception if there was an interruption
                FileLogger.info("NFCWrapper", "InterruptedException: " + ex.getMessage());
                // The interrupt flag is restored before throwing so callers can still see the
                // interruption.
                Thread.currentThread().interrupt();
                throw new IOException("tag was lost");
            }
        }
    }


    @Override
    public void setDebug(boolean flag) {

    }

    @Override
    public ChipType getStatus() {
        return chipInfo;
    }

    @Override
    public void setTimeout(int tmpSectorIndex) {
        // Only stores the value that getTimeout returns.
        selectedBank = tmpSectorIndex;
    }

    @Override
    public void reset() {

    }

    @Override
    public byte[] send(byte[] request) throws IOException {
        // One exchange with no retry and no error check; the raw response goes back to the caller.
        byte[] response;
        FileLogger.debug("NFCWrapper", "NFC Commend Sent to Device" + ByteConversions.toBase16(request));
        nfcTag.close();
        nfcTag.connect();
        response = nfcTag.transceive(request);
        FileLogger.error("NFCWrapper", "sendChipCommand response:" + ByteConversions.bytesToDecimalString(response));
        nfcTag.close();
        return response;
    }

    @Override
    public byte[] exchange(byte[] command, boolean useRetries) throws CodedException, IOException {
        // Each call gets its own budget of three resends.
        failureCount = 0;
        return sendCommand(command, true);
    }

    @Override
    public void setStatus(ChipType info) {
        this.chipInfo = info;
    }

    @Override
    public byte[] sendSecure(byte[] request, byte[] pin, PasswordArea capabilityVersion) throws IOException {
        // One exchange with no retry and no error check, so the caller reads the reply to decide
        // whether the password was refused.
        byte[] response;
        // The request carries the password, so its bytes are not logged
        FileLogger.debug("NFCWrapper", "NFC present password command Sent to Device");
        nfcTag.close();
        nfcTag.connect();
        response = nfcTag.transceive(request);
        FileLogger.error("NFCWrapper", "present password command response:" + ByteConversions.bytesToDecimalString(response));
        nfcTag.close();
        return response;
    }

    @Override
    public int getTimeout() {
        return selectedBank;
    }

    @Override
    public byte[] sendFrame(byte[] payload) throws IOException {
        return send(payload);
    }

    @Override
    public void close() {
    }

    @Override
    public byte[] write(byte[] command) throws CodedException, IOException {
        // A single transceive per attempt, checked by throwOnError, with resends only on
        // IOException.
        failureCount = 0;
        return sendCommand(command, false);
    }
}
