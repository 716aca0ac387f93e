/*
 * Maps SPP error names to integer codes, with OK as zero and every other name counting down from a
 * base of -1700. fromErrorCode looks a code back up by linear search over all constants.
 */
package de.obdeto.feble.droid.spp;

public enum FeBthSppErrorCodes {
    OK, BTHSPP_START_DISCOVERY_FAILED(0), BTHSPP_STOP_DISCOVERY_FAILED(1), BTHSPP_RFCOM_SETUP_FAILED(
            2), BTHSPP_CONNECT_FAILED(3), BTHSPP_ALREADY_CONNECTED(4), BTHSPP_DISCONNECT_TIMEOUT(
            5), BTHSPP_TRANSMIT_FAILED(6), BTHSPP_RECEIVE_FAILED(7), BTHSPP_NOT_CONNECTED(
            8), BTHSPP_INVALID_PORT_PARAMETER_NAME(20), BTHSPP_INVALID_PORT_PARAMETER_VALUE(21), BTHSPP_INVALID_MAC_ADDRESS(22);

    private static final int ERROR_BASE = -1700;

    private final int code;

    public static FeBthSppErrorCodes fromErrorCode(int errorCode) {
        for (FeBthSppErrorCodes item : values()) {
            if (item.code == errorCode) {
                return item;
            }
        }

        // Any code matching no constant yields null.
        return null;
    }

    private FeBthSppErrorCodes() {
        this.code = 0;
    }

    /**
     * The offset is subtracted from the base: offset 3 gives -1703, offset 22 gives -1722.
     */
    private FeBthSppErrorCodes(int offset) {
        this.code = ERROR_BASE - offset;
    }

    public int getErrorCode() {
        return code;
    }
}
