/*
 * Describes how to detect a reader on a serial port: port name, bus address, slow or fast mode,
 * delay and reader info policy. Jackson serializes it under the keys given on the fields. The
 * constructor loads defaults through clear. isValid requires only a non-empty port name, and
 * toString renders the settings as a colon-separated string.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DetectorSerial {
    public static final int ModeSlow = 0;
    public static final int ModeFast = 1;

    @JsonProperty(value = "comPort")
    private String m_comPort;
    @JsonProperty(value = "busAddress")
    private int m_busAddress;
    @JsonProperty(value = "mode")
    private int m_mode;
    @JsonProperty(value = "readerInfoPolicy")
    private ReaderInfoPolicy m_readerInfoPolicy;
    @JsonProperty(value = "delay")
    private int m_delay;

    public DetectorSerial() {
        clear();
    }

    /**
     * Sets only the port and mode. The bus address and delay keep the defaults from clear (255 and
     * 5).
     */
    public static DetectorSerial createDetector(String comPort, int mode) {
        DetectorSerial detectorSerial = new DetectorSerial();
        detectorSerial.setComPort(comPort);
        detectorSerial.setMode(mode);
        return detectorSerial;
    }

    public int busAddress() {
        return m_busAddress;
    }

    /**
     * Leaves m_readerInfoPolicy untouched, so a fresh instance has it null until
     * setReaderInfoPolicy is called.
     */
    public void clear() {
        m_comPort = null;
        m_busAddress = 255;
        m_mode = ModeSlow;
        m_delay = 5;
    }

    public String comPort() {
        return m_comPort;
    }

    public int delay() {
        return m_delay;
    }

    /**
     * Checks the port name alone. Mode, delay and bus address are not examined.
     */
    public boolean isValid() {
        return m_comPort != null && !m_comPort.isEmpty() ? true : false;
    }

    public int mode() {
        return m_mode;
    }

    public ReaderInfoPolicy readerInfoPolicy() {
        return m_readerInfoPolicy;
    }

    public void setBusAddress(int address) {
        m_busAddress = address;
    }

    public void setComPort(String comPort) {
        m_comPort = comPort;
    }

    public void setDelay(int delay) {
        m_delay = delay;
    }

    public void setMode(int mode) {
        m_mode = mode;
    }

    public void setReaderInfoPolicy(ReaderInfoPolicy policy) {
        m_readerInfoPolicy = policy;
    }

    @Override
    public String toString() {
        // With the defaults and port "COM3", this gives
        // "COM:Device=COM3:BusAddress=255:DetectMode=0:DetectDelay=5". The reader info policy is
        // not included.
        return "COM:Device=" + m_comPort + ":BusAddress=" + m_busAddress + ":DetectMode=" + m_mode + ":DetectDelay=" + m_delay;
    }

}
