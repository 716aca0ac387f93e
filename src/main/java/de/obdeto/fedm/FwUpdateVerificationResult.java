package de.obdeto.fedm;

/**
 * Firmware verification result
 */
public class FwUpdateVerificationResult {
    private int m_status;
    private String m_errorText;
    private String m_commentText;
    private String m_summaryText;

    /**
     * No Java code outside this class can call this constructor. Instances come back from
     * FwUpdateModule.verifyResult(), and no setter changes them afterwards.
     */
    private FwUpdateVerificationResult(
            int status,
            String errorText,
            String commentText,
            String summaryText) {
        m_status = status;
        m_errorText = errorText;
        m_commentText = commentText;
        m_summaryText = summaryText;
    }

    /**
     * General verification comment
     *
     * @return Verification comment
     */
    public String commentText() {
        return m_commentText;
    }

    /**
     * General verification error
     *
     * @return Verification error
     */
    public String errorText() {
        return m_errorText;
    }

    /**
     * Verification status
     *
     * @return Verification result status
     */
    public int status() {
        return m_status;
    }

    /**
     * General verification summary
     *
     * @return Verification summary
     */
    public String summaryText() {
        return m_summaryText;
    }
}
