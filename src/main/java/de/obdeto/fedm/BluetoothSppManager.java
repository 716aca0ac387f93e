/*
 * Static facade over the FeBthSpp singleton for Bluetooth serial discovery. Most calls pass their
 * result through setLastError, which stores it in one static field shared by all callers, so
 * lastError() and lastErrorText() describe the most recent such call. popDevice() leaves that
 * field unchanged.
 */
package de.obdeto.fedm;

import de.obdeto.feble.droid.FeBleErrorCodes;
import de.obdeto.feble.droid.spp.FeBthSpp;
import de.obdeto.feble.droid.spp.FeBthSppErrorCodes;
import de.obdeto.fedm.internal.NativeLibraries;

public class BluetoothSppManager {

	static {
		NativeLibraries.loadFeBleLibrary();
	}

	private static int	m_lastError;

	public static int startDiscover() {
		return setLastError(FeBthSpp.getInstance().startDiscovery());
	}

	public static int startDiscover(IBluetoothSppListener discoverListener) {
		return setLastError(FeBthSpp.getInstance().startDiscovery(discoverListener));
	}

	public static int getBondedDevices() {
		return setLastError(FeBthSpp.getInstance().addBondedDevicesToQueue());
	}

	public static int lastError() {
		return m_lastError;
	}

	public static String lastErrorText() {
		// Codes unknown to FeBthSppErrorCodes are checked against the single general FeBle code
		// handled here; anything else is reported as unknown.
		int err = m_lastError;
		FeBthSppErrorCodes errorCode = FeBthSppErrorCodes.fromErrorCode(err);
		if (errorCode == null) {
			if (err == FeBleErrorCodes.INVALID_PORT_HANDLE.getErrorCode()) {
				return "Invalid port handle";
			} else {
				return "Unknown error code";
			}

		}
		switch (errorCode) {

		case OK:
			return "Ok";

		case BTHSPP_START_DISCOVERY_FAILED:
			return "Start of Bluetooth discovery failed";

		case BTHSPP_STOP_DISCOVERY_FAILED:
			return "Stop of Bluetooth discovery failed";

		case BTHSPP_RFCOM_SETUP_FAILED:
			return "Setup of RFCOM socket failed";

		case BTHSPP_CONNECT_FAILED:
			return "Connect to Bluetooth SPP device failed";

		case BTHSPP_ALREADY_CONNECTED:
			return "A Bluetooth device with this MAC address is already connected";

		case BTHSPP_DISCONNECT_TIMEOUT:
			return "Bluetooth disconnect timed out";

		case BTHSPP_TRANSMIT_FAILED:
			return "Data transmission to Bluetooth device failed";

		case BTHSPP_RECEIVE_FAILED:
			return "Failed the receive data from Bluetooth device";

		case BTHSPP_NOT_CONNECTED:
			return "Bluetooth device is not connected";

		case BTHSPP_INVALID_PORT_PARAMETER_NAME:
			return "Invalid port parameter";

		case BTHSPP_INVALID_PORT_PARAMETER_VALUE:
			return "Invalid port parameter value";

		// Known codes without a text here give an empty string.
		default:
			return "";
		}
	}

	public static BluetoothSppDeviceInfo popDevice() {
		return FeBthSpp.getInstance().popDiscoveredDevice();
	}

	public static long readerCount() {
		// The queue length is stored as the last error too, so after this call lastError() holds a
		// count rather than an error code.
		return setLastError(FeBthSpp.getInstance().getDiscoveryQueueLength());
	}

	private static int setLastError(int error) {
		m_lastError = error;
		return error;
	}

	public static int stopDiscover() {
		return setLastError(FeBthSpp.getInstance().stopDiscovery());
	}
}
