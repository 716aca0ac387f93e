/*
 * Each StatusListener callback of the TxRx reader lands on one method here, and every method
 * either broadcasts through DeviceEvents or writes one FileLogger debug line. Connection changes
 * go out as plain actions. Command results go through report as DEVICE_COMMAND_RESULT. Level,
 * availability and tunnel data go out as DEVICE_COMMAND_CALLBACK maps, each with a numeric
 * callback code and one keyed value. Nothing is stored between calls, so the callbacks may arrive
 * in any order; the only state is the context taken at construction.
 */
package app.broadcast;

import app.ble.BleUtils;

import logging.FileLogger;

import protocol.StatusListener;

import android.content.Context;

/**
 * Status sink of the TxRx reader (TxRxManager): turns connection changes, command results, the
 * security level, availability and ISO 15693 tunnel answers into the local broadcasts that
 * TertiumDongleController reads. Query answers the app never asks for are only logged.
 */
public class ErrorReporter extends StatusListener {
    private static final String TAG = "ErrorReporter";
    private final Context context;

    public ErrorReporter(Context context) {
        // The application context is kept instead of the caller's, so a listener that lives longer
        // than a screen holds no reference to that screen's activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Reports the result of a command: error 0 is success, any other value the error code.
     */
    public void report(int command, int error) {
        FileLogger.debug(TAG, "command " + command + " result " + error);
        // DeviceEvents.sendResult turns error 0 into a null ERROR entry, so receivers test ERROR
        // for null, not for 0: report(5, 0) sends COMMAND_RESULT 5 with ERROR null, and report(5,
        // 3) sends ERROR 3.
        DeviceEvents.sendResult(context, command, error);
    }

    @Override
    public void onOffset(int command, int error) {
        // onOffset carries a command and its error, so it takes the same path as report and is
        // both logged and broadcast.
        report(command, error);
    }

    @Override
    public void onStart() {
        DeviceEvents.send(context, "DEVICE_CONNECTED");
    }

    @Override
    public void onStop() {
        DeviceEvents.send(context, "DEVICE_DISCONNECTED");
    }

    /**
     * A failed connection: the error code goes along as text.
     */
    @Override
    public void onStep(int error) {
        // The code travels as a String, so error 7 arrives as "7" and a receiver reading VALUE has
        // to parse it back to a number.
        DeviceEvents.send(context, "DEVICE_CONNECTION_OPERATION_FAILED", "VALUE", String.valueOf(error));
    }

    @Override
    public void onTick(int securityLevel) {
        // The level is boxed as an Integer under LEVEL, next to COMMAND_CALLBACK 29, which is the
        // key receivers match on.
        DeviceEvents.sendCallback(context, 29, "LEVEL", securityLevel);
    }

    @Override
    public void onToggle(boolean available) {
        // Availability goes out the same way, as a Boolean under AVAILABILITY_STATUS with
        // COMMAND_CALLBACK 21.
        DeviceEvents.sendCallback(context, 21, "AVAILABILITY_STATUS", available);
    }

    /**
     * The answer to a raw (ISO 15693 tunnel) command, as upper-case hex.
     */
    @Override
    public void onRaw(byte[] payload) {
        // The hex string keeps the map value Serializable text; the raw array is not sent.
        DeviceEvents.sendCallback(context, 24, "ISO15693_TUNNEL_DATA", BleUtils.toHex(payload));
    }

    @Override
    public void onBulkData(byte[] data) {
        // From here to the end, every callback is only logged and nothing reaches the receivers.
        FileLogger.debug(TAG, "bulk data " + BleUtils.toHex(data));
    }

    @Override
    public void onPair(int a, int b) {
        FileLogger.debug(TAG, "pair " + a + " " + b);
    }

    @Override
    public void onByte(int b) {
        FileLogger.debug(TAG, "byte " + b);
    }

    @Override
    public void onCount(int c) {
        FileLogger.debug(TAG, "count " + c);
    }

    @Override
    public void onFlag(int a, boolean b) {
        FileLogger.debug(TAG, "flag " + a + " " + b);
    }

    @Override
    public void onDualFlag(boolean a, boolean b) {
        FileLogger.debug(TAG, "flags " + a + " " + b);
    }

    @Override
    public void onIndex(int i) {
        FileLogger.debug(TAG, "index " + i);
    }

    @Override
    public void onBuffer(byte[] data) {
        FileLogger.debug(TAG, "buffer " + BleUtils.toHex(data));
    }

    @Override
    public void onRange(int a, int b) {
        FileLogger.debug(TAG, "range " + a + " " + b);
    }

    @Override
    public void onSize(int w, int h) {
        FileLogger.debug(TAG, "size " + w + " " + h);
    }

    @Override
    public void onLevel(int v) {
        FileLogger.debug(TAG, "level " + v);
    }

    @Override
    public void onScale(float s) {
        FileLogger.debug(TAG, "scale " + s);
    }

    @Override
    public void onMode(int m) {
        FileLogger.debug(TAG, "mode " + m);
    }

    @Override
    public void onRate(float a, int b) {
        FileLogger.debug(TAG, "rate " + a + " " + b);
    }

    @Override
    public void onLimit(float a, float b) {
        FileLogger.debug(TAG, "limit " + a + " " + b);
    }

    @Override
    public void onWindow(int a, int b) {
        FileLogger.debug(TAG, "window " + a + " " + b);
    }

    @Override
    public void onName(String name) {
        FileLogger.debug(TAG, "name " + name);
    }

    @Override
    public void onCode(int c) {
        FileLogger.debug(TAG, "code " + c);
    }

    @Override
    public void onId(int id) {
        FileLogger.debug(TAG, "id " + id);
    }

    @Override
    public void onState(int state) {
        FileLogger.debug(TAG, "state " + state);
    }
}
