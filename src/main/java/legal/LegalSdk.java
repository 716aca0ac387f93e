package legal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rensabex.mobility.legalsdk.gui.UpdatedConditionOfUseActivity;

import java.lang.ref.WeakReference;

import logging.FileLogger;
import preferences.PreferenceStore;

/**
 * The legal SDK: shows the updated conditions of use, then the privacy notice, and reports the
 * user's choice to the caller's LegalCallback when the notice is closed. Acceptance is kept per
 * product; after a decline the caller's task is closed, so the app leaves.
 */
public final class LegalSdk {
    private static final String TAG = "LegalSdk";
    private static final String PREFERENCES_NAME = "legal_sdk_preferences";

    /**
     * One instance holds the state of the running flow. Each showLegalDialog overwrites it.
     */
    private static LegalSdk instance;

    private Context context;
    private WeakReference<Activity> caller;
    private ProductCode productCode;
    private LegalCallback callback;
    private boolean accepted;
    private boolean declined;

    private LegalSdk() {
    }

    public static synchronized LegalSdk getInstance() {
        if (instance == null) {
            instance = new LegalSdk();
        }
        return instance;
    }

    /**
     * Starts the legal flow over the given activity. A product whose terms were accepted before
     * is confirmed at once, without a screen.
     */
    public void showLegalDialog(Activity activity, int policyVersion, String linkUrl, String contentUrl,
                                int retryCount, ProductCode productCode, LegalCallback callback) {
        // The application context is kept for the preferences, so no activity is held strongly.
        // The caller is only referenced weakly.
        this.context = activity.getApplicationContext();
        this.caller = new WeakReference<>(activity);
        this.productCode = productCode;
        this.callback = callback;
        // Choices from an earlier flow are cleared, so a new flow starts undecided.
        this.accepted = false;
        this.declined = false;
        // Checked only after context and productCode are set, because the store and the key use
        // both.
        if (isAlreadyAccepted()) {
            callback.onConfirmed();
            return;
        }
        FileLogger.debug(TAG, "Show legal terms of " + productCode + ", earlier tries: " + retryCount);
        Intent intent = new Intent(activity, UpdatedConditionOfUseActivity.class);
        intent.putExtra(IntentExtras.EXTRA_FLOW_MODE, IntentExtras.FLOW_MODE_DEFAULT);
        intent.putExtra(IntentExtras.EXTRA_POLICY_VERSION, policyVersion);
        intent.putExtra(IntentExtras.EXTRA_LINK_URL, linkUrl);
        intent.putExtra(IntentExtras.EXTRA_CONTENT_URL, contentUrl);
        activity.startActivity(intent);
    }

    /**
     * The user accepted the conditions. The acceptance is kept when the privacy notice that
     * follows is closed, so the notice is not skipped as already accepted.
     */
    public void onAccept() {
        accepted = true;
        declined = false;
    }

    public void onDecline() {
        declined = true;
        accepted = false;
    }

    /**
     * The privacy notice was closed: the choice made on the conditions screen goes to the caller.
     * After a decline the caller's task is closed as well.
     */
    public void onClose() {
        LegalCallback current = callback;
        // The callback is cleared before it is used, so a second onClose reports nothing.
        callback = null;
        // The caller may already be gone; in that case nothing is finished.
        Activity activity = caller != null ? caller.get() : null;
        if (accepted) {
            // Only acceptance is stored. A decline or a cancel leaves the key unset, so the terms
            // are asked again.
            store().putBoolean(acceptedKey(), true);
            if (current != null) {
                current.onConfirmed();
            }
        } else if (declined) {
            if (current != null) {
                current.onRetry();
            }
            if (activity != null) {
                // Finishes the caller and the activities below it with the same affinity.
                activity.finishAffinity();
            }
        } else if (current != null) {
            current.onCancel();
        }
    }

    public boolean isAlreadyAccepted() {
        // False before the first showLegalDialog, because there is no context yet.
        return context != null && store().getBoolean(acceptedKey(), false);
    }

    public Context getContext() {
        return context;
    }

    private PreferenceStore store() {
        return new PreferenceStore(context, PREFERENCES_NAME);
    }

    private String acceptedKey() {
        // For example, SNO110 gives the key "accepted_SNO110".
        return "accepted_" + productCode;
    }
}
