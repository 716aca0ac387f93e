/*
 * Adapts the BleDriver interface to a reader reached through a bound BleServiceFeig. The
 * constructor binds the service, stores it in a static field when the binding completes and then
 * calls doneCallback. Most driver methods forward straight to that shared service, so they expect
 * the binding to have finished. scanDevice records the address, scan info and listener, then
 * connects on a new thread whose result sets connectionState and reports through the listener;
 * retryConnection and registerDevice reuse the recorded scan info. startScan and clearCache each
 * run a service poll on a new thread after giving the service that thread's id.
 */
package com.philips.lighting.fieldsdk.communication.ble.feig;

import app.ble.BleDriver;
import app.ble.BleListener;
import app.ble.BleUtils;
import app.ble.Callback;
import app.ble.ConnectionState;
import app.ble.ResponseCallback;
import app.obdeto.ScanCallback2;
import app.nfc.memorybank.PasswordArea;

import logging.FileLogger;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.obdeto.fedm.BluetoothLeManager;
import de.obdeto.fedm.BluetoothLeScanInfo;

public class FeigDongleController implements BleDriver {

    /**
     * Static, so every controller instance shares the one service the latest binding delivered; it
     * is null before onServiceConnected and after onServiceDisconnected.
     */
    private static BleServiceFeig service;
    private String deviceAddress;
    private BleListener callback;
    private Context context;
    private ServiceConnection serviceConnection;
    /**
     * Starts as DISCONNECTED; only connectService sets CONNECTED and only stopScan sets it back,
     * and isSupported depends on it.
     */
    private ConnectionState connectionState;
    private ResponseCallback responseListener;
    /**
     * Scan info from the latest scanDevice call, reused by retryConnection and by registerDevice
     * when the address matches, so no new discovery is needed.
     */
    private BluetoothLeScanInfo lastScan;

    static void writeService(BleServiceFeig service) {
        FeigDongleController.service = service;
    }

    static BleServiceFeig readService() {
        return service;
    }

    /**
     * Binding is asynchronous: the constructor returns before the service exists, and doneCallback
     * runs only after onServiceConnected has stored it, so callers should wait for doneCallback
     * before using the driver.
     */
    public FeigDongleController(final Context context, final Callback doneCallback) {
        this.context = context;
        FileLogger.error("FeigBleDongleServiceController", "initialize FEIG controller... ");
        final Intent gattServiceIntent = new Intent(context, BleServiceFeig.class);
        BleUtils.getBluetoothAdapter(context);
        FileLogger.error("FeigBleDongleServiceController", "start the Feig service connection... ");

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
                // The binder is cast to the service's LocalBinder, so the binding must reach
                // BleServiceFeig in this process.
                writeService(((BleServiceFeig.LocalBinder) binder).getService());
                FileLogger.error("FeigBleDongleServiceController", "Feig service started = " + readService());
                doneCallback.onDone();
            }

            @Override
            public void onServiceDisconnected(final ComponentName componentName) {
                // With the static field cleared, isSupported returns false and stopScan does
                // nothing until a new binding arrives.
                writeService(null);
            }
        };

        context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        connectionState = ConnectionState.DISCONNECTED;
    }

    /**
     * The connect runs on a new thread so the caller does not wait for it; synchronized covers
     * only creating and starting the thread, so two calls can still connect at the same time.
     */
    private synchronized void startConnectThread(final BluetoothLeScanInfo scan,final BleListener listener) {
        Thread thread = new Thread(() -> connectService(scan,listener));
        thread.start();
    }

    /**
     * A return of 0 from the service's connect counts as success: the state becomes CONNECTED and
     * the listener gets a "Connected" status. Any other value reports "FAILED" through
     * onDataReceived and leaves the state unchanged.
     */
    private void connectService(final BluetoothLeScanInfo scan,final BleListener listener) {
        int retval = getBleService().connect(scan);
        FileLogger.error("FeigBleDongleServiceController", "connecting to FEIG... state = " + retval);
        if(retval != 0)
        {
            if(listener != null) {
                listener.onDataReceived("FAILED", "0");
            }
        } else
        {
            connectionState = ConnectionState.CONNECTED;
            listener.onStatusChanged("Connected",0,2);
        }
    }

    /**
     * Runs on the thread started by startScan.
     */
    private void pollTags() {
        getBleService().pollButtonOne();
    }

    /**
     * Runs on the thread started by clearCache.
     */
    private void runCommandLoop() {
        getBleService().pollButtonFour();
    }

    public BleServiceFeig getBleService() {
        return service;
    }

    // **************  Interface methods  **************

    @Override
    public void sendCommand(byte[] command, ResponseCallback listener) {
        // The command bytes are not used; the service's readTags does the work and answers through
        // the listener, which is also kept in responseListener.
        responseListener = listener;
        service.readTags(listener);
    }

    @Override
    public void addListener(BleListener listener) {
        // Stored for retryConnection and setTimeout, and handed to the service only if it is
        // already bound; a listener added before binding is not passed on when the binding
        // completes.
        this.callback = listener;
        if(service != null)
        {
            service.setResultCallback(listener);
        }
    }

    @Override
    public void removeListener(BleListener listener) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void disconnect() {
        // Only calls setActiveOutputs on the service; connectionState is left as it is, unlike
        // stopScan, which calls the service's disconnect.
        getBleService().setActiveOutputs();
    }

    @Override
    public BluetoothDevice getDevice(String device) {
        return BleUtils.getBluetoothAdapter(context).getRemoteDevice(device);
    }

    @Override
    public void sendPasswordCommand(byte[] password, byte[] response, PasswordArea area, ResponseCallback listener) {
        responseListener = listener;
        // Passes the password, the expected response bytes and the memory area straight to the
        // service, which answers through listener.
        service.presentPassword2(password,response,area,listener);
    }

    @Override
    public synchronized void startScan() {
        // The service receives the thread's id before start, so the id is registered before the
        // poll can begin.
        Thread thread = new Thread(() -> pollTags());
        getBleService().setCurrentThreadId(thread.getId());
        thread.start();
    }

    @Override
    public void stopScan() {
        // Does nothing when no service is bound; otherwise the service disconnects and the state
        // returns to DISCONNECTED.
        if(getBleService() != null)
        {
            getBleService().disconnect();
            connectionState = ConnectionState.DISCONNECTED;
        }
    }

    @Override
    public void setFilter(ScanCallback2 callback) {
        if(service != null)
        {
            // A filter set before the binding completes is dropped.
            service.setScanListener(callback);
        }
    }

    @Override
    public boolean isConnected(String device) {

        return false;
    }

    @Override
    public boolean isSupported(String device) {
        // True only when a service is bound, the last connect returned 0 and the service itself
        // reports this address connected.
        return service != null && connectionState == ConnectionState.CONNECTED && service.isConnected(device);
    }

    @Override
    public boolean isPaired(String deviceId) {
        return BleUtils.getBluetoothAdapter(context).getRemoteDevice(deviceId).getBondState() == BluetoothDevice.BOND_BONDED;
    }

    @Override
    public boolean isScanning() {
        return service.isBarcodeSupported();
    }

    /**
     * A FEIG reader is always connected bonded, so a failed bonding is not retried unsecured.
     */
    @Override
    public boolean isUnsecureDevice(String device) {
        return false;
    }

    /**
     * Connects again with the scan info of the last scanDevice call.
     */
    @Override
    public void retryConnection() {
        // Without an earlier scanDevice there is no scan info, so nothing happens; otherwise the
        // stored address is reused with the current callback, which addListener may have replaced
        // since.
        if (lastScan != null) {
            scanDevice(deviceAddress, lastScan, callback);
        }
    }

    @Override
    public void connect() {
        getBleService().setIdleOutputs();
    }

    /**
     * Connects the reader at this address: with the scan info of the last scanDevice when it is that
     * reader, else with the scan info a new discovery finds for it (a remembered reader).
     */
    @Override
    public void registerDevice(String device, BleListener listener) {
        // Addresses are compared case-insensitively, so "aa:bb" matches "AA:BB".
        if (lastScan != null && lastScan.macAddress().equalsIgnoreCase(device)) {
            scanDevice(device, lastScan, listener);
            return;
        }
        // Otherwise discovery starts and each callback pops one result; the first result whose MAC
        // matches stops discovery and connects, and results that do not match are dropped without
        // stopping discovery.
        BluetoothLeManager.startDiscover(() -> {
            BluetoothLeScanInfo found = BluetoothLeManager.popDiscover();
            if (found != null && found.macAddress().equalsIgnoreCase(device)) {
                BluetoothLeManager.stopDiscover();
                scanDevice(device, found, listener);
            }
        });
    }

    @Override
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    @Override
    public synchronized void clearCache() {
         // Same pattern as startScan, but the thread runs runCommandLoop.
         Thread thread = new Thread(() -> runCommandLoop());
        getBleService().setCurrentThreadId(thread.getId());
        thread.start();
    }

    @Override
    public void configureInventory(int contentType, ResponseCallback cb) {

    }

    @Override
    public void setRange(int min, int max) {}

    @Override
    public void setTimeout(int event) {
        // Forwards the value to the service's inventoryWithResult together with the stored
        // callback, so the listener from scanDevice or addListener receives the result.
        service.inventoryWithResult(event,callback);
    }

    @Override
    public void pause() {

    }

    @Override
    public void scanDevice(String device, BluetoothLeScanInfo scan,BleListener listener) {
        // Address, scan info and listener are recorded before any check, so retryConnection can
        // reuse them even when this attempt starts nothing.
        FileLogger.error("FeigBleDongleServiceController", "connect FEIG... ");
        callback = listener;
        deviceAddress = device;
        lastScan = scan;

        FileLogger.error("FeigBleDongleServiceController", "FEIG Ble Service = " + getBleService());
        if (getBleService() != null && listener != null) {
            // Invalid scan info starts nothing and reports nothing to the listener.
            if (scan.isValid()) {
                startConnectThread(scan,listener);
            }
        } else if (listener != null) {
            listener.onDataReceived("Ble Service not running", "0");
        }
    }

    @Override
    public void sendRead(byte[] command, ResponseCallback listener) {
        responseListener = listener;
        // The raw command goes to the service's transparent transceive, and the reply comes back
        // through listener.
        service.transceiveTransparent(command,listener);
    }

    @Override
    public void close() {
        // Clears the thread id set by startScan or clearCache.
        getBleService().setCurrentThreadId(null);
    }
}
