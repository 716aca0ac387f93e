package app.ble;

import app.nfc.memorybank.ChipType;
import app.nfc.memorybank.PasswordArea;
import app.nfc.memorybank.ResponseChecker;
import codec.ByteConversions;
import com.google.common.primitives.Bytes;
import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.fieldsdk.communication.ble.feig.FeigDongleController;
import infrared.comm.CodedException;
import infrared.comm.Transport;
import java.io.IOException;
import java.util.Arrays;
import logging.FileLogger;

/**
 * Wrapper class for BleDriver implementation of BLE which handles the NFC
 *  communication with BLE devices that act primarily like tunnels.
 */
public class BleWrapper implements Transport {
    // Driver instance exchanging messages in bluetooth layer.
    private BleDriver driver;

    // Current chip type.
    private ChipType tagType;

    private int attempts;

    /**
     * This flag notices whether tag is 16k (ST25 or M24 tag) or not. It is set to true when the status
     * is set to an ST25 or M24 tag.
     */
    private Boolean is16kTag = false;

    private Boolean fastMode = false;

    private byte retryLimit = 10;

    /**
     * Debug mode only lowers retryLimit, from 10 to 2. The send and read loops use their own fixed
     * limits, so this value does not change how often a request is retried.
     */
    @Override
    public void setDebug(boolean val) {
        fastMode = val;
        if (val) {
            retryLimit = 2;
        } else {
            retryLimit = 10;
        }
    }

    /**
     * The wrapper keeps the driver it is given and does not check it for null. Every exchange,
     * send and read goes through this driver.
     */
    public BleWrapper(BleDriver driver) {
        this.driver = driver;
    }

    @Override
    public ChipType getStatus() {
        return tagType;
    }

    /**
     * This holds the timeout value.
     */
    private int timeout = -1;

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void reset() {
        FileLogger.info("BLEWrapper", "Create Cache called");
    }

    private ResponseMap pendingResponses = new ResponseMap();

    // synchronize the transport driver.
    private final Object lock = new Object();


    /**
     * This will make a call to driver layer and returns a response which came for corresponding request
     * @param message This parameter contains message details
     * @param retries This parameter indicates how many times request has already been retried
     */
    private void sendTunnelCommand(final byte[] message, final byte[][] result, int retries) {

        FileLogger.debug("BLEWrapper", "sendTunnelCommand request:" + ByteConversions.toBase16(message));

        // All driver requests hold one lock, so only one request is in flight at a time. The retry
        // below calls this method again while still holding the lock, which Java allows because
        // the lock is re-entrant.
        synchronized (lock) {
            // The flag is a one-element array so the anonymous callback can set it. Nothing else
            // makes the write visible to the polling thread, so the loop may see it late.
            final Boolean[] errored = { false };
            driver.sendCommand(message, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        FileLogger.error("BLEWrapper","sendTunnelCommand response:" + response);
                        // If the hex cannot be parsed, result stays null and the request counts as
                        // unanswered, so it may be sent again.
                        result[0] = ByteConversions.hexToBytes(response);
                    } catch (Exception e) {
                        FileLogger.error("BLEWrapper", "Error in onReceive" + e.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    FileLogger.error("BLEWrapper", "sendTunnelCommand: error" + error);
                    errored[0] = true;
                }
            });

            /*
                Wait 60ms before the first check and 20ms before each further one, up to 10 checks.
                If nothing arrived, the request is sent again, at most twice more.
            */

            for (int i = 0; i < 10; i++) {
                // An error reported by the driver ends the wait at once and is never retried. Only
                // silence leads to a resend.
                if (result[0] != null || errored[0]) {
                    FileLogger.debug("BLEWrapper", "sendTunnelCommand got response");
                    break;
                }
                // One attempt waits at most 60 + 9 × 20 = 240 ms. With three attempts a silent
                // device blocks the caller for about 720 ms.
                try {
                    FileLogger.debug("BLEWrapper", "sendTunnelCommand: retryCount: " + retries + " waiting for result: " + i);
                    if (i == 0) {
                        Thread.sleep(60);
                    } else {
                        Thread.sleep(20);
                    }

                } catch (InterruptedException e) {
                    FileLogger.error("BLEWrapper", "InterruptedException: " + e.getMessage());
                    // The interrupt flag is restored, so every later sleep throws at once. After
                    // an interrupt the remaining checks run without any waiting.
                    Thread.currentThread().interrupt();
                }
            }

            // The retries argument counts resends already made, so at most three sends go out in
            // total. The same result array is reused, so a late answer to an earlier send can
            // still fill it.
            if (result[0] == null && !errored[0] && retries < 2) {
                int attempt = retries + 1;
                FileLogger.debug("BLEWrapper", "sendTunnelChipCommand: retryCount: " + attempt);
                sendTunnelCommand(message, result, attempt);
            }

        }
    }

    /**
     * This follows the same wait-and-resend pattern as sendTunnelCommand, but passes the password
     * and area through to the driver.
     */
    private void sendTunnelCommandForPassword( final byte[] message, final byte[] password, final PasswordArea passwordArea, final byte[][] result, int retries) {

        FileLogger.debug("BLEWrapper", "sendTunnelCommandForPassword request:" + ByteConversions.toBase16(message));

        synchronized (lock) {
            final Boolean[] errored = {false};
            driver.sendPasswordCommand(message, password, passwordArea, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        FileLogger.debug("BLEWrapper", "sendTunnelCommandForPassword response:" + response);
                        result[0] = ByteConversions.hexToBytes(response);
                    } catch (Exception e) {
                        FileLogger.error("BLEWrapper", "Error in onReceive" + e.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    FileLogger.error("BLEWrapper", "sendTunnelCommandForPassword: error" + error);
                    errored[0] = true;
                }
            });

            /*
                Wait 60ms before the first check and 20ms before each further one, up to 10 checks.
                If nothing arrived, the request is sent again, at most twice more.
            */

            for (int i = 0; i < 10; i++) {
                if (result[0] != null || errored[0]) {
                    FileLogger.debug("BLEWrapper", "sendTunnelCommandForPassword got response");
                    break;
                }
                try {
                    FileLogger.debug("BLEWrapper", "sendTunnelCommandForPassword: retryCount: " + retries + " waiting for result: " + i);
                    if (i == 0) {
                        Thread.sleep(60);
                    } else {
                        Thread.sleep(20);
                    }

                } catch (InterruptedException e) {
                    FileLogger.error("BLEWrapper", "InterruptedException: " + e.getMessage());
                    Thread.currentThread().interrupt();
                }
            }

            if (result[0] == null && !errored[0] && retries < 2) {
                int attempt = retries + 1;
                FileLogger.debug("BLEWrapper", "sendTunnelCommandForPassword: retryCount: " + attempt);
                sendTunnelCommandForPassword(message, password, passwordArea, result, attempt);
            }

        }
    }

    /**
     * This will make a call to driver layer to read the passed data range
     * @param startBlock This is start of address range, used for logging
     * @param endBlock This is the block count, used for logging
     * @param message This parameter contains message details
     * @param isOnRxChar If true, the read is done through readWithRetry, which splits large reads.
     * @return This will return the requested range of data
     * @throws CodedException This exception class will be used to hold information when throwing exception
     */

    private byte[] readBlockRange(long startBlock, long endBlock, byte[] message, boolean isOnRxChar) throws CodedException, IOException {
        // Requests on this driver type never use the split read. They go straight to readBlocks,
        // and the answer is checked with ResponseChecker.
        if (driver instanceof FeigDongleController) {
            isOnRxChar = false;
        }
        FileLogger.error("BLEWrapper", "readBlocksIterate request:");
        final byte[][] readData = {null};

        try {
            if (isOnRxChar) {
                readData[0] = readWithRetry(message);
            } else {
                FileLogger.error("BLEWrapper", "read driver data request:" + startBlock + " " +  endBlock);
                // If every attempt fails, readData[0] stays null and the method throws
                // CodedException below.
                readBlocks(message, readData, 0);
            }
            if (!isOnRxChar) {
                // checking for errors
                ResponseChecker.throwOnError(readData[0]);
            }
        } catch (java.io.IOException ex) {
            FileLogger.error("BLEWrapper", "IOException: " + ex.getMessage());
            // Any IOException from this path is rethrown as "tag was lost", and the original
            // message is logged only.
            throw new IOException("tag was lost");
        }

        byte[] result = readData[0];
        // A missing answer after all retries becomes CodedException, so callers never get null
        // from here.
        if (result == null) {
            throw new CodedException();
        }

        return result;
    }



    @Override
    public void close() {
        FileLogger.info("BLEWrapper", "CreateReadCacheForST25Chip called");
    }

    @Override
    public byte[] exchange(byte[] message, boolean isOnRxChar) throws CodedException, IOException {
        FileLogger.debug("BLEWrapper", "read request:" + ByteConversions.bytesToHexDigits(message));
        // The attempts counter is only reset here and in write, and nothing reads it.
        attempts = 0;

        int startBlock;
        int endBlock;
        if (message.length>5) {
            startBlock = ByteConversions.combineBytes(message[message.length - 3], message[message.length - 4]);
            FileLogger.debug("BLEWrapper", "startBlock start =" + startBlock);
            endBlock = ByteConversions.combineBytes(message[message.length - 1], message[message.length - 2]);
        }else if(message.length>4){
            startBlock = ByteConversions.combineBytes(message[message.length - 2], message[message.length - 3]);
            endBlock = message[message.length - 1];
        }else {
            // Here the count is a signed byte, so values above 127 become negative and the read is
            // never split.
            startBlock = message[message.length - 2];
            endBlock = message[message.length - 1];
        }

        byte[] readData;

        // Larger reads are split into a read of 32 blocks and a read of the rest.
        int numberOfBlocks = endBlock + 1;
        // This is the same as numberOfBlocks < 46. For example, a count byte of 44 gives 45 blocks
        // and one read, which readWithRetry may split at 23 blocks. A count byte of 45 gives 46
        // blocks and the split below.
        if( numberOfBlocks - 23 < 23){
            readData = readBlockRange(startBlock, numberOfBlocks, message, true);
            return readData;
        }else {
            byte[] data1;
            // The count field holds the number of blocks minus one, so 31 asks for blocks start to
            // start+31.
            byte numBlocks1 = 31; // 32 blocks
            if(message.length>5) {
                message[message.length - 2] = numBlocks1;
                message[message.length - 1] = (byte) 0;
                endBlock = ByteConversions.combineBytes(message[message.length - 1], message[message.length - 2]);
            }else {
                message[message.length - 1] = numBlocks1;
                endBlock = message[message.length - 1];
            }
            data1 = readBlockRange(startBlock, endBlock, message, true);


            byte[] data2;
            if(message.length>5) {
                int startBlockVal = startBlock;
                startBlockVal += 32;
                FileLogger.debug("BLEWrapper", "startBlock second =" + startBlockVal);
                message[message.length - 4] = (byte) (startBlockVal & 0xff);
                message[message.length - 3] = (byte) ((startBlockVal >> 8) & 0xff);
                startBlock = ByteConversions.combineBytes(message[message.length - 3], message[message.length - 4]);
                // The second part starts at start+32. For 50 blocks it asks for count 50 - 33 =
                // 17, which covers 18 blocks and makes 32 + 18 = 50.
                numberOfBlocks = numberOfBlocks - 33;
                message[message.length - 2] = (byte) (numberOfBlocks & 0xff);
                message[message.length - 1] = (byte) ((numberOfBlocks >> 8) & 0xff);
                endBlock = ByteConversions.combineBytes(message[message.length - 1], message[message.length - 2]);
            }else if(message.length>4){
                // Despite the name, this value is the new start block.
                int endBlockVal = startBlock;
                endBlockVal += 32;
                message[message.length - 3] = (byte) (endBlockVal & 0xff);
                message[message.length - 2] = (byte) ((endBlockVal >> 8) & 0xff);
                startBlock = ByteConversions.combineBytes(message[message.length - 2], message[message.length - 3]);
                numberOfBlocks = numberOfBlocks - 33;
                message[message.length - 1] = (byte) numberOfBlocks;
                endBlock = message[message.length - 1];
            }else {
                message[message.length - 2] = (byte) (startBlock + 32);
                startBlock = message[message.length - 2];
                message[message.length - 1] = (byte) (numberOfBlocks - 33);
                endBlock = message[message.length - 1];
            }
            data2 = readBlockRange(startBlock, endBlock, message, true);
            byte[] tempData2 = data2;
            byte[] tempData1 = data1;
            // The first byte of the second answer is dropped before joining. It is taken to be a
            // status byte, on the same basis as in readWithRetry.
            tempData2 = Arrays.copyOfRange(tempData2, 1, tempData2.length);

            // Only when the app reports it is initialized, the last two bytes of the first answer
            // are removed before the join.
            if (BaseThemeApplication.getInitialized()) {
                tempData1 = Arrays.copyOfRange(tempData1, 0, tempData1.length - 2);
            }

            readData = Bytes.concat(tempData1, tempData2);
            FileLogger.debug("BLEWrapper", "Final Response = " + ByteConversions.bytesToDecimalString(readData));
            return readData;
        }
    }


    /**
     * This will make a call to driver layer and returns a response which came for corresponding request
     * @param data This is new data to be written
     * @throws CodedException This exception class will be used to hold information when throwing exception
     */
    @Override
    public byte[] write(byte[] data) throws CodedException, IOException {
        FileLogger.debug("BLEWrapper", "write request:" + ByteConversions.bytesToDecimalString(data));
        attempts = 0;

        FileLogger.debug("BLEWrapper", "writing " + ByteConversions.toBase16(data));
        // The chip type is queried here but does not change the request.
        if (!Bytes.contains(data, (byte) 0xFF)) {
            getStatus();
        }
        // Writes use the non-split path, and ResponseChecker checks the answer for errors.
        return readBlockRange(0, 0, data, false);
    }

    @Override
    public void setStatus(ChipType chipType) {
        // A null chipType clears the 16k flag and also clears the stored type.
        is16kTag = chipType == ChipType.TYPE_16K_ST25DV || chipType == ChipType.TYPE_16K_M24LR;
        this.tagType = chipType;
    }

    /**
     * This is the password mode of the send command. This is used when there is a password set on chip.
     * @param data This indicates data to send
     * @param password chip password, if present
     * @param passArea password area of the chip.
     * @return This return byte array contains requested for response
     */
    @Override
    public byte[] sendSecure(byte[] data, byte[] password, PasswordArea passArea) {
        FileLogger.error("BLEWrapper","NFC Command Sent to Device");
        byte[][] result = { null };
        sendTunnelCommandForPassword(data, password, passArea, result, 0);
        return result[0];
    }


    /**
     * This is the send command without a password.
     * @param data This indicates data to send
     * @return This return byte array contains requested for response
     */
    @Override
    public byte[] send(byte[] data){
        FileLogger.debug("BLEWrapper","NFC Commend Sent to Device");

        byte[][] result = { null };
        sendTunnelCommand(data, result, 0);
        return result[0];
    }

    @Override
    public byte[] sendFrame(byte[] data){
        FileLogger.debug("BLEWrapper","NFC read Command Sent to Device");

        byte[][] readData = { null };
        readBlocks(data, readData, 0);
        return readData[0];
    }

    /**
     * This made for reading blocks till some response receives, This will retry for some defined time, if response not received
     * @param data This indicates data to send
     * @param result This is response array where all the response has to be copied
     * @param retries This parameter indicates how many times request has already been retried
     */
    private void readBlocks(final byte[] data, final byte[][] result, int retries){
        FileLogger.error("BLEWrapper","readBlocks request:");
        synchronized (lock) {
            final Boolean[] errored = { false };
            driver.sendRead(data, new ResponseCallback() {
                @Override
                public void onResponse(String resp) {
                    try {
                        FileLogger.error("BLEWrapper", "readBlocks response:" + resp);
                        result[0] = ByteConversions.hexToBytes(resp);
                    } catch (Exception e) {
                        FileLogger.error("BLEWrapper", "Error in onReceive" + e.getMessage());
                    }
                }

                @Override
                public void onError(String error) {
                    FileLogger.error("BLEWrapper", "readBlocks: error" + error);
                    errored[0] = true;
                }
            });

            /*
                Wait 60ms before the first check and 20ms before each further one, up to 10 checks.
                If nothing arrived, the request is sent again, at most twice more.
            */

            for (int i = 0; i < 10; i++) {
                if (result[0] != null || errored[0]) {
                    FileLogger.debug("BLEWrapper", "readBlocks got response");
                    break;
                }
                try {
                    FileLogger.debug("BLEWrapper", "readBlocks: retryCount: " + retries + " waiting for result: " + i);
                    if (i == 0) {
                        Thread.sleep(60);
                    } else {
                        Thread.sleep(20);
                    }
                } catch (InterruptedException e) {
                    FileLogger.error("BLEWrapper", "InterruptedException: " + e.getMessage());
                    Thread.currentThread().interrupt();
                }
            }

            if (result[0] == null && !errored[0] && retries < 2) {
                int attempt = retries + 1;
                FileLogger.debug("BLEWrapper", "readBlocks: retryCount: " + attempt);
                readBlocks(data, result, attempt);
            }

        }
    }

    /**
     * This is used for reading blocks. When number of blocks is 23 or more, then it will divide the request into two parts.
     * @param data This indicates data to send
     * @throws CodedException This exception class will be used to hold information when throwing exception
     */
    private byte[] readWithRetry(byte[] data) throws CodedException, IOException {

        byte[] readData = null;

        FileLogger.debug("BLEWrapper", "getResponseWithRetry request:" + ByteConversions.bytesToDecimalString(data));
        FileLogger.debug("BLEWrapper", "getResponseWithRetry request:" + Arrays.toString(data));
        int numberOfBlocks;
        if(data.length>5){
            numberOfBlocks = ByteConversions.combineBytes(data[data.length - 1], data[data.length - 2]) ;
        }else {
            numberOfBlocks = data[data.length - 1];
        }
        numberOfBlocks +=1;

        final byte[][] firstReadData = {null};
        final byte[][] secondReadData = {null};
        final byte[][] finalReadData = { null };
        byte[] temp1,temp2;

        if(numberOfBlocks < 23) {
            FileLogger.debug("BLEWrapper", "getResponseWithRetry request: numberOfBlocks<23");
            final byte[][] readData1 = {null};
            readBlocks(data, readData1, 0);
            readData = readData1[0];
        }else {
            FileLogger.debug("BLEWrapper", "getResponseWithRetry request: numberOfBlocks>23");
            if(data.length>5){
                data[data.length - 2] = (byte) 22;
                data[data.length - 1] = (byte) 0;
            }else {
                data[data.length - 1] = (byte) 22;
            }
            FileLogger.debug("BLEWrapper", "getResponseWithRetry request: numberOfBlocks>23 data=" + ByteConversions.bytesToDecimalString(data));
            readBlocks(data, firstReadData, 0);

            FileLogger.debug("BLEWrapper", "getResponseWithRetry request: response 1 data=" + ByteConversions.bytesToDecimalString(firstReadData[0]));
            // The second part is read only when the first part was answered. If either answer is 2
            // bytes or less, readData stays null and the check below decides the result.
            if (firstReadData[0] != null) {
                if(data.length>5){
                    int oldstartBlockCount = ByteConversions.combineBytes(data[data.length - 3],data[data.length - 4]);
                    oldstartBlockCount += 23;
                    data[data.length - 4] = (byte) (oldstartBlockCount & 0xff);
                    data[data.length - 3] = (byte) ((oldstartBlockCount >> 8) & 0xff);
                    numberOfBlocks = numberOfBlocks - 24;
                    data[data.length - 2] = (byte) (numberOfBlocks & 0xff);
                    data[data.length - 1] = (byte) ((numberOfBlocks >> 8) & 0xff);
                }else if(data.length>4){
                    int oldstartBlockCount = ByteConversions.combineBytes(data[data.length - 2],data[data.length - 3]);
                    oldstartBlockCount += 23;
                    data[data.length - 3] = (byte) (oldstartBlockCount & 0xff);
                    data[data.length - 2] = (byte) ((oldstartBlockCount >> 8) & 0xff);
                    numberOfBlocks = numberOfBlocks - 24;
                    data[data.length - 1] = (byte) (numberOfBlocks);
                }else {
                    // In the short form the start is a single byte, so start+23 wraps past 255.
                    data[data.length - 2] = (byte) (data[data.length-2] + 23);
                    numberOfBlocks = numberOfBlocks - 24;
                    data[data.length - 1] = (byte) (numberOfBlocks);
                }
                FileLogger.debug("BLEWrapper", "getResponseWithRetry request: response 1 !=null=" + ByteConversions.bytesToDecimalString(data));
                readBlocks(data, secondReadData, 0);
            }
            if (secondReadData[0] != null && firstReadData[0] !=null && firstReadData[0].length>2 && secondReadData[0].length>2){
                FileLogger.debug("BLEWrapper", "getResponseWithRetry request: response 2 data=" + ByteConversions.bytesToDecimalString(secondReadData[0]));
                temp1 = firstReadData[0];
                temp2 = secondReadData[0];
                // The first byte of the second answer is dropped, since each answer is taken to
                // begin with a status byte.
                temp2 = Arrays.copyOfRange(temp2, 1, temp2.length);
                finalReadData[0] = Bytes.concat(temp1, temp2);
                readData = finalReadData[0];
                ResponseChecker.throwOnError(readData);

            }
        }

        ResponseChecker.throwOnError(readData);

        return readData;

    }

    @Override
    public int getTimeout() {
        return timeout;
    }

}
