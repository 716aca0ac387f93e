package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Trace settings of the native FEDM/FEISP layers, handed over with TraceLogManager.setParameter();
 * each target is enabled separately and several may be active at once. The layer flags are passed
 * on as given.
 */
public class TraceLogParameter {

    /**
     * Each true flag turns on one target; several may be set together.
     */
    @JsonProperty("logToConsole")
    private boolean m_logToConsole;

    @JsonProperty("logToAndroidLogCat")
    private boolean m_logToAndroidLogCat;

    /**
     * Null until setLogToFile() is called.
     */
    @JsonProperty("logToFile")
    private String m_logToFile;

    /**
     * Order is enable, verbose; both start false.
     */
    @JsonProperty("logFedm")
    private boolean[] m_logFedm = new boolean[2];

    /**
     * Order is enable, verbose, protocol; all three start false.
     */
    @JsonProperty("logFeisp")
    private boolean[] m_logFeisp = new boolean[3];

    /**
     * There is no call to switch a target off again once set.
     */
    public void setLogToConsole() {
        m_logToConsole = true;
    }

    public void setLogToAndroidLogCat() {
        m_logToAndroidLogCat = true;
    }

    /**
     * @param path Directory or file the native layer writes its trace to.
     */
    public void setLogToFile(String path) {
        m_logToFile = path;
    }

    public void setLogFedm(boolean enable, boolean verbose) {
        m_logFedm = new boolean[]{enable, verbose};
    }

    public void setLogFeisp(boolean enable, boolean verbose, boolean protocol) {
        m_logFeisp = new boolean[]{enable, verbose, protocol};
    }
}
