package legal;

/**
 * Intent extras passed between the legal screens, and the flow modes of the conditions screen.
 */
public final class IntentExtras {
    /**
     * LegalSdk always sends FLOW_MODE_DEFAULT under this key.
     */
    public static final String EXTRA_FLOW_MODE = "legal_flow_mode";
    public static final String EXTRA_POLICY_VERSION = "legal_policy_version";
    public static final String EXTRA_POLICY_REVISION = "legal_policy_revision";
    public static final String EXTRA_LINK_URL = "legal_link_url";
    public static final String EXTRA_CONTENT_URL = "legal_content_url";
    public static final String EXTRA_ACCEPTED = "legal_accepted";

    /** Decline is offered next to accept. */
    public static final int FLOW_MODE_DEFAULT = 0;
    /** Only accept is offered. */
    public static final int FLOW_MODE_HIDE_DECLINE = 1;

    /**
     * Holds constants only; it is never instantiated.
     */
    private IntentExtras() {
    }
}
