/*
 * Android bound service that wraps a TxRxManager and forwards commands to it. initialize must run
 * before any command, because it builds the manager with broadcasters for tag, error, state and
 * scan events. Most methods do nothing while the manager is null, but connect, stopScanning and
 * setRfTiming require initialize to have run first. Binding through LocalBinder sets the static
 * connected flag, and unbinding disconnects and clears it.
 */
package com.philips.lighting.fieldsdk.communication.ble.tertium;

import protocol.txrx.TxRxManager;

import app.ble.BleUtils;
import app.broadcast.ErrorReporter;
import app.broadcast.ScanCallbacks;
import app.broadcast.StateCallbacks;
import app.broadcast.TagEventBroadcaster;

import timing.TimingSettings;

import logging.FileLogger;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BleServicePassive extends Service {

    private TxRxManager core;
    private ErrorReporter errorReporter;
    private final IBinder binder = new LocalBinder();
    /**
     * Static and public, so it reflects the latest getService or onUnbind across all instances.
     */
    public static boolean connected = false;
    private StateCallbacks stateCallbacks;

    public BleServicePassive() {
    }

    /**
     * Reads two hex digits per byte, so an odd length drops the last digit: "0A1" gives the single
     * byte 10, and "FF" parses to 255, which the cast turns into -1. A non-hex digit throws
     * NumberFormatException.
     */
    private byte[] hexToBytes(String hexString){
        byte[] ret = new byte[hexString.length() /2 ];
        int j = 0;
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) Integer.valueOf(hexString.substring(j, j + 2), 16).intValue();
            j += 2;
        }
        return ret;
    }

    /**
     * A parse error is reported, with different first codes for the data and the opcode, and
     * nothing is sent; with no manager, nothing happens at all.
     */
    public void sendHexCommand(String hexData,boolean useOpcode,String hexOpcode) {
        if(core != null) {
            byte[] data;
            try {
                data = hexToBytes(hexData);
            } catch (NumberFormatException | IndexOutOfBoundsException e1) {
                errorReporter.report(24, 37);
                return;
            }
            if (!useOpcode)
                core.sendRaw(data);
            else {
                byte opcode;
                try {
                    // Only the first byte of the opcode string is used; an empty or one-digit
                    // string yields an empty array, so indexing it throws
                    // IndexOutOfBoundsException, which is reported below.
                    opcode = (byte) hexToBytes(hexOpcode)[0];
                } catch (NumberFormatException | IndexOutOfBoundsException e1) {
                    errorReporter.report(25, 37);
                    return;
                }
                core.sendPacket(opcode,data);
            }
        }
    }

    public void startInventory() {
        if(core != null)
            core.requestStatus();
    }

    public void setRfMode(int mode) {
        if(core != null)
            core.setMode(mode);
    }

    public void setBleConfiguration(int event,boolean state) {
        if(core != null)
            core.setOutput(event, state);
    }

    public void initialize(BluetoothAdapter adapter) {
        TagEventBroadcaster tagListener = new TagEventBroadcaster(this);
        errorReporter = new ErrorReporter(getApplicationContext());
        stateCallbacks = new StateCallbacks(this);
        ScanCallbacks scanListener = new ScanCallbacks(this);
        TimingSettings timing = new TimingSettings(20000, 500, 2500, 100);
        core = TxRxManager.getInstance(tagListener, errorReporter, stateCallbacks, scanListener, adapter, timing);
    }

    public void connect(String address) {
        core.connect(address,getApplicationContext());
    }

    public void disconnect() {
        if(core != null)
            core.disconnect();
    }

    public boolean supportsL2(String address) {
        // getName can return null; getRemoteDevice throws IllegalArgumentException for a malformed
        // address.
        String deviceName = BleUtils.getBluetoothAdapter(getApplicationContext()).getRemoteDevice(address).getName();
        // The comparison is lexicographic, not numeric: "BBN2" sorts after "BBN13400" and so
        // counts as supported. A device with a null name counts as unsupported.
        return  (deviceName != null && deviceName.compareTo("BBN13400") >= 0);
    }

    public boolean isCommandAvailable(String address) {
        // False without a manager; otherwise the result of the manager's tryConnect for this
        // address.
        return (core != null) && core.tryConnect(address,getApplicationContext());
    }

    public void stopScanning() {
        core.reset();
    }

    public void setIsoRfParams(int modulation,int delay,int frameSize) {
        if(core != null)
            core.setParams(modulation,delay,frameSize);
    }

    public void setRfTiming(int delay,int push) {
        core.setThreshold(delay,push);
    }

    /**
     * Reuses setThreshold with 0 as the first argument, whereas setRfTiming passes both values.
     */
    public void setRfTimeout(int timeout) {
        if(core != null)
            core.setThreshold(0, timeout);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public BleServicePassive getService() {
            // The flag tracks binding, not a device link: it is set whenever a client fetches the
            // service through the binder.
            connected = true;
            return BleServicePassive.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding drops the device link first, then clears the flag.
        disconnect();
        connected = false;
        return super.onUnbind(intent);
    }

    public void requestSecurityLevel() {
        if (core != null) {
            FileLogger.error("BleServicePassive","---------- getSecurityLevel -----------");
            core.queryDeviceInfo();
        }
    }
}
