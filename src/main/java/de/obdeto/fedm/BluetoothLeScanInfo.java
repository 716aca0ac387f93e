/*
 * Describes one Bluetooth LE reader reported during discovery, with JSON field names for Jackson
 * mapping, and builds a connector from its MAC address.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BluetoothLeScanInfo {
	
	@JsonProperty("localName")
	private String			m_localName;

	@JsonProperty("deviceId") 
	private long			m_deviceId;

	@JsonProperty("macAddress")
	private	String 			m_macAddress;

	@JsonProperty("state")
	private	int	 			m_state;

	@JsonProperty("readerType")
	private	long 			m_readerType;
	
	public void clear() {
		// After clear(), isValid() returns false because the MAC address is empty.
		m_state = 0;
		m_readerType = 0;
		m_deviceId = 0;
		m_macAddress = "";
		m_localName = "";
	}

	public Connector connector() {
		return Connector.createBluetoothLeConnector( m_macAddress);
	}
	
	public long deviceId() {
		return m_deviceId;
	}

	public String deviceIdToHexString() {
		// Zero-padded to at least eight hex digits: 0x1A2B becomes 00001A2B.
		return String.format("%08X", deviceId());
	}
	
	public boolean isNewReader() {
		// State 1 marks a newly found reader and 2 one that has gone; any other value makes both
		// checks false.
		return m_state == 1;
	}

	public boolean isReaderGone() {
		return m_state == 2;
	}
	
	public boolean isValid() {
		return !m_macAddress.isEmpty(); 
	}
	
	public String localName() {
		return m_localName;
	}

	public String macAddress() {
		return m_macAddress;
	}

	public long readerType() {
		return m_readerType;
	}
	
	public String readerTypeToString() {
		return ReaderType.toString(m_readerType);
	}

}
