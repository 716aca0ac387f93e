/*
 * Wraps one Android GATT connection to a device that exposes a UART-like service with a read
 * characteristic and a write characteristic, and turns each callback-driven GATT operation into a
 * Promise. connect passes through a chain of callbacks: link up, service discovery, checkServices,
 * MTU request, optionally a notification descriptor write, and only then is the connect promise
 * settled. Reads, writes and reliable-write commits share one pending-request slot each, guarded
 * by the object monitor, so that only one GATT operation is outstanding at a time; the matching
 * callback clears the slot and settles its promise. disconnect stores a request that the
 * disconnect callback completes, closing the GATT handle.
 */
package de.obdeto.feble.droid;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import de.obdeto.feble.droid.exception.FeBleConnectionException;

import java.util.UUID;

public class BleConnection {

    /**
     * Passed to requestMtu after successful discovery; the MTU actually used is whatever
     * onMtuChanged reports on success.
     */
    public static final int FEIG_DEVICE_MAX_MTU = 243;

    /**
     * The standard Bluetooth SIG Device Information Service (0x180A) in the base UUID form.
     */
    private static final UUID DEVICE_INFORMATION_SERVICE_UUID =
            UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * Characteristic looked up inside the service FeBle.FEIG_BLE_SERVICE_UUID; checkServices
     * requires it to support WRITE or WRITE_NO_RESPONSE.
     */
    private static final UUID FEIG_UART_CHARACTERISTIC_WRITE =
            UUID.fromString("2d8f4661-8acb-11ea-ab12-0800200c9a66");
    /**
     * Characteristic in the same service that feigUartRead reads and on which notifications are
     * enabled; checkServices requires the READ property.
     */
    private static final UUID FEIG_UART_CHARACTERISTIC_READ =
            UUID.fromString("2d8f4662-8acb-11ea-ab12-0800200c9a66");

    /**
     * The standard Client Characteristic Configuration Descriptor (0x2902); writing
     * ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications.
     */
    private static final UUID FEIG_UART_DESCRIPTOR_READ_ENABLE_NOTIFY =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Set by connect; bluetoothGatt is closed and set to null once a disconnect completes, so the
     * getters below return null afterwards.
     */
    protected BluetoothDevice device;
    protected BluetoothGatt bluetoothGatt;
    protected final FeBle feBleInstance;
    /**
     * Moved to TRYING_TO_CONNECT by connect, to CONNECTED or DISCONNECTED by the state-change
     * callback, and to TRYING_TO_DISCONNECT by disconnect.
     */
    protected ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * Non-null while a requested disconnect is in flight; repeated disconnect calls return this
     * same promise until the disconnect callback resolves it and clears it.
     */
    protected Promise<Integer> disconnectRequest;

    /**
     * Pending-operation slots: each is set just before the GATT call and cleared by its callback
     * or on an immediate failure. Because every setter checks gattInUse under the monitor first,
     * at most one of the three is set at once.
     */
    protected Promise<Response<byte[]>> readRequest;
    protected Promise<Integer> writeRequest;

    protected Promise<Integer> reliableWriteRequest;

    /**
     * Starting value, kept when the MTU exchange fails or requestMtu returns false.
     */
    protected int mtu = 20;

    /**
     * Receives the raw value of every characteristic-change notification; while it is null,
     * notifications are dropped.
     */
    private NotificationHandler notificationHandler;
    /**
     * Initially the caller's wish to use notifications, which decides whether onMtuChanged tries
     * to enable them; onDescriptorWrite later overwrites it with whether the descriptor write
     * succeeded.
     */
    private boolean isNotificationEnabled;

    private boolean isReadSupported;

    public BleConnection(FeBle feBleInstance, boolean notificationEnabled) {
        this.feBleInstance = feBleInstance;
        isNotificationEnabled = notificationEnabled;
        notificationHandler = null;
    }

    /**
     * Checks in order: that the read characteristic exists and supports READ, then that the write
     * characteristic exists and supports writing. Returns 0 or the first failing error code. A
     * missing characteristic, or a missing service, yields UART_SERVICE_NOT_AVAILABLE, which
     * onServicesDiscovered treats as fatal. isReadSupported is set before the write checks run, so
     * it stays true even when the write check then fails.
     */
    private int checkServices() {
        BluetoothGattCharacteristic uartReadCharacteristic = getFeigUartReadCharacteristic();
        if (uartReadCharacteristic == null) {
            FeBle.LOGGER.error("Uart Read Characteristic not found");
            return FeBleErrorCodes.UART_SERVICE_NOT_AVAILABLE.getErrorCode();
        }
        // Bit test on the property mask; a zero result means READ is absent.
        if ((uartReadCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            FeBle.LOGGER.error("Characteristic '",
                    uartReadCharacteristic.getUuid().toString(),
                    "' does not support 'READ' (properties: ",
                    uartReadCharacteristic.getProperties(),
                    ")");
            return FeBleErrorCodes.CHARACTERISTIC_READ_NOT_SUPPORTED.getErrorCode();
        }
        isReadSupported = true;

        BluetoothGattCharacteristic uartWriteCharacteristic = getFeigUartWriteCharacteristic();
        if (uartWriteCharacteristic == null) {
            FeBle.LOGGER.error("Uart Write Characteristic not found");
            return FeBleErrorCodes.UART_SERVICE_NOT_AVAILABLE.getErrorCode();
        }

        // Either WRITE or WRITE_NO_RESPONSE is enough to pass.
        if ((uartWriteCharacteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            FeBle.LOGGER.error("Characteristic '",
                    uartWriteCharacteristic.getUuid().toString(),
                    "' does not support 'WRITE' (properties: ",
                    uartWriteCharacteristic.getProperties(),
                    ")");
            return FeBleErrorCodes.CHARACTERISTIC_WRITE_NOT_SUPPORTED.getErrorCode();
        }
        return 0;
    }

    /**
     * Logs the busy condition and hands back a promise that is already rejected with
     * CONCURRENT_COMMUNICATION.
     */
    private Promise<Integer> createRejectedConcurrentCommunicationPromise() {
        FeBle.LOGGER.warn("Cannot write to UART write characteristic: There is already an active read or write request");
        return Promise.rejected(FeBleErrorCodes.CONCURRENT_COMMUNICATION.getErrorCode());
    }

    /**
     * True while any operation is awaiting its callback. Each callback matches its completion to a
     * single stored promise, so a second operation of any kind would have nowhere to be tracked.
     */
    private boolean gattInUse() {
        return readRequest != null || writeRequest != null || reliableWriteRequest != null;
    }

    /**
     * Formats the cached descriptor value for logging as space-separated two-digit hex. For
     * example, bytes {0x01, 0x00} become "01 00". A null descriptor or null value gives the text
     * "null".
     */
    private String getDescriptorValueAsHex(BluetoothGattDescriptor descriptor) {
        if (descriptor != null) {
            byte[] value = descriptor.getValue();
            if (value != null) {
                StringBuilder result = new StringBuilder();
                for (byte b : value) {
                    result.append(String.format("%02x ", b));
                }
                return result.toString().trim();
            }
        }
        return "null";
    }

    /**
     * Ensures that there is an active connection to the device. Otherwise a 'FeBleConnectionException' is thrown.
     *
     * @throws FeBleConnectionException Thrown if there is no active connection.
     */
    private void requireEstablishedConnection() throws FeBleConnectionException {
        // Only CONNECTED passes, so TRYING_TO_DISCONNECT also throws. CONNECTED is set as soon as
        // the link comes up, before service discovery and the MTU exchange have finished.
        if (connectionState != ConnectionState.CONNECTED)
            throw new FeBleConnectionException(FeBleErrorCodes.NOT_CONNECTED, "Communication breakdown");
    }

    /**
     * Delegates directly to the GATT handle; it does not touch reliableWriteRequest or return a
     * promise.
     */
    public synchronized void abortReliableWrite() throws FeBleConnectionException {
        requireEstablishedConnection();
        bluetoothGatt.abortReliableWrite();
    }


    /**
     * Returns the GATT handle's own result. Writes issued afterwards through writeCharactersitic
     * belong to the transaction until commitReliableWrite or abortReliableWrite.
     */
    public synchronized boolean beginReliableWrite() throws FeBleConnectionException {
        requireEstablishedConnection();
        return bluetoothGatt.beginReliableWrite();
    }

    /**
     * Same as disconnect; see there for the returned promise.
     */
    public Promise<Integer> close() {
        return disconnect();
    }

    public synchronized Promise<Integer> commitReliableWrite() throws FeBleConnectionException {
        requireEstablishedConnection();

        // Check if we can perform this request
        if (gattInUse())
            return createRejectedConcurrentCommunicationPromise();

        // Execute this operation
        reliableWriteRequest = new Promise<>();
        // If execution cannot even start, the slot is cleared again so later operations are not
        // blocked. Otherwise onReliableWriteCompleted settles the promise with 0 or
        // CHARACTERISTIC_WRITE_FAILED.
        if (!bluetoothGatt.executeReliableWrite()) {
            FeBle.LOGGER.error("Cannot commit reliable write transaction: Call to 'executeReliableWrite()' returned with 'false'");
            reliableWriteRequest = null;
            return Promise.rejected(FeBleErrorCodes.CHARACTERISTIC_READ_WRITE_ERROR.getErrorCode());
        }
        else
            return reliableWriteRequest;
    }

    /**
     * Starts a direct GATT connection and returns a promise that the callback chain settles. It is
     * resolved with null after the MTU step or the descriptor write, and with OK's code when
     * requestMtu returns false. It is rejected with an error code when discovery, the service
     * check or the link fails.
     */
    public Promise<Integer> connect(BluetoothDevice bluetoothDevice) {
        Promise<Integer> result = new Promise<>();
        // Captures the outer instance so the synchronized blocks inside the callback lock the same
        // monitor as the synchronized methods.
        var that = this;
        var gattCallback = new BluetoothGattCallback() {
            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
                if(notificationHandler != null) {
                    notificationHandler.onNotificationReceived(characteristic.getValue());
                }
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // The state becomes CONNECTED here, before services are known, so requests issued
                // now pass requireEstablishedConnection.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    connectionState = ConnectionState.CONNECTED;
                    FeBle.LOGGER.info("Connection to '", bluetoothDevice.getAddress(), "' established");

                    // Start service discovery
                    if (!gatt.discoverServices()) {
                        // The logged status is the connection-change status, because
                        // discoverServices returns only a boolean.
                        FeBle.LOGGER.warn("Call do 'discoverServices()' failed with status code ", status);

                        // Disconnect
                        disconnect();

                        // Reject connect with 'SERVICE_DISCOVERY_FAILED'
                        result.reject(FeBleErrorCodes.SERVICE_DISCOVERY_FAILED.getErrorCode());
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Covers both a failed connection attempt and the end of any connection,
                    // whether or not it was requested.
                    connectionState = ConnectionState.DISCONNECTED;
                    FeBle.LOGGER.info("Connection to '", bluetoothDevice.getAddress(), "' has been closed");
                    synchronized (that) {
                        // Fail current promise
                        if (result.isPending()) {
                            result.reject(FeBleErrorCodes.CONNECT_FAILED.getErrorCode());
                        }

                        // Complete disconnect request
                        if (disconnectRequest != null) {
                            disconnectRequest.resolve(FeBleErrorCodes.OK.getErrorCode());
                            disconnectRequest = null;

                            // Dispose all resources
                            bluetoothGatt.close();
                            bluetoothGatt = null;
                        }

                        // Fail all pending request
                        if (readRequest != null) {
                            // Read promises carry Response values, and this path rejects with null
                            // instead, so read rejection handlers must accept null.
                            readRequest.reject(null);
                            readRequest = null;
                        }
                        if (writeRequest != null) {
                            writeRequest.reject(FeBleErrorCodes.NOT_CONNECTED.getErrorCode());
                            writeRequest = null;
                        }
                        if (reliableWriteRequest != null) {
                            reliableWriteRequest.reject(FeBleErrorCodes.NOT_CONNECTED.getErrorCode());
                            reliableWriteRequest = null;
                        }
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic,
                                             int status) {
                // The slot is taken and cleared under the monitor, and the promise is settled
                // afterwards. A second event for the same read therefore finds the slot empty and
                // is only logged.
                Promise<Response<byte[]>> request = null;
                synchronized (that) {
                    if (readRequest != null) {
                        request = readRequest;
                        readRequest = null;
                    }
                }
                if (request != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // Resolves with the characteristic's cached value as delivered with this
                        // callback.
                        request.resolve(Response.success(characteristic.getValue()));
                    } else {
                        FeBle.LOGGER.warn("Read of characteristic '",
                                characteristic.getUuid(),
                                "' failed with status code ",
                                status,
                                " (MAC-Address: ",
                                bluetoothDevice.getAddress(),
                                ")");
                        // Read failures reject with a Response error, while write failures reject
                        // with a bare integer code.
                        request.reject(Response.error(FeBleErrorCodes.CHARACTERISTIC_READ_FAILED));
                    }
                } else {
                    FeBle.LOGGER.warn("Received 'onCharacteristicRead' event without an active read request!?");
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic,
                                              int status) {
                // Same take-then-settle pattern as the read callback, using writeRequest; success
                // resolves with 0.
                Promise<Integer> request = null;
                synchronized (that) {
                    if (writeRequest != null) {
                        request = writeRequest;
                        writeRequest = null;
                    }
                }
                if (request != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        request.resolve(0);
                    } else {
                        FeBle.LOGGER.warn("Write to characteristic '",
                                characteristic.getUuid(),
                                "' failed with status code ",
                                status,
                                " (MAC-Address: ",
                                bluetoothDevice.getAddress(),
                                ")");
                        request.reject(FeBleErrorCodes.CHARACTERISTIC_WRITE_FAILED.getErrorCode());
                    }
                } else {
                    FeBle.LOGGER.warn("Received 'onCharacteristicWrite' event without an active write request!?");
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt,
                                          BluetoothGattDescriptor descriptor,
                                          int status) {
                // Any descriptor-write completion finishes connect, and the connect succeeds even
                // when the write failed. In that case isNotificationEnabled becomes false, telling
                // callers that notifications are off.
                isNotificationEnabled = status == BluetoothGatt.GATT_SUCCESS;
                result.resolve(null);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                // On failure, mtu keeps its previous value and setup continues.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    that.mtu = mtu;
                    FeBle.LOGGER.trace("MTU is " + mtu, " (status=", status, ", notificationEnabled=", isNotificationEnabled, ")");
                } else {
                    FeBle.LOGGER.warn("MTU exchange failed with status code ", status, ". Continuing with default MTU...");
                }

                // Enable Read characteristic notification
                if (isNotificationEnabled) {
                    BluetoothGattCharacteristic readCharacteristic = getFeigUartReadCharacteristic();
                    if (readCharacteristic == null) {
                        FeBle.LOGGER.error("Uart Read Characteristic not found");
                        disconnect();
                        // connect is rejected here, after disconnect has been requested, because
                        // the notification target is missing.
                        result.reject(FeBleErrorCodes.UART_SERVICE_NOT_AVAILABLE.getErrorCode());
                        return;
                    }
                    // Looks up the notification configuration descriptor on the read
                    // characteristic; without it, the device cannot be told to send notifications.
                    BluetoothGattDescriptor descriptor = readCharacteristic.getDescriptor(FEIG_UART_DESCRIPTOR_READ_ENABLE_NOTIFY);

                    // No configuration descriptor, so connect resolves without notifications and
                    // isNotificationEnabled keeps its requested value.
                    if (descriptor == null) {
                        FeBle.LOGGER.debug("Notifications are not supported by this device, using fallback to read polling");
                    } else {
                        FeBle.LOGGER.debug("Descriptor value before enabling notifications: " + that.getDescriptorValueAsHex(descriptor));
                        FeBle.LOGGER.debug("Trying to enable notifications...");
                        boolean debug;
                        byte[] value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;

                        // The pre-API-33 writeDescriptor(descriptor) overload sends the value
                        // stored on the descriptor object, so the value is set first.
                        descriptor.setValue(value);

                        // Enables local delivery of onCharacteristicChanged. The descriptor write
                        // that follows asks the device itself to send notifications, and both
                        // steps are needed.
                        debug = that.bluetoothGatt.setCharacteristicNotification(readCharacteristic, true);

                        if (debug) {
                            // From API 33 the value is passed explicitly, and the call returns a
                            // status code instead of a boolean.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                debug = bluetoothGatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS;
                            } else {
                                debug = bluetoothGatt.writeDescriptor(descriptor);
                            }

                            if (debug) {
                                FeBle.LOGGER.debug("Descriptor value after initiating write: " + that.getDescriptorValueAsHex(readCharacteristic.getDescriptor(FEIG_UART_DESCRIPTOR_READ_ENABLE_NOTIFY)));
                                return;    //needed for writeDescriptor callback for notifications
                            } else {
                                // connect still resolves below, without waiting for a descriptor
                                // callback.
                                FeBle.LOGGER.error("Failed to enable notifications, using fallback to read polling...");
                            }
                        } else {
                            FeBle.LOGGER.error("Failed to set characteristic notifications for read characteristic...");
                        }
                    }
                }

                //Resolve promise
                result.resolve(null);
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                // Same take-then-settle pattern as the read callback, using reliableWriteRequest.
                Promise<Integer> request = null;
                synchronized (that) {
                    if (reliableWriteRequest != null) {
                        request = reliableWriteRequest;
                        reliableWriteRequest = null;
                    }
                }
                if (request != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        request.resolve(0);
                    } else {
                        FeBle.LOGGER.warn("Reliable write failed with status code ",
                                status,
                                " (MAC-Address: ",
                                bluetoothDevice.getAddress(),
                                ")");
                        request.reject(FeBleErrorCodes.CHARACTERISTIC_WRITE_FAILED.getErrorCode());
                    }
                } else {
                    FeBle.LOGGER.warn("Received 'onReliableWriteCompleted' event without an active relioable write request!?");
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Check if all Feig services and characteristics are available
                    int checkResult = checkServices();
                    // A missing UART characteristic or service is fatal: the connection is closed
                    // and connect is rejected.
                    if (checkResult == FeBleErrorCodes.UART_SERVICE_NOT_AVAILABLE.getErrorCode()) {
                        disconnect();
                        result.reject(checkResult);
                        return;
                    }
                    else if ( checkResult != 0)
                        result.reject(checkResult);

                    // Request the maximum MTU supported by FEIG devices
                    if (!gatt.requestMtu(FEIG_DEVICE_MAX_MTU)) {
                        FeBle.LOGGER.warn("Call to 'requestMtu()' returned 'false'. Continuing with default MTU...");
                        // Without an MTU callback, connect is resolved here and the notification
                        // setup in onMtuChanged is skipped.
                        result.resolve(FeBleErrorCodes.OK.getErrorCode());
                    }
                } else {
                    FeBle.LOGGER.warn("Service discovery failed with status code ", status, ". Disconnecting...");
                    disconnect();
                    result.reject(FeBleErrorCodes.SERVICE_DISCOVERY_FAILED.getErrorCode());
                }
            }
        };
        device = bluetoothDevice;
        // autoConnect is false, so Android attempts a direct connection, and every connection
        // event arrives on the callback built above.
        bluetoothGatt = bluetoothDevice.connectGatt(FedmLowLevel.getContext(), false, gattCallback);
        // Set after connectGatt returns. While the state is TRYING_TO_CONNECT, disconnect refuses
        // with CONNECT_IN_PROGRESS.
        connectionState = ConnectionState.TRYING_TO_CONNECT;

        return result;
    }

    /**
     * Returns a promise for the end of the connection. With no GATT handle it resolves with OK at
     * once. During a connect attempt it is rejected with CONNECT_IN_PROGRESS. While a disconnect
     * is pending it returns the same promise. When the link is already down it closes the handle
     * and resolves at once. Otherwise it requests the disconnect, and the state callback resolves
     * the promise and closes the handle.
     */
    public Promise<Integer> disconnect() {
        synchronized (this) {
            if (bluetoothGatt != null) {
                FeBle.LOGGER.trace("Disconnecting from device...");
                Promise<Integer> result;
                synchronized (this) {
                    // If we are already disconnecting, return the same promise. If we have no active
                    // connection, we can return a resolved promise
                    if (connectionState == ConnectionState.TRYING_TO_CONNECT) {
                        return Promise.rejected(FeBleErrorCodes.CONNECT_IN_PROGRESS.getErrorCode());
                    } else if (disconnectRequest != null)
                        return disconnectRequest;
                    else if (connectionState == ConnectionState.DISCONNECTED) {
                        bluetoothGatt.close();
                        bluetoothGatt = null;
                        return Promise.resolved(FeBleErrorCodes.OK.getErrorCode());
                    }

                    // Else a new disconnect request has to be issued
                    result = new Promise<>();
                    disconnectRequest = result;
                }
                // TRYING_TO_DISCONNECT makes requireEstablishedConnection throw, so no new
                // operation can start while the link goes down.
                connectionState = ConnectionState.TRYING_TO_DISCONNECT;
                bluetoothGatt.disconnect();
                return result;
            } else
                return Promise.resolved(FeBleErrorCodes.OK.getErrorCode());
        }
    }

    /**
     * Throws when not connected. If the UART service has not been discovered, the characteristic
     * is null and the promise is rejected with UART_SERVICE_NOT_AVAILABLE.
     */
    public Promise<Response<byte[]>> feigUartRead() throws FeBleConnectionException {
        return requestReadCharacteristic(getFeigUartReadCharacteristic());
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothGattService getDeviceInformationService() {
        // Android's getService returns null when the service was not discovered on this device.
        return bluetoothGatt.getService(DEVICE_INFORMATION_SERVICE_UUID);
    }

    public FeBle getFeBleInstance() {
        return feBleInstance;
    }

    /**
     * Null when there is no GATT handle, when services are unknown, or when the service lacks the
     * characteristic.
     */
    public BluetoothGattCharacteristic getFeigUartReadCharacteristic() {
        BluetoothGattService service = getFeigUartSerivce();
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(FEIG_UART_CHARACTERISTIC_READ);
    }

    /**
     * Resolves only after service discovery has populated the GATT handle; before that, the lookup
     * finds no service.
     */
    public BluetoothGattService getFeigUartSerivce() {
        if (bluetoothGatt == null) {
            FeBle.LOGGER.error("bluetoothGatt is null");
            return null;
        }
        return bluetoothGatt.getService(FeBle.FEIG_BLE_SERVICE_UUID);
    }

    public BluetoothGattCharacteristic getFeigUartWriteCharacteristic() {
        var service = getFeigUartSerivce();
        if (service == null)
            return null;
        return service.getCharacteristic(FEIG_UART_CHARACTERISTIC_WRITE);
    }

    public int getMtu() {
        return mtu;
    }

    public boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

    public boolean isReadSupported() {
        return isReadSupported;
    }

    /**
     * Throws only when there is no established connection. A busy slot, a missing characteristic
     * or a refused read are reported through a rejected promise holding a Response error, and the
     * whole check-and-start runs under the monitor.
     */
    public Promise<Response<byte[]>> requestReadCharacteristic(BluetoothGattCharacteristic characteristic) throws FeBleConnectionException {
        synchronized (this) {
            requireEstablishedConnection();
            // A missing characteristic, or one with no service, is treated as a missing UART service.
            if (characteristic != null && characteristic.getService() != null) {
                // Check if we can perform this request
                if (gattInUse()) {
                    // Called only for its warning log; the read path returns its own rejection,
                    // which wraps the code in a Response.
                    createRejectedConcurrentCommunicationPromise();
                    return Promise.rejected(Response.error(FeBleErrorCodes.CONCURRENT_COMMUNICATION));
                }

                // Start transaction
                Promise<Response<byte[]>> result = new Promise<>();
                readRequest = result;
                // If the read cannot even start, the slot is cleared and the already-created
                // promise is rejected before it is returned.
                if (!bluetoothGatt.readCharacteristic(characteristic)) {
                    synchronized (this) {
                        FeBle.LOGGER.error("Cannot read from UART read characteristic: Call to 'readCharacteristic()' returned with 'false'");
                        readRequest = null;
                        result.reject(Response.error(FeBleErrorCodes.CHARACTERISTIC_READ_WRITE_ERROR));
                    }
                }
                return result;
            } else {
                FeBle.LOGGER.error("Unable to get 'BluetoothGattService' instance of the FEIG UART service");
                return Promise.rejected(Response.error(FeBleErrorCodes.UART_SERVICE_NOT_AVAILABLE));
            }
        }
    }

    /**
     * Can be set or replaced at any time; it is checked again for each notification.
     */
    public void setNotificationHandler(NotificationHandler notificationHandler) {
        this.notificationHandler = notificationHandler;
    }

    /**
     * Stores the data on the characteristic object and issues the write with the characteristic's
     * current write type. onCharacteristicWrite resolves with 0 or rejects with
     * CHARACTERISTIC_WRITE_FAILED. An immediate refusal clears the slot and returns a promise
     * rejected with CHARACTERISTIC_READ_WRITE_ERROR.
     */
    public synchronized Promise<Integer> writeCharactersitic(BluetoothGattCharacteristic characteristic, byte[] data) throws FeBleConnectionException {
        requireEstablishedConnection();

        // Check if we can perform this request
        if (gattInUse())
            return createRejectedConcurrentCommunicationPromise();

        // Start transaction
        characteristic.setValue(data);
        writeRequest = new Promise<>();
        if (!bluetoothGatt.writeCharacteristic(characteristic)) {
            FeBle.LOGGER.error("Cannot write to UART write characteristic: Call to 'writeCharacteristic()' returned with 'false'");
            writeRequest = null;
            return Promise.rejected(FeBleErrorCodes.CHARACTERISTIC_READ_WRITE_ERROR.getErrorCode());
        } else
            return writeRequest;
    }

    /**
     * Normal sequence: DISCONNECTED, then TRYING_TO_CONNECT in connect, then CONNECTED from the
     * callback, then TRYING_TO_DISCONNECT in disconnect, then DISCONNECTED from the callback. A
     * link drop can move the state to DISCONNECTED from any state.
     */
    public enum ConnectionState {
        TRYING_TO_CONNECT,
        CONNECTED,
        TRYING_TO_DISCONNECT,
        DISCONNECTED
    }
}
