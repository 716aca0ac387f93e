package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds the parameters used for creating a listener thread.
 */
public class ListenerParam {
    /**
     * Listener types; ListenNone means no listener, and isValid() relies on it being the only
     * invalid value.
     */
    public static final int ListenNone = 0;
    public static final int ListenTcp = 1;
    public static final int ListenTls = 2;

    @JsonProperty("listenType")
    private int m_listenType;

    @JsonProperty("tcpPort")
    private int m_tcpPort;

    @JsonProperty("tcpIpAddress")
    private String m_tcpIpAddress;

    @JsonProperty("isTcpKeepAlive")
    private boolean m_isTcpKeepAlive;

    @JsonProperty("tcpKeepIdle")
    private int m_tcpKeepIdle;

    @JsonProperty("tcpKeepCount")
    private int m_tcpKeepCount;

    @JsonProperty("tcpKeepInterval")
    private int m_tcpKeepInterval;

    @JsonProperty("tlsPskIdentity")
    private String m_tlsPskIdentity;

    /**
     * Starting from clear() gives port 20002, keep-alive on with idle 1, count 5, interval 1, and
     * no address or PSK identity.
     */
    public ListenerParam() {
        clear();
    }

    /**
     * Returns a ListenerParam preconfigured for TLS on any local IPv4 address.
     *
     * @param port The listener port.
     * @return The ListenerParam
     */
    public static ListenerParam createTlsListenerParam(int port) {
        ListenerParam p = new ListenerParam();
        p.setTls(port, tcpAnyIPv4());
        return p;
    }

    /**
     * Returns a ListenerParam preconfigured for TCP on any local IPv4 address.
     *
     * @param port The listener port.
     * @return The ListenerParam
     */
    public static ListenerParam createTcpListenerParam(int port) {
        return createTcpListenerParam(port, tcpAnyIPv4());
    }

    /**
     * Returns a ListenerParam preconfigured for TCP with keep-alive enabled.
     *
     * @param port The listener port.
     * @param tcpIpAddress The IP address.
     * @return The ListenerParam
     */
    public static ListenerParam createTcpListenerParam(int port, String tcpIpAddress) {
        return createTcpListenerParam(port, tcpIpAddress, true);
    }

    /**
     * Returns a ListenerParam preconfigured for TCP.
     *
     * @param port The listener port.
     * @param tcpIpAddress The IP address.
     * @param isTcpKeepAlive Whether TCP keep-alive is used.
     * @return The ListenerParam
     */
    public static ListenerParam createTcpListenerParam(int port, String tcpIpAddress, boolean isTcpKeepAlive) {
        ListenerParam p = new ListenerParam();
        p.setTcp(port, tcpIpAddress, isTcpKeepAlive);
        return p;
    }

    /**
     * This function returns a ListenerParam preconfigured for TLS Transmission. The PSK identity is not set.
     *
     * @param port The listener port.
     * @param tcpIpAddress The IP address.
     * @return The ListenerParam
     */
    public static ListenerParam createTlsListenerParam(int port, String tcpIpAddress) {
        ListenerParam p = new ListenerParam();
        p.setTls(port, tcpIpAddress, true);
        return p;
    }

    /**
     * This function returns a ListenerParam preconfigured for TLS Transmission. The PSK identity is not set.
     *
     * @param port The listener port.
     * @param tcpIpAddress The IP address.
     * @param isTcpKeepAlive Whether TCP keep-alive is used.
     * @return The ListenerParam
     */
    public static ListenerParam createTlsListenerParam(int port, String tcpIpAddress, boolean isTcpKeepAlive) {
        ListenerParam p = new ListenerParam();
        p.setTls(port, tcpIpAddress, isTcpKeepAlive);
        return p;
    }

    /**
     * Returns any available IPv4 address, represented as string.
     *
     * @return Any available IPv4 address.
     */
    public static String tcpAnyIPv4() {
        // The unspecified address, so the listener accepts on every local IPv4 interface.
        return "0.0.0.0";
    }

    /**
     * Returns any available IPv6 address, represented as string.
     *
     * @return Any available IPv6 address.
     */
    public static String tcpAnyIPv6() {
        // The IPv6 unspecified address.
        return "::";
    }

    public void setTcp(int port) {
        setTcp(port, tcpAnyIPv4());
    }

    public void setTcp(int port, String tcpIpAddress) {
        setTcp(port, tcpIpAddress, true);
    }

    /**
     * Only type, port, address and keep-alive flag change; the keep-alive timings and any PSK
     * identity set earlier are kept.
     */
    public void setTcp(int port, String tcpIpAddress, boolean isTcpKeepAlive) {
        m_listenType = ListenTcp;
        m_tcpPort = port;
        m_isTcpKeepAlive = isTcpKeepAlive;
        m_tcpIpAddress = tcpIpAddress;
    }

    public void setTls(int port) {
        setTls(port, tcpAnyIPv4());
    }

    public void setTls(int port, String tcpIpAddress) {
        setTls(port, tcpIpAddress, true);
    }

    /**
     * Same fields as setTcp, but the type is ListenTls; a PSK identity set earlier survives the
     * switch.
     */
    public void setTls(int port, String tcpIpAddress, boolean isTcpKeepAlive) {
        m_listenType = ListenTls;
        m_tcpIpAddress = tcpIpAddress;
        m_tcpPort = port;
        m_isTcpKeepAlive = isTcpKeepAlive;
    }

    /**
     * This function sets all the value to default values.
     */
    public void clear() {
        // The address and PSK identity are not reset here, so a reused object keeps its previous
        // values for them.
        m_listenType = ListenNone;
        m_tcpPort = 20002;

        m_isTcpKeepAlive = true;
        m_tcpKeepIdle = 1;
        m_tcpKeepCount = 5;
        m_tcpKeepInterval = 1;
    }

    /**
     * returns whether the TCP transport shall use keep-alive
     */
    public boolean isTcpKeepAlive() {
        return m_isTcpKeepAlive;
    }

    /**
     * This method returns the availability of the listener.
     *
     * @return {@code true} if the listener type is not ListenNone.
     */
    public boolean isValid() {
        return ListenNone != listenType();
    }

    public int listenType() {
        return m_listenType;
    }

    /**
     * Setting timings always turns keep-alive on as well.
     */
    public void setTcpKeepAlive(int keepIdle, int keepCount, int keepInterval) {
        m_isTcpKeepAlive = true;
        m_tcpKeepIdle = keepIdle;
        m_tcpKeepCount = keepCount;
        m_tcpKeepInterval = keepInterval;
    }

    public void setTlsPskIdentity(String pskIdentity) {
        m_tlsPskIdentity = pskIdentity;
    }

    public String tcpIpAddress() {
        return m_tcpIpAddress;
    }

    public int tcpKeepCount() {
        return m_tcpKeepCount;
    }

    public int tcpKeepIdle() {
        return m_tcpKeepIdle;
    }

    public int tcpKeepInterval() {
        return m_tcpKeepInterval;
    }

    public int tcpPort() {
        return m_tcpPort;
    }

    public String tlsPskIdentity() {
        return m_tlsPskIdentity;
    }

    @Override
    public String toString() {
        StringBuilder uriBuilder = new StringBuilder();
        switch (listenType()) {
            case ListenNone:
                // ListenNone yields an empty string.
                break;
            case ListenTcp:
                uriBuilder.append("TCP");
                uriBuilder.append(":Port=");
                uriBuilder.append(tcpPort());
                // tcpIpAddress() is dereferenced without a null check, so a TCP or TLS type with
                // no address set throws here.
                if (!tcpIpAddress().isEmpty()) {
                    uriBuilder.append(":IpAddress=\"");
                    uriBuilder.append(tcpIpAddress());
                    uriBuilder.append("\"");
                }

                uriBuilder.append(":KeepAlive=");
                uriBuilder.append((isTcpKeepAlive() ? "1" : "0"));

                // Timing fields appear only when keep-alive is on, so turning it off drops them
                // from the descriptor.
                if (isTcpKeepAlive()) {
                    uriBuilder.append(":KeepIdle=");
                    uriBuilder.append(tcpKeepIdle());

                    uriBuilder.append(":KeepCount=");
                    uriBuilder.append(tcpKeepCount());

                    uriBuilder.append(":KeepInterval=");
                    uriBuilder.append(tcpKeepInterval());
                }
                break;
            case ListenTls:
                uriBuilder.append("TLS");
                uriBuilder.append(":Port=");
                uriBuilder.append(tcpPort());

                if (!tcpIpAddress().isEmpty()) {
                    uriBuilder.append(":IpAddress=\"");
                    uriBuilder.append(tcpIpAddress());
                    uriBuilder.append("\"");
                }
                uriBuilder.append(":KeepAlive=");
                uriBuilder.append((isTcpKeepAlive() ? "1" : "0"));

                if (isTcpKeepAlive()) {
                    uriBuilder.append(":KeepIdle=");
                    uriBuilder.append(tcpKeepIdle());

                    uriBuilder.append(":KeepCount=");
                    uriBuilder.append(tcpKeepCount());

                    uriBuilder.append(":KeepInterval=");
                    uriBuilder.append(tcpKeepInterval());
                }
                // The PSK identity is only emitted for TLS and only when set and non-empty.
                if (tlsPskIdentity() != null && !tlsPskIdentity().isEmpty()) {
                    uriBuilder.append(":PskIdentity=\"");
                    uriBuilder.append(tlsPskIdentity());
                    uriBuilder.append("\"");
                }
                break;
        }

        return uriBuilder.toString();
    }

}
