/*
 * Adapts a BLE connection to the ConnectionHandler API. transmit writes a whole frame to the UART
 * write characteristic. receive builds one protocol frame from chunks, taken either from
 * notifications queued by onNotificationReceived or from repeated UART reads. The nested
 * PartialProtocolReceiveBuffer does the assembly: it reads the total frame length from the
 * three-byte header and counts bytes until that length is reached. A fair ReentrantLock serialises
 * transmit, disconnect, getTransmitBuffer and the polling reads, while timeout and poll interval
 * live in atomics so they can change without the lock. The receive buffer is reused across frames,
 * so a returned frame stays valid only until the next one is started.
 */
package de.obdeto.feble.droid;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import de.obdeto.feble.droid.exception.FeBleConnectionException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BleConnectionHandler implements ConnectionHandler, NotificationHandler {

    private final static UUID DEVICE_INFO_DEVICE_ID_CHARACTERISTIC = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    private final static UUID DEVICE_INFO_READER_TYPE_CHARACTERISTIC = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    /**
     * Captures the run of digits after the last hyphen that is followed only by digits to the end;
     * e.g. "ABC-71" gives group 1 = "71". A value without such a suffix fails matches(), and
     * readDeviceInformationSync then throws.
     */
    private final static Pattern READER_TYPE_VALUE_PATTERN = Pattern.compile(".*-([0-9]+)$");

    /**
     * Internal high-level representation of a connected Bluetooth LE device.
     */
    private final BleConnection connection;
    /**
     * Holds information about the scanned advertisement.
     */
    private final AdvertisementRecord advertisementRecord;
    /**
     * Fair mode, so threads blocked here are granted the lock roughly in arrival order. Every
     * acquisition uses lockInterruptibly, so an interrupt while waiting surfaces as
     * InterruptedException.
     */
    private final ReentrantLock lock = new ReentrantLock(true);

    /**
     * Shared by both receive paths; in notification mode it can keep a partly assembled frame
     * between receive calls.
     */
    private PartialProtocolReceiveBuffer receiveBuffer = new PartialProtocolReceiveBuffer();
    /**
     * Created lazily by getTransmitBuffer and replaced only when a larger capacity is requested.
     */
    private ByteBuffer transmitBuffer = null;
    /**
     * In polling mode this is the overall budget for the first read to deliver data. In
     * notification mode it is the wait for each single chunk, so a frame of several chunks may
     * take longer in total.
     */
    private AtomicInteger timeoutMs = new AtomicInteger(300);
    /**
     * Sleep between polls, taken after the lock is released so other locked operations can run in
     * between.
     */
    private AtomicInteger uartReadPollIntervalMs = new AtomicInteger(100);

    /**
     * Null means notifications are not enabled; receive uses this to choose polling instead.
     */
    private LinkedBlockingQueue<byte[]> notificationQueue = null;

    /**
     * Creates an instance of this class and sets it as {@linkplain NotificationHandler} only if
     * the connection is notification enabled.
     */
    public BleConnectionHandler(BleConnection connection, AdvertisementRecord advertisementRecord) {
        this.connection = connection;
        this.advertisementRecord = advertisementRecord;

        // Only supported for notification enabled devices
        if (connection.isNotificationEnabled()) {
            // Unbounded, so notifications that arrive while nobody calls receive are kept, not
            // dropped.
            this.notificationQueue = new LinkedBlockingQueue<>();
            connection.setNotificationHandler(this);
        } else {
            notificationQueue = null;
        }
    }

    /**
     * Reads the UART RX characteristic periodically by using blocking read-accesses.
     *
     * @return the received data or {@code null} if a successful read returned no data.
     * @throws FeBleConnectionException in case an error occurred or the communication timed out
     * @throws InterruptedException     if the calling thread got interrupted.
     */
    private ByteBuffer receiveViaPolling()
            throws FeBleConnectionException, InterruptedException {
        // Start time for the timeout check below; it only bounds the wait for the first chunk, not
        // the follow-up reads.
        long time = System.currentTimeMillis();
        boolean trace = FeBle.LOGGER.isTrace();

        byte[] data;
        while (true) {
            lock.lockInterruptibly();
            try {
                // Each attempt takes and releases the lock, so a transmit can interleave with a
                // long poll.
                Promise<Response<byte[]>> promise = connection.feigUartRead();
                promise.await();

                // A rejected read ends polling at once, with the error code carried by the promise
                // result.
                if (promise.isRejected()) {
                    throw new FeBleConnectionException(promise.getResult().getErrorCode(),
                            "Timeout while waiting for reader response");
                }

                data = promise.getResult().getValue();

                if (promise.isResolved() && data != null) {
                    if (trace) {
                        FeBle.LOGGER.trace("Received ", data.length,
                                " bytes from device '", advertisementRecord.getMacAddress(), "'");
                    }

                    break;
                }

                // Resolved without data means the device returned nothing; this is reported as
                // null rather than retried.
                if (promise.isResolved() && data == null) {
                    return null;
                }

                // Reached only when the awaited promise is neither rejected nor resolved. Retries
                // continue, sleeping uartReadPollIntervalMs between them, until more than
                // timeoutMs has passed since the first attempt.
                if (System.currentTimeMillis() - time > timeoutMs.get()) {
                    throw new FeBleConnectionException(FeBleErrorCodes.TRANSMISSION_TIMEOUT,
                            "Timeout while waiting for reader response");
                }
            } finally {
                lock.unlock();
            }

            Thread.sleep(uartReadPollIntervalMs.get());
        }

        lock.lockInterruptibly();
        try {
            // The first chunk must start with the frame header. begin returns -1 when the chunk is
            // shorter than three bytes and -2 when the start byte is not accepted, and both become
            // INVALID_PROTOCOL_LENGTH.
            if (receiveBuffer.begin(data) < 0) {
                throw new FeBleConnectionException(FeBleErrorCodes.INVALID_PROTOCOL_LENGTH,
                        "Received invalid protocol frame");
            }

            // Follow-up reads have no elapsed-time check; each one must return data or the whole
            // frame fails with TRANSMISSION_TIMEOUT. Example: a 50-byte frame arriving as 20, 20
            // and 10 bytes needs two extra reads here.
            while (!receiveBuffer.isComplete()) {
                if (trace) {
                    FeBle.LOGGER.trace("Reading more data from device '", advertisementRecord.getMacAddress(),
                            "' (already received ", receiveBuffer.getReceivedData(),
                            " of ", receiveBuffer.getProtocolLength(), " bytes)");
                }

                Promise<Response<byte[]>> readPromise = connection.feigUartRead();
                if (readPromise.isRejected()) {
                    throw new FeBleConnectionException(readPromise.getResult().getErrorCode(),
                            "Read of characteristic failed with error code " + readPromise.getResult().getErrorCode());
                }

                readPromise.await();

                data = null;

                Response<byte[]> response = readPromise.getResult();
                if (response != null) {
                    data = response.getValue();
                }

                if (readPromise.isRejected() || data == null) {
                    throw new FeBleConnectionException(FeBleErrorCodes.TRANSMISSION_TIMEOUT,
                            "Timeout while waiting for reader response");
                }


                receiveBuffer.append(data);
            }

            // Activity is marked only after a full frame, so a failed or partial receive does not
            // refresh it.
            advertisementRecord.updateLastCommunication();

            if (trace) {
                FeBle.LOGGER.trace("Successfully read ", receiveBuffer.getProtocolLength(),
                        " bytes from device '", advertisementRecord.getMacAddress(), "'");
            }

            // The flip leaves position 0 and limit at the frame length, and the counters are
            // cleared so the next receive starts a new frame.
            return receiveBuffer.flipAndGet();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Formats bytes as upper-case two-digit hex separated by spaces; e.g. {0x0A, 0xFF} with offset
     * 0 and maxLen 16 gives "0A FF". Null or empty input gives null. The loop compares maxLen with
     * the absolute index i, and the space is skipped only when i is 0.
     */
    @SuppressWarnings("SameParameterValue")
    public static String toHexString(byte[] bytes, int offset, int maxLen) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for(int i = offset; i < bytes.length && i < maxLen; i++) {
            if (i != 0) {
                sb.append(" ");
            }

            sb.append(String.format("%02X", bytes[i]));
        }

        return sb.toString();
    }

    /**
     * Closes under the lock so it cannot overlap a transmit or a polling read, then returns the
     * integer result of the close promise.
     */
    @Override
    public int disconnect() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            Promise<Integer> promise = connection.close();
            promise.await();
            advertisementRecord.updateLastCommunication();
            return promise.getResult();
        } finally {
            lock.unlock();
        }
    }

    public AdvertisementRecord getAdvertisementRecord() {
        return advertisementRecord;
    }

    public BleConnection getConnection() {
        return connection;
    }

    @Override
    public String getMacAddress() {
        return advertisementRecord.getMacAddress();
    }

    public int getTimeoutMs() {
        return timeoutMs.get();
    }

    /**
     * Returns the shared buffer without clearing it. The first call allocates max(minSize, 512);
     * later calls reallocate to exactly minSize only when the current capacity is smaller.
     * Example: requests of 100 and then 600 give 512 and then a new 600-byte buffer, and the
     * replacement does not keep earlier contents.
     */
    @Override
    public ByteBuffer getTransmitBuffer(int minSize)
            throws InterruptedException {
        lock.lockInterruptibly();
        try {
            if (transmitBuffer == null) {
                transmitBuffer = ByteBuffer.allocate(minSize < 512 ? 512 : minSize);
            } else if (transmitBuffer.array().length < minSize) {
                transmitBuffer = ByteBuffer.allocate(minSize);
            }

            return transmitBuffer;
        } finally {
            lock.unlock();
        }
    }

    public int getUartReadPollIntervalMs() {
        return uartReadPollIntervalMs.get();
    }

    /**
     * Registered as handler only when notifications are enabled, which is exactly when
     * notificationQueue is non-null. Each notification is queued as one chunk for receive.
     */
    @Override
    public void onNotificationReceived(byte[] data) {
        FeBle.LOGGER.trace("Received BLE notification with " + data.length + " bytes");
        notificationQueue.add(data);
    }

    /**
     * Reads two Device Information characteristics and builds the result with an empty local name.
     * Neither read takes the lock or uses timeoutMs, and failures surface as IllegalStateException
     * rather than FeBleConnectionException.
     */
    public FeigDeviceInformation readDeviceInformationSync()
            throws FeBleConnectionException, InterruptedException {
        BluetoothGattService service = connection.getDeviceInformationService();

        if (service == null) {
            throw new IllegalStateException("Unable to get 'BluetoothGattService' instance of " +
                    "'Device Information' service");
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(
                DEVICE_INFO_DEVICE_ID_CHARACTERISTIC);

        Promise<Response<byte[]>> promise = connection.requestReadCharacteristic(characteristic);
        promise.await();

        if (promise.isRejected()) {
            throw new IllegalStateException("Read of Device-ID characteristic failed (UUID: " +
                    DEVICE_INFO_DEVICE_ID_CHARACTERISTIC.toString() + ")");
        }

        String deviceIdStr = new String(promise.getResult().getValue(), StandardCharsets.UTF_8);
        long deviceId;

        // More than 12 characters is rejected before parsing, which keeps the value well inside
        // long range; e.g. "123456789012" parses to 123456789012.
        if (deviceIdStr.length() > 12) {
            throw new IllegalStateException("Cannot parse Device-ID '" + deviceIdStr + "'");
        }

        try {
            deviceId = Long.parseLong(deviceIdStr);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("Device-ID '" + deviceIdStr + "' is not a valid number");
        }

        characteristic = service.getCharacteristic(DEVICE_INFO_READER_TYPE_CHARACTERISTIC);
        if (characteristic == null) {
            throw new IllegalStateException("Unable to get 'BluetoothGattCharacteristic' instance" +
                    " of Device-Type characteristic");
        }

        promise = connection.requestReadCharacteristic(characteristic);
        promise.await();

        if (promise.isRejected()) {
            throw new IllegalStateException("Reading reader type from device information service failed with" +
                    " error code " + promise.getResult().getErrorCode());
        }

        String readerTypeStrValue = new String(promise.getResult().getValue(), StandardCharsets.UTF_8);
        Matcher m = READER_TYPE_VALUE_PATTERN.matcher(readerTypeStrValue);

        if (!m.matches()) {
            throw new IllegalStateException("Cannot extract reader type from value '" +
                    readerTypeStrValue + "'");
        }

        // Group 1 holds digits only; the parsed int is widened to long for FeigDeviceInformation.
        long readerType = Integer.parseInt(m.group(1));

        return new FeigDeviceInformation(deviceId, readerType, "");
    }

    /**
     * Receives a complete protocol frame, either from the queued notifications or by polling
     * the UART characteristic if the connection supports reading.
     *
     * @return the received frame or {@code null} if no notification arrived in time or
     * receiving is not supported.
     * @throws FeBleConnectionException in case an error occurred while receiving
     * @throws InterruptedException     if the calling thread got interrupted.
     */
    @Override
    public ByteBuffer receive() throws FeBleConnectionException, InterruptedException {
        // Notification path: chunks come from the queue filled by onNotificationReceived.
        if (notificationQueue != null) {
            // A frame already completed in the buffer is returned without waiting on the queue.
            if (receiveBuffer.isComplete()) {
                return receiveBuffer.flipAndGet();
            }

            while (true) {
                byte[] partialProtocolFrame = notificationQueue.poll(timeoutMs.get(),
                        TimeUnit.MILLISECONDS);

                // Returning null here leaves a partially assembled frame in the buffer, so the
                // next receive call continues it through append instead of starting over.
                if (partialProtocolFrame == null) {
                    return null;
                }

                // A protocol length of 0 means no frame is in progress, so this chunk must begin
                // one. Example: for a 10-byte frame arriving as 6 and 4 bytes, begin leaves 4
                // expected and append completes it.
                if (receiveBuffer.getProtocolLength() == 0) {
                    if (receiveBuffer.begin(partialProtocolFrame) < 0) {
                        throw new FeBleConnectionException(FeBleErrorCodes.INVALID_PROTOCOL_LENGTH,
                                "Received invalid protocol frame");
                    }
                } else {
                    receiveBuffer.append(partialProtocolFrame);
                }

                if (receiveBuffer.isComplete()) {
                    break;
                }
            }

            return receiveBuffer.flipAndGet();
        }

        // If the connection supports reading UART data do polling
        if (connection.isReadSupported()) {
            return receiveViaPolling();
        }

        return null;
    }

    /**
     * The value is parsed with FeBle.parsePositiveInt before it is stored. Handled names return
     * OK's code 0, and any other name returns INVALID_PORT_PARAMETER_NAME's code, -1604.
     */
    public int setPortParameter(FeBlePortParameter name, String value) {
        switch (name) {
            case TIMEOUT:
                setTimeoutMs(FeBle.parsePositiveInt(value));
                break;
            case READ_POLL_INTERVAL:
                setUartReadPollIntervalMs(FeBle.parsePositiveInt(value));
                break;
            default:
                return FeBleErrorCodes.INVALID_PORT_PARAMETER_NAME.getErrorCode();
        }

        return FeBleErrorCodes.OK.getErrorCode();
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs.set(timeoutMs);
    }

    public void setUartReadPollIntervalMs(int timeoutMs) {
        this.uartReadPollIntervalMs.set(timeoutMs);
    }

    /**
     * Transmits the specified data by using {@linkplain BleConnection#writeCharactersitic(BluetoothGattCharacteristic, byte[])}.
     * In case the data length exceeds the MTU reliable write is used.
     *
     * @param data the data to transmit
     * @throws FeBleConnectionException in case an error occured while transmitting
     * @throws InterruptedException     if the calling thread got interrupted.
     */
    @Override
    public void transmit(ByteBuffer data)
            throws FeBleConnectionException, InterruptedException {
        boolean trace = FeBle.LOGGER.isTrace();

        lock.lockInterruptibly();
        try {
            int mtu = connection.getMtu();
            BluetoothGattCharacteristic characteristic = connection.getFeigUartWriteCharacteristic();

            if (characteristic == null) {
                throw new IllegalStateException("Cannot access FEIG UART write characteristic");
            }

            // The whole range from position to limit goes out in one write, and data.get consumes
            // it, leaving position at limit.
            int bufferSize = data.remaining();

            if (trace) {
                FeBle.LOGGER.trace("Transmitting ", bufferSize, " bytes to device '",
                        getAdvertisementRecord().getMacAddress(), "'...");
            }

            // Remove the ATT opcode (1 byte) and the attribute handle (2 bytes) from the MTU size
            boolean useReliableWrite = bufferSize > (mtu - 3);
            // Example: with an MTU of 23, up to 20 bytes are sent as a plain write, while 21 or
            // more start a reliable write that is committed after the write succeeds.
            byte[] buffer = new byte[bufferSize];

            data.get(buffer);

            // If the reliable write cannot be started, nothing is written.
            if (useReliableWrite && !connection.beginReliableWrite()) {
                throw new FeBleConnectionException(FeBleErrorCodes.CHARACTERISTIC_WRITE_FAILED,
                        "Unable to write start reliable write transaction");
            }

            Promise<Integer> promise = connection.writeCharactersitic(characteristic, buffer);
            promise.await();

            // On failure, the integer result of the promise becomes the exception's error code.
            if (!promise.isResolved()) {
                throw new FeBleConnectionException(promise.getResult(),
                        "Unable to write to FEIG UART characteristic");
            }

            // The commit is awaited so the lock is held until the transaction ends.
            if (useReliableWrite) {
                connection.commitReliableWrite().await();
            }
            advertisementRecord.updateLastCommunication();

            if (trace) {
                FeBle.LOGGER.trace("Transmission completed");
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Accumulates one frame. begin starts it from a chunk holding the header, append adds later
     * chunks, isComplete reports when receivedData equals protocolLength, and flipAndGet hands out
     * the backing buffer.
     */
    private static class PartialProtocolReceiveBuffer {
        private ByteBuffer receiveBuffer;
        /**
         * Total frame length, header included, read big-endian from header bytes 1 and 2; 0 means
         * no frame is in progress.
         */
        private int protocolLength;
        /**
         * Bytes counted so far, header included.
         */
        private int receivedData;

        public PartialProtocolReceiveBuffer() {
            receiveBuffer = null;
            protocolLength = 0;
            receivedData = 0;
        }

        /**
         * Appends {@code data} to the current buffer.
         *
         * @param data the data to append
         * @return value &lt;0 indicating the error, the number of bytes still being expected
         * otherwise
         */
        public int append(byte[] data) {
            // Return codes: -1 for a null chunk, -2 for a chunk larger than the space left, -3
            // when the frame is already complete; otherwise the number of bytes still missing.
            if (data == null) {
                return -1;
            }

            if (data.length > receiveBuffer.remaining()) {
                return -2;
            }

            if (receivedData >= protocolLength) {
                return -3;
            }

            receiveBuffer.put(data);
            receivedData += data.length;

            return (protocolLength - receivedData);
        }

        /**
         * Starts reading a new protocol frame from the start of the {@code data} buffer.
         *
         * @param data the data to append
         * @return &lt; 0 indicates an error, a positive number the number of expected bytes or 0
         * if the buffer contains a complete result.
         */
        public int begin(byte[] data) {
            // Reset comes first so a failed begin leaves no stale frame behind.
            reset();

            if (data == null || data.length < IScanProtocol.PROTOCOL_HEADER_LENGTH) {
                return -1;
            }

            try {
                // E.g. a header 02 00 0A gives a frame length of 10.
                protocolLength = IScanProtocol.readProtocolLength(data);
            } catch (IllegalArgumentException e) {
                return -2;
            }

            receivedData = data.length;

            // After reset, remaining equals capacity, so the buffer is reused when it can hold the
            // frame and replaced by one of exactly protocolLength otherwise.
            if (receiveBuffer == null || protocolLength > receiveBuffer.remaining()) {
                receiveBuffer = ByteBuffer.allocate(protocolLength);
            } else {
                receiveBuffer.clear();
            }

            receiveBuffer.put(data);

            // Example: a 6-byte first chunk of a 10-byte frame returns 4; 0 means the frame
            // arrived in one chunk.
            return protocolLength - receivedData;
        }

        /**
         * @return a flipped buffer and resets {@linkplain #receivedData} for receiving the next frame.
         */
        public ByteBuffer flipAndGet() {
            // Returns the same object that begin will clear and refill, so a caller must finish
            // with it before the next frame starts.
            receiveBuffer.flip();
            protocolLength = 0;
            receivedData = 0;
            return receiveBuffer;
        }

        public int getProtocolLength() {
            return protocolLength;
        }

        public int getReceivedData() {
            return receivedData;
        }

        public boolean isComplete() {
            // The receivedData > 0 check keeps an idle buffer, where both counters are 0, from
            // counting as complete.
            return receivedData > 0 && (protocolLength - receivedData) == 0;
        }

        public void reset() {
            protocolLength = 0;
            receivedData = 0;

            if (receiveBuffer != null) {
                receiveBuffer.clear();
            }
        }
    }
}
