/*
 * Holds the state of one opened USB device: its connection, interface, endpoints, timeouts, names
 * and a reusable transfer buffer, plus a last-error code that is delegated to a LastErrorImpl. The
 * constructor chooses the transfer mode from the interface's endpoint count. With fewer than two
 * endpoints only control transfers are possible, so both endpoints stay null and a 4096-byte
 * buffer is allocated. Otherwise endpoint 0 is kept as input, endpoint 1 as output, and the buffer
 * holds 65536 bytes. Callers should check isBulkTransferSupported before using the endpoint
 * getters, which return null in control-only mode.
 */
package de.obdeto.feusb.droid;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

class FeDevice implements LastError {

    public FeDevice(long ulSerialNumber,
                    UsbDeviceConnection connection,
                    UsbDevice device,
                    UsbInterface intf,
                    int receiveTimeout,
                    int transmitTimeout,
                    String familyName,
                    String deviceName) {

        this.serialNumber = ulSerialNumber;
        this.usbDevice = device;
        this.usbInterface = intf;
        this.connection = connection;
        this.receiveTimeout = receiveTimeout;
        this.transmitTimeout = transmitTimeout;
        this.familyName = familyName;
        this.deviceName = deviceName;

        if (intf.getEndpointCount() < 2) {
            this.inputEndpint = null;
            this.outputEndpint = null;
            bulkTransferSupported = false;
            // Control transfer only
            buffer = new byte[4096];
        }
        else {
            // Index 0 is stored as input and index 1 as output without reading each endpoint's
            // direction.
            this.inputEndpint = intf.getEndpoint(0);
            this.outputEndpint = intf.getEndpoint(1);
            bulkTransferSupported = true;
            buffer = new byte[65536];
        }

        // Each device gets its own error holder, so the error codes of different devices stay
        // separate.
        lastError = new LastErrorImpl();
    }

    /**
     * Returns the internal array itself rather than a copy, so data written by one caller is seen
     * by the next; its length is 4096 in control-only mode and 65536 otherwise.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    public UsbDeviceConnection getConnection() {
        return connection;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public UsbEndpoint getInputEndpint() {
        return inputEndpint;
    }

    @Override
    public int getLastError() {
        return lastError.getLastError();
    }

    public UsbEndpoint getOutputEndpint() {
        return outputEndpint;
    }

    public int getReceiveTimeout() {
        return receiveTimeout;
    }

    public long getSerialNumber() {
        return serialNumber;
    }

    public int getTransmitTimeout() {
        return transmitTimeout;
    }

    public UsbDevice getUsbDevice() {
        return usbDevice;
    }

    public UsbInterface getUsbInterface() {
        return usbInterface;
    }

    public boolean isBulkTransferSupported() {
        return bulkTransferSupported;
    }

    /**
     * Zero is the value written to clear the error state.
     */
    public void resetLastError() {
        lastError.setLastError(0);
    }

    /**
     * The timeouts are the only settings with setters; all other fields keep their constructor
     * values.
     */
    public void setReceiveTimeout(int receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public void setTransmitTimeout(int transmitTimeout) {
        this.transmitTimeout = transmitTimeout;
    }

    @Override
    public int setLastError(int lastError) {
        return this.lastError.setLastError(lastError);
    }

    /**
     * Stores the enum's numeric code, so both overloads feed the same holder and return whatever
     * LastErrorImpl.setLastError returns.
     */
    public int setLastError(FeUsbErrors lastError) {
        return this.lastError.setLastError(lastError.getErrorCode());
    }

    private long serialNumber;
    private UsbDevice usbDevice;
    private UsbInterface usbInterface;
    private UsbDeviceConnection connection;
    private int receiveTimeout;
    private int transmitTimeout;
    private String familyName;
    private String deviceName;
    private UsbEndpoint inputEndpint;
    private UsbEndpoint outputEndpint;
    /**
     * Set once in the constructor and true exactly when both endpoint fields are non-null.
     */
    private boolean bulkTransferSupported;
    private byte[] buffer;
    private LastErrorImpl lastError;
}
