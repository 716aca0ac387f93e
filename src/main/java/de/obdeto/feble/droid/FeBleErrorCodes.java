/*
 * Maps library error names to integer codes: OK is 0, and every other name gets a negative code
 * offset from -1600.
 */
package de.obdeto.feble.droid;

public enum FeBleErrorCodes {
    OK,
    BLUETOOTH_NOT_ENABLED(0),
    MISSING_ANDROID_PERMISSION(1),
    INVALID_MAC_ADDRESS(2),
    INVALID_PORT_HANDLE(3),
    INVALID_PORT_PARAMETER_NAME(4),
    INVALID_PORT_PARAMETER_VALUE(5),
    MAX_PARALLEL_CONNECTION_LIMIT_REACHED(6),
    DEVICE_NOT_SCANNED(7),
    NOT_CONNECTED(8),
    INTERRUPTED_EXCEPTION(10),
    UNKNOWN_INSTANCE_TYPE(16),
    CONNECT_FAILED(20),
    CONNECT_IN_PROGRESS(21),
    TRANSMISSION_TIMEOUT(22),
    CONCURRENT_COMMUNICATION(23),
    CHARACTERISTIC_READ_WRITE_ERROR(24),
    CHARACTERISTIC_READ_FAILED(25),
    CHARACTERISTIC_WRITE_FAILED(26),
    INVALID_PROTOCOL_LENGTH(27),
    SERVICE_DISCOVERY_FAILED(30),
    UART_SERVICE_NOT_AVAILABLE(31),
    CHARACTERISTIC_READ_NOT_SUPPORTED(32),
    CHARACTERISTIC_WRITE_NOT_SUPPORTED(33),
    ;

    /**
     * Each code is ERROR_BASE minus n; e.g. TRANSMISSION_TIMEOUT(22) yields -1622 and
     * BLUETOOTH_NOT_ENABLED(0) yields -1600.
     */
    private final static int ERROR_BASE = -1600;

    /**
     * Only OK uses this constructor, giving 0.
     */
    FeBleErrorCodes() {
        this.code = 0;
    }

    FeBleErrorCodes(int code) {
        this.code = ERROR_BASE - code;
    }

    private final int code;

    public int getErrorCode() {
        return code;
    }
}
