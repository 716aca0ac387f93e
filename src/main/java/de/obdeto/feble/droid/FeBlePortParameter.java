package de.obdeto.feble.droid;

public enum FeBlePortParameter {
    /**
     * Sets the timeout while writing to or reading from a characteristic. The timeout value is
     * in milliseconds and must be positive.
     */
    TIMEOUT,

    /**
     * If the UART RX characteristic does not support notifications the library uses polling
     * to retrieve the acknowledge data. This property changes the polling interval.
     * The default polling interval is 100ms.
     */
    READ_POLL_INTERVAL
}
