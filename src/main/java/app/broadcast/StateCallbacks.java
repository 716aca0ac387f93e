package app.broadcast;

import protocol.ByteListener;

import android.content.Context;

/**
 * Sink of the TxRx reader's byte commands (TxRxManager operations 100 to 107): each answer is sent
 * as DEVICE_COMMAND_RESULT with its operation number and status. TxRxManager passes the status in
 * the second argument.
 */
public class StateCallbacks extends ByteListener {
    private final Context context;

    public StateCallbacks(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onExchange(byte[] input, int status, byte[] output) {
        // Only the status is reported; the buffers are dropped. Status 0 is sent with a null
        // ERROR, like every result below.
        DeviceEvents.sendResult(context, 100, status);
    }

    @Override
    public void onSend(byte[] buffer, int status) {
        // Each callback has its own fixed operation number, 100 to 106, which receivers match on.
        DeviceEvents.sendResult(context, 101, status);
    }

    @Override
    public void onWriteBytes(byte[] buffer, int status) {
        DeviceEvents.sendResult(context, 102, status);
    }

    @Override
    public void onReceive(byte[] buffer, int status) {
        DeviceEvents.sendResult(context, 103, status);
    }

    @Override
    public void onReadBytes(byte[] buffer, int status) {
        DeviceEvents.sendResult(context, 104, status);
    }

    @Override
    public void onTransfer(byte[] source, int status, byte[] destination) {
        DeviceEvents.sendResult(context, 105, status);
    }

    /**
     * Operations 106 and 107 both answer here and cannot be told apart; reported as 106.
     */
    @Override
    public void onAck(byte[] buffer, int status) {
        DeviceEvents.sendResult(context, 106, status);
    }
}
