package app.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Sends the TxRx reader's events as the local broadcasts that TertiumDongleController's
 * CommandReceiver listens for.
 */
final class DeviceEvents {

    private DeviceEvents() {
    }

    static void send(Context context, String action) {
        // Local broadcasts stay inside the app's process and reach only receivers registered with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    static void send(Context context, String action, String key, Serializable value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * DEVICE_COMMAND_RESULT for one command; ERROR is null when the command succeeded (error 0),
     * else its error code.
     */
    static void sendResult(Context context, int command, int error) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("COMMAND_RESULT", command);
        // Receivers test ERROR for null, not for 0. A HashMap is used because it is Serializable
        // and accepts the null value.
        values.put("ERROR", error == 0 ? null : error);
        send(context, "DEVICE_COMMAND_RESULT", "VALUE", values);
    }

    /**
     * DEVICE_COMMAND_CALLBACK: the callback code with one value under the given key.
     */
    static void sendCallback(Context context, int code, String key, Serializable value) {
        // The value goes beside COMMAND_CALLBACK in the same map, so a key named
        // "COMMAND_CALLBACK" would overwrite the code.
        HashMap<String, Object> values = new HashMap<>();
        values.put("COMMAND_CALLBACK", code);
        values.put(key, value);
        send(context, "DEVICE_COMMAND_CALLBACK", "VALUE", values);
    }
}
