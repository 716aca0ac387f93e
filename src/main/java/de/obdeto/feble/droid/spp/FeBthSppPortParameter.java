package de.obdeto.feble.droid.spp;

/**
 * Enumeration for possible RFCOMM port parameters.
 */
public enum FeBthSppPortParameter {
    /**
     * Specifies the timeout for the RFCOMM serial port.
     */
    TIMEOUT,

    /**
     * Specifies the disconnect timeout for the RFCOMM serial port.
     */
    DISCONNECT_TIMEOUT
}
