/*
 * IntListener callbacks of the TxRx reader arrive here, next to those ErrorReporter gets. Only
 * onSetIndex becomes a broadcast, through DeviceEvents; every other method writes one FileLogger
 * debug line with its arguments. No state is kept besides the application context, so each call
 * stands alone and the order of calls does not matter.
 */
package app.broadcast;

import app.ble.BleUtils;

import logging.FileLogger;

import protocol.IntListener;

import android.content.Context;

/**
 * Event sink of the TxRx reader (TxRxManager). Most of its events repeat what ErrorReporter
 * already broadcasts and are only logged; the security level is sent as SECURITY_LEVEL, which
 * TertiumDongleController answers with its "Connected" status.
 */
public class ScanCallbacks extends IntListener {
    private static final String TAG = "ScanCallbacks";
    private final Context context;

    public ScanCallbacks(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onSetIndex(int securityLevel) {
        // The level goes out as its own SECURITY_LEVEL action with a single LEVEL extra.
        // ErrorReporter.onTick instead wraps the level in a DEVICE_COMMAND_CALLBACK map with code
        // 29, so the two reach receivers as different actions.
        DeviceEvents.send(context, "SECURITY_LEVEL", "LEVEL", securityLevel);
    }

    @Override
    public void onSetGain(int command, int error) {
        // Only logged here; command results are broadcast as DEVICE_COMMAND_RESULT by
        // ErrorReporter.report.
        FileLogger.debug(TAG, "command " + command + " result " + error);
    }

    @Override
    public void onSetCount(int error) {
        // A failed connection is broadcast by ErrorReporter.onStep; here it is only logged.
        FileLogger.debug(TAG, "connection failed " + error);
    }

    @Override
    public void onReset() {
        // The connect and disconnect broadcasts come from ErrorReporter.onStart and onStop; these
        // two methods only log.
        FileLogger.debug(TAG, "connected");
    }

    @Override
    public void onClear() {
        FileLogger.debug(TAG, "disconnected");
    }

    @Override
    public void onSetRange(int r, int g, int b) {
        FileLogger.debug(TAG, "range " + r + " " + g + " " + b);
    }

    @Override
    public void onSetFirstProfile(int r, int g, int b, int a) {
        FileLogger.debug(TAG, "profile 1 " + r + " " + g + " " + b + " " + a);
    }

    @Override
    public void onSetSecondProfile(int a, int b, int c, int d) {
        FileLogger.debug(TAG, "profile 2 " + a + " " + b + " " + c + " " + d);
    }

    @Override
    public void onSetThirdProfile(int a, int b, int c, int d) {
        FileLogger.debug(TAG, "profile 3 " + a + " " + b + " " + c + " " + d);
    }

    @Override
    public void onSetEnabled(boolean enabled) {
        FileLogger.debug(TAG, "enabled " + enabled);
    }

    @Override
    public void onSetFirstTiming(int a, int b, int c) {
        FileLogger.debug(TAG, "timing 1 " + a + " " + b + " " + c);
    }

    @Override
    public void onSetLevel(int level) {
        FileLogger.debug(TAG, "level " + level);
    }

    @Override
    public void onSetValue(int value) {
        FileLogger.debug(TAG, "value " + value);
    }

    @Override
    public void onSetDelay(int a, int b) {
        FileLogger.debug(TAG, "delay " + a + " " + b);
    }

    @Override
    public void onSetOffset(int opcode, int check) {
        FileLogger.debug(TAG, "event " + opcode + " " + check);
    }

    @Override
    public void onSetLabel(String label) {
        FileLogger.debug(TAG, "name " + label);
    }

    @Override
    public void onSetFirstSlot(int l, int t, int r, int b) {
        FileLogger.debug(TAG, "slot 1 " + l + " " + t + " " + r + " " + b);
    }

    @Override
    public void onSetSecondSlot(int l, int t, int r, int b) {
        FileLogger.debug(TAG, "slot 2 " + l + " " + t + " " + r + " " + b);
    }

    @Override
    public void onSetThirdSlot(int x, int y, int w, int h) {
        FileLogger.debug(TAG, "slot 3 " + x + " " + y + " " + w + " " + h);
    }

    @Override
    public void onSetData(byte[] data) {
        // Unlike the other byte-array callbacks, this one checks for null: a null array is logged
        // as "none" and never reaches BleUtils.toHex.
        FileLogger.debug(TAG, "data " + (data == null ? "none" : BleUtils.toHex(data)));
    }

    @Override
    public void onSetTriple(int a, int b, int c) {
        FileLogger.debug(TAG, "triple " + a + " " + b + " " + c);
    }

    @Override
    public void onSetSecondTiming(int a, int b, int c) {
        FileLogger.debug(TAG, "timing 2 " + a + " " + b + " " + c);
    }

    @Override
    public void onSetThirdTiming(int a, int b, int c) {
        FileLogger.debug(TAG, "timing 3 " + a + " " + b + " " + c);
    }
}
