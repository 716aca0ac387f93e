/*
 * Reports network connectivity changes to a listener through a receiver registered with the
 * context at runtime. start registers the receiver, stores the connectivity service and reports
 * the current state at once; afterwards each connectivity broadcast becomes onConnected or
 * onDisconnected. stop unregisters the receiver, and isNetworkConnected is a one-off query that
 * works without start.
 */
package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkMonitor {
    /*package*/ ConnectivityManager getConnectivityManager() {
        return this.connectivityManager;
    }

    /**
     * Stays null until start obtains it, and while null the receiver drops every broadcast.
     */
    private ConnectivityManager connectivityManager = null;

    /*package*/ NetworkStateListener getListener() {
        return this.listener;
    }

    private NetworkStateListener listener;

    private final Context context;

    private ConnectivityReceiver receiver;

    public interface NetworkStateListener {
        void onConnected();
        void onDisconnected();
    }

    /**
     * Fails fast with IllegalArgumentException on a null context.
     */
    public NetworkMonitor(Context context) {
        this.context = context;
        checkContext();
    }

    private void checkContext() {

        if(context == null) {
            throw new IllegalArgumentException("Context should not be null.");
        }
    }

    private void registerReceiver(NetworkStateListener listener) {
        this.listener = listener;
        this.receiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Wi-Fi state changes also match the filter, but onReceive acts only on connectivity
        // broadcasts, so those are ignored.
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }

    public void start(NetworkStateListener listener) {
        registerReceiver(listener);
        // Registration happens before this check, so start(null) still registers a receiver that
        // ignores every broadcast.
        if(this.listener == null) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null){
            return;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // The initial state is judged by isAvailable, whereas broadcasts and isNetworkConnected
        // use isConnected.
        if(info != null && info.isAvailable()){
            this.listener.onConnected();
        } else{
            this.listener.onDisconnected();
        }
    }

    public boolean isNetworkConnected() {
        checkContext();
        ConnectivityManager cMgr;
        // Fetches the service from the application context on each call and does not use the
        // stored manager.
        cMgr = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cMgr == null){
            return false;
        }

        NetworkInfo networkInfo = cMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
    public void stop() {
        checkContext();
        // Does nothing if start was never called.
        if(this.receiver == null) {
            return;
        }
        context.unregisterReceiver(this.receiver);
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // Broadcasts with no action, or arriving while there is no listener or manager, are
            // dropped.
            if (action == null || getListener() == null
                    || getConnectivityManager() == null) {
                return;
            }

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                NetworkInfo info
                        = getConnectivityManager().getActiveNetworkInfo();

                if(info != null && info.isConnected()){
                    getListener().onConnected();

                } else{
                    getListener().onDisconnected();

                }
            }
        }
    }
}
