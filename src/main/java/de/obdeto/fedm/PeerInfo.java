package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Address and port of a connection peer; a null address and port 0 mean not set.
 */
public class PeerInfo {
    /**
     * Sets all class's members to default values corresponding
     * to the default-constructed class object.
     */
    public void clear() {
        // Resets to the same state as the no-argument constructor.
        m_ipAddress = null;
        m_port = 0;
    }

    /**
     * Constructs the object using the given initialization values.
     *
     * @param ipAddress The IP address or {@code null} if this information is not set.<br>
     * @param port The port or 0 if this information is not set.<br>
     *
     */
    public PeerInfo(String ipAddress, int port) {
        m_ipAddress=ipAddress;
        m_port=port;
    }

    /**
     * Constructor. The IP address is not set and the port is 0.
     */
    public PeerInfo() {
        this(null, 0);
    }

    /**
     * Returns the IP address.
     * <br>
     * @return The internet protocol address.<br>
     */
    public String ipAddress() {
        return m_ipAddress;
    }

    /**
     * Returns The transport layer port.
     * <br>
     * @return The transport layer port number.<br>
     */
    public int port() {
        return m_port;
    }

    /**
     * Returns the peer in the form "ipAddress:port".
     *
     * @return The peer as string, with an empty IP address part if it is not set.<br>
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // A null address becomes an empty part, so an unset peer prints as ":0".
        sb.append(null == m_ipAddress ? "" : m_ipAddress);
        sb.append(":");
        sb.append(m_port);
        return sb.toString();
    }

    @JsonProperty("ipAddress")
    private String m_ipAddress;

    @JsonProperty("port")
    private int m_port;
}
