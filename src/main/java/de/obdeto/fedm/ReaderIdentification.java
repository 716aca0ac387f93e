/*
 * Holds the identification data of a reader, filled from JSON through its JsonProperty fields, and
 * derives readable views from it: frame-support bits, a hex device id, a reader type, and a
 * version string built by other classes. clear() zeroes or nulls the fields it lists and empties
 * the nested configId and dateTime objects in place.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReaderIdentification {
    public byte frameSupport() {
        return m_frameSupport;
    }
    /**
     * Bit 0x02 means advanced frames and 0x04 means enhanced frames. Only a value of 0 counts as
     * unknown, so a value like 0x01 gives false for unknown and for both supported checks.
     */
    public boolean isAdvancedFrameSupported() {
        return (m_frameSupport & 0x02) != 0;
    }
    public boolean isEnhancedFrameSupported() {
        return (m_frameSupport & 0x04) != 0;
    }
    public boolean isFrameSupportUnknown() {
        return (m_frameSupport == 0);
    }

    /**
     * Empties configId and dateTime through their own clear methods instead of replacing them, so
     * references obtained earlier from configId() or dateTime() stay attached to this object.
     */
    public void clear() {
        m_dateTime.clear();
        m_deviceId = 0;
        m_devVer = 0;
        m_minVer = 0;
        m_majVer = 0;
        m_hwType = 0;
        m_swType = 0;
        m_trType = 0;
        m_txBufferSize = 0;
        m_rxBufferSize = 0;
        m_readerRevision = 0;
        m_readerAssembly = 0;
        m_frameSupport = 0;
        m_configId.clear();
        m_customerReaderId = null;
        m_customerLocation = null;
        m_customerField1 = null;
        m_customerField2 = null;
    }

    public ConfigId configId() {
        return m_configId;
    }

    public String customerField1() {
        return m_customerField1;
    }

    public String customerField2() {
        return m_customerField2;
    }

    public String customerLocation() {
        return m_customerLocation;
    }

    public String customerReaderId() {
        return m_customerReaderId;
    }

    public DateTime dateTime() {
        return m_dateTime;
    }

    public byte devVer() {
        return m_devVer;
    }

    public long deviceId() {
        return m_deviceId;
    }

    /**
     * %08X pads to at least eight upper-case hex digits, so deviceId 0x1A2B gives 00001A2B. Values
     * above 0xFFFFFFFF print more than eight digits.
     */
    public String deviceIdToHexString() {
        return String.format("%08X", m_deviceId);
    }

    public byte hwType() {
        return m_hwType;
    }

    /**
     * Requires both the derived reader type and the device id to be positive, so an object whose
     * deviceId is 0, for example after clear(), is never valid.
     */
    public boolean isValid() {
        return (readerType() > 0) && (m_deviceId > 0);
    }

    public byte majVer() {
        return m_majVer;
    }

    public byte minVer() {
        return m_minVer;
    }

    public byte readerAssembly() {
        return m_readerAssembly;
    }

    public byte readerRevision() {
        return m_readerRevision;
    }

    /**
     * Not stored. It is computed on each call by ReaderInfo.buildReaderType from readerAssembly
     * and swType, so it follows changes to those two fields.
     */
    public long readerType() {
        return ReaderInfo.buildReaderType(m_readerAssembly, m_swType);
    }

    public String readerTypeToString() {
        return ReaderType.toString(readerType());
    }

    public long rxBufferSize() {
        return m_rxBufferSize;
    }

    public byte swType() {
        return m_swType;
    }

    public int trType() {
        return m_trType;
    }

    public long txBufferSize() {
        return m_txBufferSize;
    }

    public int uhfTrType() {
        return m_uhfTrType;
    }

    public String versionToString() {
        return FeLibVersion.buildString(2, m_majVer, m_minVer, m_devVer);
    }

    private @JsonProperty("configId") ConfigId m_configId = new ConfigId();
    private @JsonProperty("customerField1")  String m_customerField1;
    private @JsonProperty("customerField2")  String m_customerField2;
    private @JsonProperty("customerLocation") String m_customerLocation;
    private @JsonProperty("customerReaderId") String m_customerReaderId;
    private @JsonProperty("dateTime") DateTime m_dateTime = new DateTime();
    private @JsonProperty("devVer") byte m_devVer;
    private @JsonProperty("deviceId") long m_deviceId;
    private @JsonProperty("frameSupport") byte m_frameSupport;
    private @JsonProperty("hwType") byte m_hwType;
    private @JsonProperty("majVer") byte m_majVer;
    private @JsonProperty("minVer") byte m_minVer;
    private @JsonProperty("readerAssembly") byte m_readerAssembly;
    private @JsonProperty("readerRevision") byte m_readerRevision;
    private @JsonProperty("rxBufferSize") long m_rxBufferSize;
    private @JsonProperty("swType") byte m_swType;
    private @JsonProperty("trType") int m_trType;
    private @JsonProperty("txBufferSize") long m_txBufferSize;
    private @JsonProperty("uhfTrType") int m_uhfTrType;
}
