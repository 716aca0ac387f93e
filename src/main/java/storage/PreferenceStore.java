/*
 * Reads and writes string values in an app-private SharedPreferences file, named by
 * getPreferenceFileName unless another name is given. Each call fetches the preferences object
 * from the context afresh and throws an unchecked exception if it is null.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private Context context;

    /**
     * The initializer runs before either constructor body, so the default name is in place until
     * the two-argument constructor replaces it.
     */
    private String fileName = getPreferenceFileName();

    public PreferenceStore(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.context = context;
    }

    /**
     * A store over the named preferences file instead of the default one.
     */
    public PreferenceStore(final Context context, final String fileName) {
        // Runs the null check and default setup first; the given name then overrides the default.
        this(context);
        this.fileName = fileName;
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getPreferenceFileName() {
        return "iot_preference_file";
    }

    private class NullPreferencesException extends RuntimeException {
        NullPreferencesException(final String message) {
            super(message);
        }
    }

    private void checkPreferences(final SharedPreferences preferences) {
        if (preferences == null) {
            throw new NullPreferencesException("SharedPreferences should not be null.");
        }
    }

    /**
     * Synchronized on this instance only; separate stores over the same file do not lock against
     * each other.
     */
    public synchronized String getString(final String key, final String defaultValue) {
        final SharedPreferences preferences = getPreferences();
        checkPreferences(preferences);
        return preferences.getString(key, defaultValue);
    }

    public synchronized boolean saveString(final String key, final String value) {
        final SharedPreferences preferences = getPreferences();
        checkPreferences(preferences);
        // commit writes before returning and reports success, so the caller blocks on the write.
        return preferences.edit().putString(key, value).commit();
    }

}
