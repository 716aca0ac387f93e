package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one private SharedPreferences file with typed get/put/remove, and the
 * legal-terms flags. A store built from another store shares that store's file, so a flag written
 * through one is read through the other. (storage.PreferenceStore is a separate, narrower store
 * for the IoT SDK's own file.)
 */
public class PreferenceStore {

    /** The app's preference file, used by the Application's store. */
    public static final String DEFAULT_NAME = "multione_field_app_preferences";

    /** Legal dialog declines after which the conditions-of-use screen is shown instead. */
    public static final int MAX_LEGAL_RETRIES = 3;

    // The terms accepted on the conditions-of-use screen and through the legal dialog are one
    // value: either acceptance lets start-up go on.
    private static final String KEY_LEGAL_ACCEPTED = "Key_legal_accepted";
    private static final String KEY_LEGAL_RETRY_COUNT = "Key_legal_retry_count";

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // A null name falls back to DEFAULT_NAME, and MODE_PRIVATE keeps the file to this app.
        this.preferences = context.getSharedPreferences(name != null ? name : DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    public PreferenceStore(Context context, PreferenceStore store) {
        // When a store is given, the context is unused and both stores share one
        // SharedPreferences. Without a store, a new store on DEFAULT_NAME is made, which throws on
        // a null context.
        this.preferences = store != null ? store.preferences
                : new PreferenceStore(context, DEFAULT_NAME).preferences;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean isLegalAccepted() {
        return getBoolean(KEY_LEGAL_ACCEPTED, false);
    }

    public void setLegalAccepted(boolean accepted) {
        putBoolean(KEY_LEGAL_ACCEPTED, accepted);
    }

    public void setTermsAccepted(boolean accepted) {
        setLegalAccepted(accepted);
    }

    /**
     * The legal dialog is offered until the terms are accepted or it has been declined
     * MAX_LEGAL_RETRIES times.
     */
    public boolean shouldShowLegal() {
        // For example, not accepted with 2 declines shows the dialog, while a third decline
        // recorded through setRetryCount stops it. Nothing here raises the count.
        return !isLegalAccepted() && getRetryCount() < MAX_LEGAL_RETRIES;
    }

    public int getRetryCount() {
        return getInt(KEY_LEGAL_RETRY_COUNT, 0);
    }

    public void setRetryCount(int retryCount) {
        putInt(KEY_LEGAL_RETRY_COUNT, retryCount);
    }
}
