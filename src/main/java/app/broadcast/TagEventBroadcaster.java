/*
 * Republishes each inventory tag the protocol layer reports as an in-app local broadcast. handle
 * packs the tag and a callback code into a map, sendCallbackValue wraps that map in a
 * DEVICE_COMMAND_CALLBACK intent under VALUE, and sendBroadcastIntent sends it through
 * LocalBroadcastManager.
 */
package app.broadcast;

import protocol.ResponseHandler;
import protocol.txrx.InventoryTag;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TagEventBroadcaster extends ResponseHandler {
    private static final String TAG = "a";
    private final WeakReference contextRef;

    public TagEventBroadcaster(Context context) {
        this.contextRef = new WeakReference(context);
    }

    private void sendCallbackValue(Serializable value) {
        Intent intent = new Intent("DEVICE_COMMAND_CALLBACK");
        // A null value still sends the intent, just without the VALUE extra.
        if (value != null) {
            intent.putExtra("VALUE", value);
        }

        sendBroadcastIntent(intent);
    }

    private void sendBroadcastIntent(Intent intent) {
        // The context is held weakly; once it has been collected, the intent is dropped without
        // any error.
        if (contextRef.get() != null) {
            LocalBroadcastManager.getInstance((Context) this.contextRef.get()).sendBroadcast(intent);
        }

    }

    @Override
    public void handle(InventoryTag tag) {
        Log.d(TAG, "Discovered tag ID = " + tag);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("COMMAND_CALLBACK", 10);
        map.put("INVENTORY_TAG", tag);
        sendCallbackValue(map);
    }
}
