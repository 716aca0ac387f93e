/*
 * Maps each negative FEUSB error code to a readable message, and maps a raw code back to its
 * constant through lookup. The codes come in blocks: scan and device lists from -1100, handles
 * from -1120, transfer and device state from -1130, parameters from -1150, descriptors from -1160,
 * limits from -1170, and control transfer at -1180. Every code is distinct. Numbers in the gaps
 * between blocks, such as -1115 or -1149, match no constant.
 */
package de.obdeto.feusb.droid;

/**
 * The <code>FeUsbErrors</code> class defines the usb error codes.
 */
public enum FeUsbErrors {

	/**
	 * Codes -1100 to -1114 are consecutive, and the next block starts at -1120.
	 */
	EMPTY_DEVICE_LIST (-1100,"empty device list"),
	EMPTY_SCAN_LIST (-1101,"empty scan list"),
	POINTER_IS_NULL (-1102,"pointer is NULL"),
	NO_MEMORY (-1103,"no more memory"),
	SET_CONFIGURATION (-1104,"The USB configuration could not be set"),
	KERNEL (-1105,"Error in Kernel-Function"),
	UNSUPPORTED_OPTION (-1106,"unsupported option"),
	UNSUPPORTED_FUNCTION (-1107,"unsupported method"),
	NO_CONFIGURATIONS (-1108,"device has no configuration"),
	NOT_HAS_CAPABILITY (-1109,"USB-API not available"),
	NO_FEIG_DEVICE (-1110,"no feig device"),
	SEARCH_MISMATCH (-1111,"search mismatch"),
	NO_DEVICE_FOUND (-1112,"no device found"),
	DEVICE_IS_SCANNED (-1113,"device is already scanned"),
	SCAN_LIST_OVERFLOW (-1114,"scan list overflow"),
	UNKNOWN_HANDLE (-1120,"unknown device handle"),
	HANDLE_IS_NULL (-1121,"device handle is null"),
	HANDLE_IS_NEGATIVE (-1122,"device handle is negative"),
	NO_HANDLE_FOUND (-1123,"no device handle found"),
	/**
	 * The transfer and device-state block runs from -1130 through -1148 with no gaps.
	 */
	TIMEOUT (-1130,"receice timeout"),
	NO_SEND_DATA (-1131,"no send data"),
	UNKNOWN_INTERFACE (-1132,"unknown interface"),
	UNKNOWN_DIRECTION (-1133,"unknown direction"),
	RECEIVE_BUFFER_TOO_SMALL (-1134,"receive buffer is too small"),
	SEND_DATA_LENGTH (-1135,"send data length is fault"),
	UNKNOWN_DESCRIPTOR_TYPE (-1136,"unknown descriptor type"),
	DEVICE_NOT_PRESENT (-1137,"device is not present"),
	TRANSMIT_PROCESS (-1138,"error in transmit process"),
	BULK_TRANSFER (-1139," bulk transfer error"),
	DEVICE_NOT_SCANNED (-1140,"device not scanned"),
	DEVICE_HANDLE_NOT_IN_SCAN_LIST (-1141,"device is not in scan list"),
	DRIVER_LIST (-1142,"device list handle is null"),
	OPEN_DEVICE (-1143,"device cannot be opened"),
	DEVICE_NOT_OPENED (-1144," device is not opened"),
	CLAIM_INTERFACE (-1145,"interface cannot be claimed"),
	WRONG_DEVICE (-1146,"wrong device, another device was expected"),
	ALREADY_OPENEND	(-1147, "device connection is already opened"),
	ANDROID_PERMISSION_NOT_GRANTED (-1148,"android usb access permission not granted"),
	/**
	 * The parameter block runs from -1150 to -1158, and -1149 is unused.
	 */
	UNKNOWN_PARAMETER (-1150,"unknown parameter"),
	PARAMETER_OUT_OF_RANGE (-1151,"parameter out of range"),
	ODD_PARAMETER_STRING (-1152,"odd parameter string"),
	INDEX_OUT_OF_RANGE (-1153,"index out of range"),
	UNKNOWN_SCAN_OPTION (-1154,"unknown scan option"),
	UNKNOWN_ERROR_CODE (-1155,"unknown error code"),
	PARAMETER_NOT_AVAILABLE (-1156,"parameter not available"),
	RESET_DEVICE_FAILED (-1157,"device reset failed"),
	PARAMETER_SYNTAX (-1158,"parameter syntax error"),
	/**
	 * The descriptor length and read errors run from -1160 to -1168.
	 */
	DEVICE_DESCRIPTOR_LENGTH (-1160,"device descriptor length is fault"),
	CONFIGURATION_DESCRIPTOR_LENGTH (-1161,"interface descriptor length is fault"),
	INTFACE_DESCRIPTOR_LENGTH (-1162,"endpoint descriptor length is fault"),
	ENDPOINT_DESCRIPTOR_LENGTH (-1163,"endpoint descriptor length is fault"),
	HID_DESCRIPTOR_LENGTH (-1164,"HID descriptor length is fault"),
	STRING_DESCRIPTOR_LENGTH (-1165,"string descriptor length is fault"),
	READ_DEVICE_DESCRIPTOR (-1166,"device descriptor read error"),
	READ_CONFIGURATION_DESCRIPTOR (-1167,"configuration descriptor read error"),
	READ_STRINGG_DESCRIPTOR (-1168,"string descriptor read error"),
	MAX_INTERFACES (-1170,"device has to much interfaces"),
	MAX_ENDPOINTS (-1171,"device has to much endpoints"),
	MAX_STRINGS (-1172,"device has to much strings"),
	/**
	 * Like every other code in the enum this one is negative, so a caller that tests for negative
	 * values to spot an error will treat it as one.
	 */
	CONTROL_TRANSFER (-1180,"control transfer error");
	
    /**
     * The numeric code is kept apart from errorText so that lookup can compare it directly, since
     * the text embeds it inside a prefix.
     */
    private final int errorCode;
    private final String errorText;

    private FeUsbErrors(int errorCode, String text) {
        this.errorCode = errorCode;
        // The message is built once, with the code in its prefix, so NO_DEVICE_FOUND yields
        // "FEUSB: (-1112) no device found".
        this.errorText = String.format("FEUSB: (%d) %s", errorCode, text);
    }

    /**
     * Scans the constants in declaration order and returns the one whose code equals the argument;
     * because the codes are distinct, at most one matches. Each call walks values(), which returns
     * a new copy of the constant array.
     */
    public static FeUsbErrors lookup(int code) {
        for (FeUsbErrors error : values()) {
            if (error.getErrorCode() == code) {
                return error;
            }
        }
        // Any code that is not listed ends here, including 0 and every positive number, so callers
        // must handle a null result.
        return null;
    }

    public int getErrorCode() {
        return errorCode;
    }
    
    public String getErrorText() {
        return errorText;
    }
	
}
