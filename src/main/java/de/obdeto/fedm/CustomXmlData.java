/*
 * Carries three free-text strings (program name, program version, comment) that Jackson serializes
 * under the keys given on the fields. The class has plain getters and setters and applies no
 * checks.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CustomXmlData {
    @JsonProperty(value = "programName")
    private String m_programName;
    @JsonProperty(value = "programVersion")
    private String m_programVersion;
    @JsonProperty(value = "comment")
    private String m_comment;

    /**
     * Leaves all three fields null. Jackson uses a no-argument constructor by default when it
     * deserializes.
     */
    public CustomXmlData() {

    }


    public CustomXmlData(String programName, String programVersion, String comment) {
        m_programName = programName;
        m_programVersion = programVersion;
        m_comment = comment;
    }

    public String comment() {
        return m_comment;
    }

    public String programName() {
        return m_programName;
    }

    public String programVersion() {
        return m_programVersion;
    }

    public void setComment(String comment) {
        m_comment = comment;
    }

    public void setProgramName(String programName) {
        m_programName = programName;
    }

    public void setProgramVersion(String programVersion) {
        m_programVersion = programVersion;
    }

}
