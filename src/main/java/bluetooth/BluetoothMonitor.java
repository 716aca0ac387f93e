/*
 * Watches Bluetooth adapter state changes and ACL disconnections and forwards each as an integer
 * code to one ProgressListener. It also offers two static checks, one for BLE support and one for
 * an enabled adapter. register stores the listener and registers one inner receiver for both
 * broadcasts. The receiver reads the listener field on every broadcast, so once unregister clears
 * the field, callbacks stop even if the receiver stays registered.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import logging.FileLogger;

import app.progress.ProgressListener;

public class BluetoothMonitor {
    private static final String TAG = "b";
    private ProgressListener listener;
    private StateReceiver receiver;

    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                FileLogger.debug(BluetoothMonitor.TAG, "Bluetooth Switched off");
                if (BluetoothMonitor.this.listener != null) {
                    // Passes on the new adapter state from the broadcast extra, or 10 if the extra
                    // is missing; the log line above runs whether or not a listener is set.
                    BluetoothMonitor.this.listener.onProgress(intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10));
                }
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) && BluetoothMonitor.this.listener != null) {
                // a dropped link is reported with code 102
                BluetoothMonitor.this.listener.onProgress(102);
            }
        }
    }

    public static boolean isBleSupported(Context context) {
        if (!context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            FileLogger.debug(TAG, "BLE is not supported");
            return false;
        }
        FileLogger.debug(TAG, "BLE is supported");
        return true;
    }

    public static boolean isBluetoothAvailable() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false both when the device has no adapter at all (null) and when the adapter is
        // off; only the available case is logged.
        if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
            return false;
        }
        FileLogger.debug(TAG, "Bluetooth is available");
        return true;
    }

    public void register(Context context, ProgressListener progressListener) {
        // The listener is stored before the null check. So register(context, null) also clears an
        // earlier listener, and with a null context the listener is kept but no receiver is
        // registered, so no events arrive.
        this.listener = progressListener;
        if (progressListener == null || context == null) {
            return;
        }
        StateReceiver stateReceiver = new StateReceiver();
        this.receiver = stateReceiver;
        // One receiver instance is registered under two filters and onReceive tells them apart by
        // action; the single unregisterReceiver call in unregister removes it for both.
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        context.registerReceiver(this.receiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
    }

    public void unregister(Context context) {
        StateReceiver stateReceiver = this.receiver;
        if (stateReceiver != null && context != null) {
            context.unregisterReceiver(stateReceiver);
        }
        this.listener = null;
    }
}
