/*
 * Keeps the activity given at construction as a context and answers isOnline by asking a new
 * NetworkMonitor built over it.
 */
package app.repository;

import android.app.Activity;
import android.content.Context;

import network.NetworkMonitor;

public abstract class BaseRepository {
    private Context context;

    BaseRepository(Activity activity) {
        this.context = activity;
    }

    boolean isOnline() {
        NetworkMonitor networkMonitor = new NetworkMonitor(context);
        return networkMonitor.isNetworkConnected();
    }
}
