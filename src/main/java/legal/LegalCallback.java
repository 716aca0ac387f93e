package legal;

/**
 * How a legal flow started by LegalSdk.showLegalDialog ends: the terms were accepted, the flow was
 * closed without a choice, or the terms were declined and are to be asked again next time.
 */
public interface LegalCallback {
    void onConfirmed();

    void onCancel();

    /**
     * Called just before LegalSdk closes the caller's task.
     */
    void onRetry();
}
