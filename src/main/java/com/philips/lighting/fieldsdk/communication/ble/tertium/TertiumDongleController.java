/*
 * Adapts the BleDriver interface to a dongle served by BleServicePassive; replies arrive as local
 * broadcasts, not as return values. The constructor binds the service, initializes it with the
 * Bluetooth adapter once it is bound, then calls doneCallback, and it registers a CommandReceiver
 * for seven actions. registerDevice asks the service to connect. The receiver then sets the
 * connection state, sets RF timing, records the security level, stores inventory tags and forwards
 * results to the stored BleListener or ResponseCallback. The static read and write helpers give
 * the inner receiver and the ServiceConnection access to the controller's fields.
 */
package com.philips.lighting.fieldsdk.communication.ble.tertium;

import protocol.txrx.InventoryTag;

import app.ble.BleDriver;
import app.ble.BleListener;
import app.ble.BleUtils;
import app.ble.Callback;
import app.ble.ConnectionState;
import app.ble.ResponseCallback;
import app.obdeto.ScanCallback2;
import app.nfc.memorybank.PasswordArea;

import logging.FileLogger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.obdeto.fedm.BluetoothLeScanInfo;

import java.util.Map;

public class TertiumDongleController implements BleDriver {

    private static final String TAG = "a";
    private BleServicePassive service;
    private BleListener callback;
    private String deviceAddress;
    private CommandReceiver receiver;
    private Context context;
    private ServiceConnection serviceConnection;
    private ConnectionState connectionState;
    private ResponseCallback responseListener;
    private InventoryTag lastInventoryTag;
    private boolean inventoryReady;
    /**
     * Last security level received; it is 0 until a SECURITY_LEVEL broadcast or command callback
     * 29 sets it, and it is passed as the third argument of every onStatusChanged call in this
     * class.
     */
    private int securityLevel;

    static String getTag() {
        return TAG;
    }

    /**
     * Static helpers take the controller explicitly; the inner receiver and the ServiceConnection
     * read and write the fields through them.
     */
    static int readSecurityLevel(TertiumDongleController host) {
        return host.securityLevel;
    }

    static BleServicePassive readService(TertiumDongleController host) {
        return host.service;
    }

    static InventoryTag readInventoryTag(TertiumDongleController host) {
        return host.lastInventoryTag;
    }

    static BleListener readCallback(TertiumDongleController host) {
        return host.callback;
    }

    static ResponseCallback readResponseListener(TertiumDongleController host) {
        return host.responseListener;
    }

    static void writeSecurityLevel(TertiumDongleController host,int securityLevel) {
        host.securityLevel = securityLevel;
    }

    static void writeService(TertiumDongleController host,BleServicePassive service) {
        host.service = service;
    }

    static void writeConnectionState(TertiumDongleController host,ConnectionState state) {
        host.connectionState = state;
    }

    static void writeInventoryReady(TertiumDongleController host,boolean ready) {
        host.inventoryReady = ready;
    }

    static void writeInventoryTag(TertiumDongleController host,InventoryTag tag)
    {
        host.lastInventoryTag = tag;
    }


    /**
     * The receiver is registered at once, but the service arrives later; doneCallback runs only
     * after initialize, and commands sent before that find service null.
     */
    public TertiumDongleController(final Context context, Callback doneCallback) {
        this.context = context;
        FileLogger.error(TAG, "initialize Tertium controller... ");
        final Intent gattServiceIntent = new Intent(context, BleServicePassive.class);

        final BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
                writeService(TertiumDongleController.this, ((BleServicePassive.LocalBinder) binder).getService());
                // initialize must come before any service command, because it creates the manager
                // that the other service methods forward to.
                getService().initialize(adapter);
                doneCallback.onDone();
            }

            @Override
            public void onServiceDisconnected(final ComponentName componentName) {
                writeService(TertiumDongleController.this, null);
            }
        };

        context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        receiver = new CommandReceiver();
        connectionState = ConnectionState.DISCONNECTED;
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // app reach the receiver; reset is the only place it is unregistered.
        LocalBroadcastManager.getInstance(context).registerReceiver((receiver), createIntentFilter());
    }

    private static IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DEVICE_CONNECTED");
        intentFilter.addAction("DEVICE_DISCONNECTED");
        intentFilter.addAction("DEVICE_CONNECTION_OPERATION_FAILED");
        intentFilter.addAction("DEVICE_COMMAND_CALLBACK");
        intentFilter.addAction("DEVICE_COMMAND_RESULT");
        intentFilter.addAction("DEVICE_COMMAND_CALLBACK_RESULT");
        intentFilter.addAction("SECURITY_LEVEL");
        return intentFilter;
    }

    public BleServicePassive getService() {
        return service;
    }

    /**
     * Both values must lie in 0..255. The first value out of range reports the pair ("11", "37")
     * to the listener and nothing is sent. For example, delay 1 and pushTime 2, as sent on
     * DEVICE_CONNECTED, pass both checks and reach setRfTiming.
     */
    public void setRfForIso15693(int delay, int pushTime, BleListener setRFListener) {
        Log.e(TAG, "setRFForISO15693()...delay = " + delay + "timeout = " + pushTime);
        if (!(delay >= 0 && delay <= 255)) {
            Log.e(TAG, "delay failure...");
            setRFListener.onDataReceived(String.valueOf(11), String.valueOf(37));
        } else {
            Log.e(TAG, "delay success...");
            if (!(pushTime >= 0 && pushTime <= 255)) {
                Log.e(TAG, "timeout failure...");
                setRFListener.onDataReceived(String.valueOf(11), String.valueOf(37));
            } else {
                Log.e(TAG, "timeout success...");
                getService().setRfTiming(delay, pushTime);
                FileLogger.error(TAG, "--------- setRFForISO15693 bleSecurityLevel ---------" + readSecurityLevel(this));
            }
        }
    }

    // **************  Interface methods  **************

    @Override
    public void sendCommand(byte[] command, ResponseCallback listener) {
        responseListener = listener;
        // The bytes are sent as a hex string without an opcode, so the " " opcode argument is
        // ignored. Replies that arrive as command callbacks 24 or 25 go to the stored
        // responseListener.
        service.sendHexCommand(BleUtils.toHex(command),false," ");
    }

    @Override
    public void addListener(BleListener listener) {
        this.callback = listener;
    }

    @Override
    public void removeListener(BleListener listener) {
        // Stores the given listener rather than clearing it, then asks the service to start
        // inventory.
        this.callback = listener;
        service.startInventory();

    }

    @Override
    public void reset() {
        // After this, no connection or command broadcasts reach the controller, and this class
        // never registers the receiver again.
        LocalBroadcastManager.getInstance(context).unregisterReceiver((receiver));
    }

    @Override
    public void disconnect() {
    }

    @Override
    public BluetoothDevice getDevice(String device) {
        return BleUtils.getBluetoothAdapter(context).getRemoteDevice(device);
    }

    @Override
    public void sendPasswordCommand(byte[] password, byte[] response, PasswordArea area, ResponseCallback listener) {
        // The password bytes go out as a plain command; response and area are not used.
        sendCommand(password,listener);
    }

    @Override
    public void startScan() {

    }

    @Override
    public void stopScan() {
        // Without a bound service nothing happens and the state stays as it was.
        if (getService() != null)
        {
            getService().stopScanning();
            connectionState = ConnectionState.DISCONNECTED;
        }
    }

    @Override
    public void setFilter(ScanCallback2 callback) {

    }

    @Override
    public boolean isConnected(String device) {
        FileLogger.error(TAG, "---------- isBLEDongleL2AndAbove -----------");
        // Reports the name check from supportsL2, not the link state.
        if (service != null)
            return service.supportsL2(device);
        else
            return false;
    }

    @Override
    public boolean isSupported(String device) {
        // True only with a bound service, a CONNECTED state, which only a DEVICE_CONNECTED
        // broadcast sets, and a successful tryConnect for this address.
        return (service != null) && connectionState == ConnectionState.CONNECTED && service.isCommandAvailable(device);
    }

    @Override
    public boolean isPaired(String deviceId) {
        return BleUtils.getBluetoothAdapter(context).getRemoteDevice(deviceId).getBondState() == BluetoothDevice.BOND_BONDED;
    }

    @Override
    public boolean isScanning() {
        return false;
    }

    /**
     * Dongles below the L2 name threshold have no BLE security and connect without bonding.
     */
    @Override
    public boolean isUnsecureDevice(String device) {
        return service != null && !service.supportsL2(device);
    }

    /**
     * A connected dongle is asked for its security level again (the answer comes as the
     * "Connected" status); otherwise the registered device is connected again.
     */
    @Override
    public void retryConnection() {
        if (service != null && connectionState == ConnectionState.CONNECTED) {
            service.requestSecurityLevel();
        } else {
            // If registerDevice was never called, the address and callback are both null, so
            // registerDevice does nothing.
            registerDevice(deviceAddress, callback);
        }
    }

    @Override
    public void connect() {

    }

    @Override
    public void scanDevice(String device, BluetoothLeScanInfo scan,BleListener listener) {

    }

    @Override
    public void registerDevice(String device, BleListener listener) {
        FileLogger.error(TAG, "connect Tertium... ");
        callback = listener;
        // Address and listener are stored even when the service is missing, so retryConnection can
        // try again later.
        deviceAddress = device;

        if (getService() != null && listener != null) {
            getService().connect(device);
        } else if (listener != null) {
            listener.onDataReceived("Ble Service not running", "0");
        }
    }

    @Override
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void configureInventory(int contentType, ResponseCallback cb) {
        // contentType is passed on as the RF timeout, and cb is kept for tunnel-data replies.
        responseListener = cb;
        service.setRfTimeout(contentType);
    }

    @Override
    public void setRange(int min, int max) {
        // min and max become the second and third ISO parameters, with 0 as the first.
        if (service != null)
            service.setIsoRfParams(0, min, max);
    }

    @Override
    public void setTimeout(int event) {
        // The value is passed on as the RF mode.
        if (service != null)
            service.setRfMode(event);
    }

    @Override
    public void pause() {
        FileLogger.error(TAG, "---------- setDefaultBLEConfiguration -----------");
        // Sets output 1 to true on the dongle when a service is bound.
        if (service != null)
            service.setBleConfiguration(1, true);
    }

    @Override
    public void sendRead(byte[] command, ResponseCallback listener) {
        // Reads go out the same way as commands.
        sendCommand(command,listener);
    }

    @Override
    public void close() {

    }

    /**
     * Turns broadcast actions into state changes and listener calls; the intents carry their data
     * either as a Map under "VALUE" or as extras.
     */
    public class CommandReceiver extends BroadcastReceiver {

        /**
         * Codes without a case are ignored. The map comes from the intent, so a missing key gives
         * null, and casting null to a primitive throws.
         */
        private void dispatchCommandCallback(int commandCode, Map values) {
            switch (commandCode) {
                case 10:
                    final InventoryTag inventoryTag = (InventoryTag) values.get ("INVENTORY_TAG");
                    writeInventoryTag(TertiumDongleController.this, inventoryTag);
                    FileLogger.error(TAG, "--------- INVENTORY_COMMAND - tag to string ---------" + readInventoryTag(TertiumDongleController.this).toString());
                    if (readCallback(TertiumDongleController.this) != null)
                        readCallback(TertiumDongleController.this).onStatusChanged(inventoryTag.toString(), (int) -1, readSecurityLevel(TertiumDongleController.this));
                    break;
                case 21:
                    // unboxing fails when the status is missing
                    boolean authenticationResponse = (Boolean) values.get("AVAILABILITY_STATUS");
                    break;
                case 29:
                    // Casting to Integer and unboxing needs LEVEL to be present; this is the
                    // second path that sets securityLevel, besides the SECURITY_LEVEL action.
                    writeSecurityLevel(TertiumDongleController.this, (Integer) values.get("LEVEL"));
                    FileLogger.error(TAG, "-------------------------- bleSecurityLevel --------------------- " + readSecurityLevel(TertiumDongleController.this));
                    break;
                case 24:
                case 25:
                    // Both codes carry tunnel data under the same key and go to whichever
                    // ResponseCallback was stored last, by sendCommand, sendRead,
                    // sendPasswordCommand or configureInventory.
                    String receiveData = (String) values.get ("ISO15693_TUNNEL_DATA");
                    if (readResponseListener(TertiumDongleController.this) != null)
                        readResponseListener(TertiumDongleController.this).onResponse(receiveData);
                    break;
            }
        }

        /**
         * processedOk holds the "ERROR" entry, so null means success; codes 7 and 11 act only on
         * success, while 6 and 49 report in either case.
         */
        private void handleCommandResult(int commandResult,Object processedOk) {
            FileLogger.error(TAG, "manageCommandResult commandCode:" + commandResult);
            if (processedOk != null)
                FileLogger.error(TAG, "Error code:" + processedOk.toString());

            switch (commandResult) {
                case 7:
                    if (processedOk == null) {
                        // Codes 7 and 6 both mark inventory ready and report to the callback,
                        // which must already be set here because it is called without a null
                        // check.
                        writeInventoryReady(TertiumDongleController.this,true);
                        readCallback(TertiumDongleController.this).onStatusChanged("Inventory Parameters Result", commandResult, readSecurityLevel(TertiumDongleController.this));
                        FileLogger.error(TAG, "Inventory Parameters Result");
                    }
                    break;
                case 6:
                    writeInventoryReady(TertiumDongleController.this, true);
                    readCallback(TertiumDongleController.this).onStatusChanged("Inventory Mode Result", commandResult, readSecurityLevel(TertiumDongleController.this));
                    FileLogger.error(TAG, "Inventory Mode Result");
                    break;
                case 49:
                    readCallback(TertiumDongleController.this).onStatusChanged("Default BLE Configuration", commandResult, readSecurityLevel(TertiumDongleController.this));
                    FileLogger.error(TAG, "....DEFAULT_BLE_CONFIGURATION_COMMAND...");
                    break;
                case 11:
                    if (processedOk == null) {
                        FileLogger.error(TAG, "----- Tunnel command, no error -----");
                        // A successful tunnel result triggers a new security-level query on the
                        // service.
                        readService(TertiumDongleController.this).requestSecurityLevel();
                    }
                    break;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive()..." + intent.getAction());
            String error;
            // error is taken from the "VALUE" extra only for the failure action, matched
            // case-insensitively; for every other action it is empty, so DISCONNECTED reports "".
            if (intent.getAction() != null && (intent.getAction().equalsIgnoreCase("DEVICE_CONNECTION_OPERATION_FAILED"))) {
                error = intent.getStringExtra("VALUE");
            } else
                error = "";

            if ("DEVICE_CONNECTED".equals(intent.getAction())) {
                // On connect the state becomes CONNECTED and, if a callback is set, RF timing is
                // set to delay 1 and push time 2, both within the 0..255 check.
                writeConnectionState(TertiumDongleController.this, ConnectionState.CONNECTED);
                if (readCallback(TertiumDongleController.this) != null)
                    setRfForIso15693(1, 2, readCallback(TertiumDongleController.this));

            } else if ("DEVICE_DISCONNECTED".equals(intent.getAction())) {
                writeConnectionState(TertiumDongleController.this,ConnectionState.DISCONNECTED);
                if (readCallback(TertiumDongleController.this) != null)
                    readCallback(TertiumDongleController.this).onDataReceived("DISCONNECTED", error);

            } else if ("DEVICE_CONNECTION_OPERATION_FAILED".equals(intent.getAction())) {
                writeConnectionState(TertiumDongleController.this,ConnectionState.DISCONNECTED);
                if (readCallback(TertiumDongleController.this) != null)
                    readCallback(TertiumDongleController.this).onDataReceived("FAILED", error);

            } else if ("DEVICE_COMMAND_CALLBACK".equals(intent.getAction())) {
                final Map values = (Map) intent.getSerializableExtra("VALUE");
                // A null map is skipped here; the two result branches below expect the map to be
                // present.
                if (values != null) {
                    int commandCode = (int) values.get("COMMAND_CALLBACK");
                    dispatchCommandCallback(commandCode,values);
                }
            } else if ("DEVICE_COMMAND_RESULT".equals(intent.getAction())) {
                final Map values = (Map) intent.getSerializableExtra("VALUE");
                int commandResult = (int) values.get("COMMAND_RESULT");
                handleCommandResult(commandResult,values.get("ERROR"));
            } else if ("DEVICE_COMMAND_CALLBACK_RESULT".equals(intent.getAction())) {
                final Map values = (Map) intent.getSerializableExtra("VALUE");
                // A combined callback result runs both handlers with the same code. For example,
                // code 11 has no case in dispatchCommandCallback, so only handleCommandResult
                // acts, and with no error it requests the security level.
                int commandCode = (int) values.get("COMMAND_CALLBACK_RESULT");
                dispatchCommandCallback(commandCode,values);
                handleCommandResult(commandCode,values.get("ERROR"));
            } else if ("SECURITY_LEVEL".equals(intent.getAction())) {
                // A missing LEVEL extra gives -1. The callback must be set, and it then gets a
                // "Connected" status that carries this level.
                writeSecurityLevel(TertiumDongleController.this, intent.getIntExtra("LEVEL", -1));
                FileLogger.error(TAG, "--------- bleSecurityLevel ---------" + readSecurityLevel(TertiumDongleController.this));
                readCallback(TertiumDongleController.this).onStatusChanged("Connected", -1, readSecurityLevel(TertiumDongleController.this));
            } else {
                // Any other action that reaches the receiver is reported as "Invalid Action" with
                // the empty error.
                if (readCallback(TertiumDongleController.this) != null) {
                    readCallback(TertiumDongleController.this).onDataReceived("Invalid Action", error);
                }
            }
        }
    }
}
