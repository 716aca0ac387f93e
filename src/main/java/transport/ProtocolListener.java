package transport;

/**
 * Events of a BluetoothTransport. Text is exchanged as ASCII: onReceived carries one complete
 * reply (all bytes received until the line went quiet), onEvent one line of the event
 * characteristic. The error codes are the BluetoothTransport constants.
 */
public interface ProtocolListener {
    /* The link is up; the TxRx service is not yet known. */
    void onConnected();

    /* The TxRx service was found and notifications are on: the transport is ready to send. */
    void onDiscovered();

    void onServiceNotFound();

    void onDisconnected();

    void onConnectionTimeout();

    void onConnectionError(int code);

    /* Every chunk of the text was written. */
    void onSent(String text);

    void onReceived(String text);

    /* Text got by reading the receive characteristic; BluetoothTransport receives by notification
     * only and does not call it. */
    void onRaw(String text);

    void onEvent(String text);

    void onWriteTimeout();

    void onWriteError(int code);

    void onReadTimeout();

    void onReadError(int code);

    /* The mode given to sendControl was accepted. */
    void onSetAck(int mode);

    void onSetmodeTimeout();

    void onSetmodeError(int code);

    void onTransportError(TransportError error);
}
