/*
 * Value object for one Bluetooth serial device found during discovery, also used for two marker
 * entries: an invalid one and one signalling that the scan has finished.
 */
package de.obdeto.fedm;

public class BluetoothSppDeviceInfo {

	private String	m_deviceName;
	private String	m_macAddress;
	private boolean	m_bonded;
	private boolean m_scanFinished;
	
	public BluetoothSppDeviceInfo(String deviceName, String macAddress,
			boolean bonded) {
		// The scan-finished flag defaults to false.
		this(deviceName, macAddress, bonded, false);
	}
	
	public Connector connector(){
		// Defaults to an insecure connection.
		return connector(true);
	}

	public BluetoothSppDeviceInfo(String deviceName, String macAddress,
			boolean bonded, boolean scanFinished) {
		m_deviceName = deviceName;
		m_macAddress = macAddress;
		m_bonded = bonded;
		m_scanFinished = scanFinished;
	}
	
	public Connector connector(boolean insecure) {
		return Connector.createBluetoothSppConnector(m_macAddress, insecure);
	}
	
	static BluetoothSppDeviceInfo createInvalidBluetoothDeviceInfo() {
		return new BluetoothSppDeviceInfo(null, null, false);
	}

	/**
	 * Has no name or address, so isValid() is false while isDiscoveryFinished() is true, which
	 * tells the end of a scan apart from a plain invalid entry.
	 */
	static BluetoothSppDeviceInfo createScanFinishedBluetoothDeviceInfo() {
		BluetoothSppDeviceInfo info = new BluetoothSppDeviceInfo(null, null,
				false);
		info.m_scanFinished = true;
		return info;
	}
	
	public String deviceName() {
		return m_deviceName;
	}

	public boolean isDiscoveryFinished() {
		return m_scanFinished;
	}
	
	
	public boolean isValid() {
		// Both name and address must be set; a device with an address but a null name counts as
		// invalid.
		return m_deviceName != null && m_macAddress != null;
	}

	public String macAddress() {
		return m_macAddress;
	}
	
}
