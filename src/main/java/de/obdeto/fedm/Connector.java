/*
 * Holds the settings for one reader connection (COM, USB, TCP, TLS, Bluetooth LE or Bluetooth
 * SPP), plus shared options such as receive timeout, post-connect delay, reader info policy and
 * credentials. Jackson reads and writes it under the JSON names given on each field. The
 * constructor calls clear to load defaults. A factory or transport setter then fills the fields
 * for one transport and records it in m_connectType. connectorToString switches on that type and
 * builds a colon-separated description from only that transport's fields. USB setup is handed to
 * the native method nativeSetUsb.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Connector {
    /**
     * Transport codes stored in m_connectType. connectorToString branches on them, and isValid
     * treats only ConnectNone (0) as "not configured".
     */
    public static final int ConnectNone = 0;
    public static final int ConnectCom = 1;
    public static final int ConnectUsb = 2;
    public static final int ConnectTcp = 3;
    public static final int ConnectTls = 4;
    public static final int ConnectBthLe = 5;
    public static final int ConnectBthSpp = 6;

    @JsonProperty(value = "connectType")
    private int m_connectType;
    @JsonProperty(value = "comPort")
    private String m_comPort;
    @JsonProperty(value = "comFrame")
    private String m_comFrame;
    @JsonProperty(value = "comBaudrate")
    private int m_comBaudrate;
    @JsonProperty(value = "comBusAddress")
    private int m_comBusAddress;
    @JsonProperty(value = "usbDeviceId")
    private long m_usbDeviceId;
    @JsonProperty(value = "usbUseFlags")
    private long m_usbUseFlags;
    /**
     * The TLS transport reuses these TCP address, port and timeout fields, so TCP and TLS settings
     * overwrite each other.
     */
    @JsonProperty(value = "tcpIpAddress")
    private String m_tcpIpAddress;
    @JsonProperty(value = "tcpPort")
    private int m_tcpPort;
    @JsonProperty(value = "tcpConnectTimeout")
    private int m_tcpConnectTimeout;
    @JsonProperty(value = "bluetoothLeMacAddress")
    private String m_bluetoothLeMacAddress;
    @JsonProperty(value = "bluetoothSppMacAddress")
    private String m_bluetoothSppMacAddress;
    @JsonProperty(value = "bluetoothSppSecure")
    private boolean m_bluetoothSppSecure;
    @JsonProperty(value = "tlsPskIdentity")
    private String m_tlsPskIdentity;
    @JsonProperty(value = "postConnectDelay")
    private int m_postConnectDelay;
    @JsonProperty(value = "receiveTimeout")
    private int m_receiveTimeout;
    @JsonProperty(value = "readerInfoPolicy")
    private ReaderInfoPolicy m_readerInfoPolicy;
    @JsonProperty(value = "username")
    private String m_username;
    @JsonProperty(value = "password")
    private String m_password;

    /**
     * Runs clear so that a new instance, including one created by Jackson before it fills fields,
     * starts from the defaults rather than Java zero values.
     */
    public Connector() {
        clear();
    }

    public static Connector createBluetoothLeConnector(String macAddress) {
        Connector connector = new Connector();
        connector.setBluetoothLe(macAddress);
        return connector;
    }

    public static Connector createBluetoothSppConnector(String macAddress, boolean secure) {
        Connector connector = new Connector();
        connector.setBluetoothSpp(macAddress, secure);
        return connector;
    }

    /**
     * Each shorter overload fills in one default and passes to the next, ending in setCom.
     * createComConnector("COM1") gives frame "8E1", 38400 baud and bus address 255.
     */
    public static Connector createComConnector(String comPort) {
        return createComConnector(comPort, "8E1");
    }

    public static Connector createComConnector(String comPort, String comFrame) {
        return createComConnector(comPort, comFrame, 38400);
    }

    public static Connector createComConnector(String comPort, String comFrame, int baudrate) {
        return createComConnector(comPort, comFrame, baudrate, 255);
    }

    public static Connector createComConnector(String comPort, String comFrame, int baudrate, int busAddress) {
        Connector connector = new Connector();
        connector.setCom(comPort, comFrame, baudrate, busAddress);
        return connector;
    }

    /**
     * Unlike the TLS factory, the TCP factory has no overload with a default port, so the caller
     * must always pass one.
     */
    public static Connector createTcpConnector(String tcpIpAddress, int tcpPort) {
        Connector connector = new Connector();
        connector.setTcp(tcpIpAddress, tcpPort);
        return connector;
    }

    /**
     * Defaults the port to 10001, the same value clear puts in m_tcpPort.
     */
    public static Connector createTlsConnector(String tcpIpAddress) {
        return createTlsConnector(tcpIpAddress, 10001);
    }

    public static Connector createTlsConnector(String tcpIpAddress, int tcpPort) {
        Connector connector = new Connector();
        connector.setTls(tcpIpAddress, tcpPort);
        return connector;
    }

    /**
     * Both USB factories go through setUsb and from there to nativeSetUsb. The single-argument
     * form passes false for skipCheckOnOpen.
     */
    public static Connector createUsbConnector(long usbDeviceId) {
        Connector connector = new Connector();
        connector.setUsb(usbDeviceId, false);
        return connector;
    }

    public static Connector createUsbConnector(long usbDeviceId, boolean skipCheckOnOpen) {
        Connector connector = new Connector();
        connector.setUsb(usbDeviceId, skipCheckOnOpen);
        return connector;
    }

    public String bluetoothLeMacAddress() {
        return m_bluetoothLeMacAddress;
    }

    public String bluetoothSppMacAddress() {
        return m_bluetoothSppMacAddress;
    }

    public int comBaudrate() {
        return m_comBaudrate;
    }

    public int comBusAddress() {
        return m_comBusAddress;
    }

    public String comFrame() {
        return m_comFrame;
    }

    public String comPort() {
        return m_comPort;
    }

    public int connectType() {
        return m_connectType;
    }

    /**
     * Resets the connection type to ConnectNone, so isValid turns false until a transport is set
     * again. Fields not assigned here keep whatever value they had.
     */
    public void clear() {
        m_connectType = ConnectNone;
        m_comPort = null;
        m_comFrame = null;
        m_comBaudrate = 38400;
        m_comBusAddress = 255;
        m_usbDeviceId = 0;
        m_tcpIpAddress = null;
        m_tcpPort = 10001;
        m_bluetoothLeMacAddress = null;
        m_bluetoothSppMacAddress = null;
        m_bluetoothSppSecure = true;
        m_postConnectDelay = 0;
        m_receiveTimeout = 5000; // 5s
        m_readerInfoPolicy = ReaderInfoPolicy.All;
        m_username = null;
        m_password = null;
    }

    /**
     * Builds the description from only the fields of the current transport. A null string field is
     * concatenated as the text "null". ConnectNone, or any code not matched below, yields an empty
     * string.
     */
    public String connectorToString() {
        String connector = "";
        switch (m_connectType) {
            case Connector.ConnectNone:
                break;

            case Connector.ConnectCom:
                connector += "COM:Device=" + m_comPort + ":Frame=" + m_comFrame + ":Baud=" + m_comBaudrate + ":BusAddress=" + m_comBusAddress;
                break;

            // Bit 0 of m_usbUseFlags selects the prefix. For example, flags 0 with device id
            // 0x1A2B give "USB2:DeviceId=00001A2B", while flags 1 give "USB:DeviceId=00001A2B".
            case Connector.ConnectUsb:
                if ((m_usbUseFlags & 0x0000000000000001L) != 0)
                    connector += "USB:DeviceId=" + usbDeviceIdToHexString();
                else
                    connector += "USB2:DeviceId=" + usbDeviceIdToHexString();
                break;

            case Connector.ConnectTcp:
                connector += "TCP:IpAddress=\"" + m_tcpIpAddress + "\":Port=" + m_tcpPort + ":ConnectTimeout=" + m_tcpConnectTimeout;
                break;

            case Connector.ConnectTls:
                connector += "TLS:IpAddress=\"" + m_tcpIpAddress + "\":Port=" + m_tcpPort + ":ConnectTimeout=" + m_tcpConnectTimeout;
                break;

            case Connector.ConnectBthLe:
                connector += "BTHLE:MacAddress=\"" + m_bluetoothLeMacAddress + "\"";
                break;

            case Connector.ConnectBthSpp:
                // The address is wrapped in quotes. Secure is written as the literal true or
                // false.
                connector += "BTHSPP:MacAddress=\"" + m_bluetoothSppMacAddress + "\":Secure=" + (m_bluetoothSppSecure ? "true" : "false");
                break;
        }

        return connector;
    }

    /**
     * True only when both username and password are non-null and non-empty. Setting just one of
     * them still counts as no authentication.
     */
    public boolean isAuthentication() {
        if (m_username != null && !m_username.isEmpty() && m_password != null && !m_password.isEmpty())
            return true;
        else
            return false;
    }

    public boolean isBluetoothSppSecure() {
        return m_bluetoothSppSecure;
    }

    /**
     * Looks at the type code alone. A connector whose address or port was never filled in still
     * reports valid once its type is set.
     */
    public boolean isValid() {
        return m_connectType != ConnectNone ? true : false;
    }

    public String password() {
        return m_password;
    }

    public int postConnectDelay() {
        return m_postConnectDelay;
    }

    public ReaderInfoPolicy readerInfoPolicy() {
        return m_readerInfoPolicy;
    }

    public int receiveTimeout() {
        return m_receiveTimeout;
    }

    /**
     * Stores both values as given, including null or empty. isAuthentication decides later whether
     * they count.
     */
    public void setAuthentication(String username, String password) {
        m_username = username;
        m_password = password;
    }

    /**
     * Switches the transport to Bluetooth LE, whereas setBluetoothLeMacAddress below changes only
     * the address and leaves the type alone.
     */
    public void setBluetoothLe(String address) {
        m_connectType = ConnectBthLe;
        m_bluetoothLeMacAddress = address;
    }

    public void setBluetoothLeMacAddress(String bluetoothLeMacAddress) {
        m_bluetoothLeMacAddress = bluetoothLeMacAddress;
    }

    public void setBluetoothSpp(String macAddress, boolean secure) {
        m_connectType = ConnectBthSpp;
        m_bluetoothSppMacAddress = macAddress;
        m_bluetoothSppSecure = secure;
    }

    public void setBluetoothSppMacAddress(String bluetoothSppMacAddress) {
        m_bluetoothSppMacAddress = bluetoothSppMacAddress;
    }

    public void setBluetoothSppSecure(boolean bluetoothSppSecure) {
        m_bluetoothSppSecure = bluetoothSppSecure;
    }

    /**
     * Same default chain as the COM factories. Only the four-argument form assigns fields and
     * switches the type to ConnectCom.
     */
    public void setCom(String comPort) {
        setCom(comPort, "8E1");
    }

    public void setCom(String comPort, String comFrame) {
        setCom(comPort, comFrame, 38400);
    }

    public void setCom(String comPort, String comFrame, int baudrate) {
        setCom(comPort, comFrame, baudrate, 255);
    }

    public void setCom(String comPort, String comFrame, int baudrate, int busAddress) {
        m_connectType = ConnectCom;
        m_comPort = comPort;
        m_comFrame = comFrame;
        m_comBaudrate = baudrate;
        m_comBusAddress = busAddress;
    }

    public void setComBaudrate(int baudrate) {
        m_comBaudrate = baudrate;
    }

    public void setComBusAddress(int busAddress) {
        m_comBusAddress = busAddress;
    }

    public void setComFrame(String comFrame) {
        m_comFrame = comFrame;
    }

    public void setComPort(String comPort) {
        m_comPort = comPort;
    }

    /**
     * Accepts any int. A code outside the constants makes isValid true while connectorToString
     * returns an empty string.
     */
    public void setConnectType(int connectType) {
        m_connectType = connectType;
    }

    public void setPassword(String password) {
        m_password = password;
    }

    public void setPostConnectDelay(int postConnectDelay) {
        m_postConnectDelay = postConnectDelay;
    }

    public void setReaderInfoPolicy(ReaderInfoPolicy policy) {
        m_readerInfoPolicy = policy;
    }

    public void setReceiveTimeout(int receiveTimeout) {
        m_receiveTimeout = receiveTimeout;
    }

    public void setTcp(String address, int port) {
        m_connectType = ConnectTcp;
        m_tcpIpAddress = address;
        m_tcpPort = port;
    }

    /**
     * Writes the same field as setTlsConnectTimeout.
     */
    public void setTcpConnectTimeout(int connectTimeout) {
        m_tcpConnectTimeout = connectTimeout;
    }

    public void setTcpIpAddress(String ipAddress) {
        m_tcpIpAddress = ipAddress;
    }

    public void setTcpPort(int port) {
        m_tcpPort = port;
    }

    public void setTls(String address) {
        setTls(address, 10001);
    }

    /**
     * Switches to TLS but writes the shared TCP address and port fields, so tcpIpAddress() and
     * tlsIpAddress() always return the same value.
     */
    public void setTls(String address, int port) {
        m_connectType = ConnectTls;
        m_tcpIpAddress = address;
        m_tcpPort = port;
    }

    public void setTlsConnectTimeout(int connectTimeout) {
        m_tcpConnectTimeout = connectTimeout;
    }

    public void setTlsPskIdentity(String tlsPskIdentity) {
        m_tlsPskIdentity = tlsPskIdentity;
    }

    /**
     * The Java body assigns no field itself. All of the USB setup is done by nativeSetUsb.
     */
    public void setUsb(long deviceId) {
        nativeSetUsb(deviceId, false);
    }

    public void setUsb(long deviceId, boolean skipCheckOnOpen) {
        nativeSetUsb(deviceId, skipCheckOnOpen);
    }

    @Override
    public String toString() {
        return connectorToString();
    }

    public long usbDeviceId() {
        return m_usbDeviceId;
    }

    /**
     * Formats the id as uppercase hex, zero-padded to at least eight digits. Ids wider than 32
     * bits print with more digits.
     */
    public String usbDeviceIdToHexString() {
        return String.format("%08X", m_usbDeviceId);
    }

    public long usbUseFlags() {
        return m_usbUseFlags;
    }

    public void setUsbDeviceId(long usbDeviceId) {
        m_usbDeviceId = usbDeviceId;
    }

    public void setUsbUseFlags(long usbUseFlags) {
        m_usbUseFlags = usbUseFlags;
    }

    /**
     * Parses the argument as hexadecimal, so "1A2B" becomes 6699. A null, empty or non-hex string
     * throws NumberFormatException before any state is changed.
     */
    public void setUsb(String usbDeviceId) {
        setUsb(Long.parseLong(usbDeviceId, 16), false);
    }

    public void setUsb(String usbDeviceId, boolean skipCheckOnOpen) {
        setUsb(Long.parseLong(usbDeviceId, 16), skipCheckOnOpen);
    }

    public String username() {
        return m_username;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public int tcpConnectTimeout() {
        return m_tcpConnectTimeout;
    }

    public String tcpIpAddress() {
        return m_tcpIpAddress;
    }

    public int tcpPort() {
        return m_tcpPort;
    }

    /**
     * The tls accessors return the shared TCP fields. They are aliases, not separate settings.
     */
    public int tlsConnectTimeout() {
        return m_tcpConnectTimeout;
    }

    public String tlsIpAddress() {
        return m_tcpIpAddress;
    }

    public int tlsPort() {
        return m_tcpPort;
    }

    public String tlsPskIdentity() {
        return m_tlsPskIdentity;
    }

    /**
     * Implemented in native code. Calling it before the native library is linked throws
     * UnsatisfiedLinkError.
     */
    private native void nativeSetUsb(long deviceId, boolean skipCheckOnOpen);


}
