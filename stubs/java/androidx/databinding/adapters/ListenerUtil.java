// Stand-in for the AndroidX data-binding adapters (androidx.databinding:databinding-adapters), which are
// not served by Maven Central; only the members this app calls are written.
package androidx.databinding.adapters;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the listener an adapter last added to a view (per kind), so that it can be removed when
 * the binding sets a new one.
 */
class ListenerUtil {
    /**
     * The library keeps it in a view tag, not a map.
     */
    private static final Map<View, Map<String, Object>> sListeners = new WeakHashMap<>();

    private ListenerUtil() {
    }

    /** Stores listener (or clears the entry for null) under key and returns the previous one. */
    @SuppressWarnings("unchecked")
    static <T> T trackListener(View view, T listener, String key) {
        synchronized (sListeners) {
            Map<String, Object> listeners = sListeners.get(view);
            if (listeners == null) {
                if (listener == null) {
                    return null;
                }
                listeners = new HashMap<>();
                sListeners.put(view, listeners);
            }
            return (T) (listener == null ? listeners.remove(key) : listeners.put(key, listener));
        }
    }
}
