/*
 * Drives a BLE text link over one BluetoothGatt at a time. Public calls and the GATT callbacks,
 * which arrive through the callback field, all run under this object's lock, and each callback
 * handler ignores or closes events from any BluetoothGatt other than the current one. Connecting
 * runs through connect, onLinkState, onServices and enableNotifications, then onDescriptorWritten
 * or onReady directly, which sets ready; send and sendControl refuse until then. A text is queued
 * as chunks, written one per write acknowledgement, and then notification bytes collect in
 * received until a quiet gap ends the reply. Five Runnables on a main-looper Handler bound each
 * stage; release resets the link state and clearExchange resets the exchange state.
 */
package transport;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.UUID;

/**
 * Text link to a TxRx BLE module (the Tertium dongle) over GATT: connects, finds the module's TxRx
 * service, writes ASCII text to its receive characteristic in 20-byte chunks and collects the
 * notifications of its transmit characteristic into replies. A reply is complete when the line has
 * been quiet for ConnectionParams.getTimeout(). Modules with a mode characteristic can be switched
 * between stream (1) and command (3) mode with sendControl. Everything is reported to the
 * ProtocolListener given at construction; one exchange runs at a time.
 */
public class BluetoothTransport {

    /* Connection errors (onConnectionError). */
    public static final int ERROR_NO_ADAPTER = 11;
    public static final int ERROR_INVALID_ADDRESS = 12;
    public static final int ERROR_ALREADY_CONNECTED = 13;
    public static final int ERROR_NOT_PERMITTED = 14;
    public static final int ERROR_CONNECT_FAILED = 15;
    /* Read errors (onReadError). */
    public static final int ERROR_LINK_LOST = 21;
    /* Write errors (onWriteError). */
    public static final int ERROR_NOT_CONNECTED = 31;
    public static final int ERROR_BUSY = 32;
    public static final int ERROR_WRITE_REJECTED = 33;
    /* Mode errors (onSetmodeError). */
    public static final int ERROR_NO_MODE_CHARACTERISTIC = 41;

    /**
     * Written as a single byte to the mode characteristic by sendControl.
     */
    public static final int MODE_STREAM = 1;
    public static final int MODE_COMMAND = 3;

    /**
     * Each write carries at most 20 bytes, so a 45-byte text goes out as chunks of 20, 20 and 5.
     */
    private static final int CHUNK_SIZE = 20;
    /**
     * Client characteristic configuration descriptor; writing the enable value to it turns on
     * notifications at the module.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * TxRx GATT profiles: service, write (host to module), notify (module to host) and mode
     * characteristic (null where the module has none). Taken from the module makers' published
     * profiles (Tertium TxRx, Zentri/Ackme TruConnect); not checked against a dongle here.
     */
    private static final String[][] PROFILES = {
        {"f3770001-1164-49bc-8f22-0ac34292c217", "f3770002-1164-49bc-8f22-0ac34292c217",
            "f3770003-1164-49bc-8f22-0ac34292c217", null},
        {"175f8f23-a570-49bd-9627-815a6a27de2a", "1cce1ea8-bd34-4813-a00a-c76e028fadcb",
            "cacc07ff-ffff-4c48-8fae-a9ef71b75e26", "20b9794f-da1a-4d14-8014-a0fb9cefb2f7"},
    };

    private final BluetoothAdapter adapter;
    private final ProtocolListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Defaults: 20 s to connect and find the service, 500 ms per chunk write, 2.5 s for the first
     * reply bytes, and a 100 ms quiet gap to end a reply.
     */
    private ConnectionParams params = new ConnectionParams(20000, 500, 2500, 100);

    /**
     * Current link, null when idle; callbacks that carry any other BluetoothGatt are stale.
     */
    private BluetoothGatt gatt;
    private String address;
    /**
     * linkUp means the link reached the connected state, so a later drop is reported as
     * onDisconnected rather than as a connection error; ready means notifications are on and
     * writes are allowed.
     */
    private boolean linkUp;
    private boolean ready;
    /**
     * Set by stop() while the disconnect is pending, so that connect() may replace the link
     * instead of reporting ERROR_ALREADY_CONNECTED.
     */
    private boolean stopping;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic modeCharacteristic;

    /**
     * Chunks of the current text that are still unwritten; sending holds the whole text until the
     * last chunk is acknowledged.
     */
    private final ArrayDeque<byte[]> chunks = new ArrayDeque<>();
    private String sending;
    /**
     * awaitingReply runs from the last chunk's acknowledgement until the reply completes or the
     * first-read timeout fires; pendingMode is the requested mode, or -1 when none is pending.
     */
    private boolean awaitingReply;
    private int pendingMode = -1;
    private final StringBuilder received = new StringBuilder();

    /**
     * Kept as fields so that the same instances reach removeCallbacks; a method reference
     * evaluated afresh need not match the one that was posted.
     */
    private final Runnable connectTimeout = this::onConnectTimeout;
    private final Runnable writeTimeout = this::onWriteTimeoutElapsed;
    private final Runnable firstReadTimeout = this::onFirstReadTimeout;
    private final Runnable replyComplete = this::onReplyComplete;
    private final Runnable modeTimeout = this::onModeTimeout;

    public BluetoothTransport(BluetoothAdapter adapter, ProtocolListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * Only timers posted after this call use the new values; timers already posted keep their
     * delay.
     */
    public synchronized void configure(ConnectionParams params) {
        this.params = params;
    }

    /**
     * Starts connecting; the outcome comes as onConnected and onDiscovered, or as an error or
     * timeout.
     */
    public synchronized void connect(String address, Context context) {
        if (adapter == null || !adapter.isEnabled()) {
            listener.onConnectionError(ERROR_NO_ADAPTER);
            return;
        }
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            listener.onConnectionError(ERROR_INVALID_ADDRESS);
            return;
        }
        // A transport holds one link, so a second connect is refused unless stop() is taking the
        // current one down.
        if (gatt != null) {
            if (!stopping) {
                listener.onConnectionError(ERROR_ALREADY_CONNECTED);
                return;
            }
            // A link that stop() is taking down is dropped at once for the new one.
            release();
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        try {
            // autoConnect false asks for a direct connection; every result arrives on callback.
            gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            gatt = null;
            listener.onConnectionError(ERROR_NOT_PERMITTED);
            return;
        }
        if (gatt == null) {
            listener.onConnectionError(ERROR_CONNECT_FAILED);
            return;
        }
        this.address = address;
        // shortDelay bounds the whole sequence up to onReady, not only the link; onReady or a
        // reported failure withdraws it.
        handler.postDelayed(connectTimeout, params.getShortDelay());
    }

    /**
     * True when the transport is connected, or now connecting, to this address; an idle
     * transport starts connecting to it.
     */
    public synchronized boolean tryConnect(String address, Context context) {
        if (gatt == null) {
            connect(address, context);
        }
        // The requested address is compared case-insensitively with the stored one. If a different
        // address is linked, nothing new is started and the result is false; a connect that failed
        // at once leaves gatt null and also gives false.
        return gatt != null && address != null && address.equalsIgnoreCase(this.address);
    }

    /* True while a text is written or its reply awaited, or a mode change is pending. */
    public synchronized boolean isBusy() {
        // awaitingReply counts as busy here, though send itself refuses only while a text is being
        // written or a mode change is pending.
        return sending != null || awaitingReply || pendingMode >= 0;
    }

    /* Writes the text; the reply comes as onReceived, or as onReadTimeout. */
    public synchronized void send(String text) {
        if (!ready) {
            listener.onWriteError(ERROR_NOT_CONNECTED);
            return;
        }
        if (sending != null || pendingMode >= 0) {
            listener.onWriteError(ERROR_BUSY);
            return;
        }
        // Characters outside ASCII become '?'.
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        chunks.clear();
        // An empty text yields no chunks, so writeNextChunk reports onSent at once without writing
        // anything.
        for (int i = 0; i < bytes.length; i += CHUNK_SIZE) {
            byte[] chunk = new byte[Math.min(CHUNK_SIZE, bytes.length - i)];
            System.arraycopy(bytes, i, chunk, 0, chunk.length);
            chunks.add(chunk);
        }
        sending = text;
        // A send made while an earlier reply is still awaited ends that wait and its first-read
        // timer; received and any pending replyComplete are left as they are.
        awaitingReply = false;
        handler.removeCallbacks(firstReadTimeout);
        writeNextChunk();
    }

    /* Asks the module to switch mode (MODE_STREAM or MODE_COMMAND); acknowledged with onSetAck. */
    public synchronized void sendControl(int mode) {
        if (!ready) {
            listener.onSetmodeError(ERROR_NOT_CONNECTED);
            return;
        }
        if (modeCharacteristic == null) {
            listener.onSetmodeError(ERROR_NO_MODE_CHARACTERISTIC);
            return;
        }
        pendingMode = mode;
        // Posted before the write and withdrawn if the write is refused; onWritten withdraws it
        // when the write is acknowledged.
        handler.postDelayed(modeTimeout, params.getLongDelay());
        if (!write(modeCharacteristic, new byte[]{(byte) mode})) {
            pendingMode = -1;
            handler.removeCallbacks(modeTimeout);
            listener.onSetmodeError(ERROR_WRITE_REJECTED);
        }
    }

    /* Drops the link; onDisconnected follows, unless connect() is called first. */
    public synchronized void stop() {
        // The pending exchange and its timers are dropped at once; the link itself is released
        // when the disconnect reaches onLinkState.
        clearExchange();
        if (gatt != null) {
            stopping = true;
            try {
                gatt.disconnect();
            } catch (SecurityException e) {
                // If the disconnect cannot be requested, the link is released without an
                // onDisconnected.
                release();
            }
        }
    }

    /* Releases the link at once. */
    public synchronized void close() {
        clearExchange();
        // close withdraws the connect timer here, while stop leaves it to onLinkState.
        handler.removeCallbacks(connectTimeout);
        if (gatt != null) {
            // Read before release resets it: onDisconnected follows only a link that had reached
            // the connected state.
            boolean wasUp = linkUp;
            release();
            if (wasUp) {
                listener.onDisconnected();
            }
        }
    }

    /**
     * Closes the current BluetoothGatt and resets every piece of link state; exchange state and
     * timers are left to clearExchange and the callers.
     */
    private void release() {
        if (gatt != null) {
            try {
                gatt.close();
            } catch (SecurityException e) {
                // Nothing more can be released without the permission.
            }
        }
        gatt = null;
        stopping = false;
        linkUp = false;
        ready = false;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        modeCharacteristic = null;
    }

    /**
     * Withdraws every exchange timer along with the state, so no earlier timeout reaches the
     * listener after a stop, close, failure or drop.
     */
    private void clearExchange() {
        chunks.clear();
        sending = null;
        awaitingReply = false;
        pendingMode = -1;
        received.setLength(0);
        handler.removeCallbacks(writeTimeout);
        handler.removeCallbacks(firstReadTimeout);
        handler.removeCallbacks(replyComplete);
        handler.removeCallbacks(modeTimeout);
    }

    /**
     * Called by send for the first chunk and by onWritten after each acknowledged chunk, so at
     * most one chunk write is outstanding.
     */
    private void writeNextChunk() {
        byte[] chunk = chunks.poll();
        if (chunk == null) {
            handler.removeCallbacks(writeTimeout);
            String text = sending;
            sending = null;
            awaitingReply = true;
            // From here mediumDelay bounds the silence before the first notification; onNotified
            // withdraws the timer.
            handler.postDelayed(firstReadTimeout, params.getMediumDelay());
            listener.onSent(text);
            return;
        }
        handler.removeCallbacks(writeTimeout);
        // The write timer restarts for every chunk, so the bound is per chunk: at 500 ms, a
        // 45-byte text may take up to 1.5 s before onSent.
        handler.postDelayed(writeTimeout, params.getLongDelay());
        if (!write(writeCharacteristic, chunk)) {
            clearExchange();
            listener.onWriteError(ERROR_WRITE_REJECTED);
        }
    }

    /**
     * Sets the value on the characteristic before writing it; a missing permission counts as a
     * refused write, as does a false return.
     */
    @SuppressWarnings("deprecation")
    private boolean write(BluetoothGattCharacteristic characteristic, byte[] value) {
        try {
            characteristic.setValue(value);
            return gatt.writeCharacteristic(characteristic);
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * May fire after the link was already released or became ready, hence the check.
     */
    private synchronized void onConnectTimeout() {
        if (gatt != null && !ready) {
            release();
            listener.onConnectionTimeout();
        }
    }

    private synchronized void onWriteTimeoutElapsed() {
        // sending is null once the last chunk is acknowledged, so a timer that outlived it does
        // nothing.
        if (sending != null) {
            clearExchange();
            listener.onWriteTimeout();
        }
    }

    private synchronized void onFirstReadTimeout() {
        // Reports only when nothing has arrived; once a notification has come in, replyComplete
        // alone ends the exchange.
        if (awaitingReply && received.length() == 0) {
            awaitingReply = false;
            listener.onReadTimeout();
        }
    }

    private synchronized void onReplyComplete() {
        // Everything gathered since the first notification is delivered as one reply; an empty
        // buffer produces no onReceived.
        String text = received.toString();
        received.setLength(0);
        awaitingReply = false;
        if (!text.isEmpty()) {
            listener.onReceived(text);
        }
    }

    private synchronized void onModeTimeout() {
        if (pendingMode >= 0) {
            pendingMode = -1;
            listener.onSetmodeTimeout();
        }
    }

    private synchronized void onLinkState(BluetoothGatt source, int status, int newState) {
        // Events from a link that was replaced or released are closed and otherwise ignored.
        if (source != gatt) {
            try {
                source.close();
            } catch (SecurityException e) {
                // A stale link; nothing to report.
            }
            return;
        }
        // A connected state with a non-success status matches neither branch and is left to
        // connectTimeout.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            linkUp = true;
            listener.onConnected();
            try {
                if (!gatt.discoverServices()) {
                    handler.removeCallbacks(connectTimeout);
                    release();
                    listener.onConnectionError(ERROR_CONNECT_FAILED);
                }
            } catch (SecurityException e) {
                handler.removeCallbacks(connectTimeout);
                release();
                listener.onConnectionError(ERROR_NOT_PERMITTED);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            boolean wasUp = linkUp;
            // Read before clearExchange resets the flags; after stop() they are already clear, so
            // a requested disconnect reports no read error.
            boolean midExchange = sending != null || awaitingReply;
            handler.removeCallbacks(connectTimeout);
            clearExchange();
            release();
            // A drop before the link ever came up counts as a failed connection, with no
            // onDisconnected.
            if (!wasUp) {
                listener.onConnectionError(ERROR_CONNECT_FAILED);
                return;
            }
            if (midExchange) {
                listener.onReadError(ERROR_LINK_LOST);
            }
            listener.onDisconnected();
        }
    }

    private synchronized void onServices(BluetoothGatt source, int status) {
        if (source != gatt) {
            return;
        }
        // The first profile whose service has both the write and the notify characteristic wins;
        // the discovery status is not consulted, and a missing service simply matches no profile.
        for (String[] profile : PROFILES) {
            BluetoothGattService service = gatt.getService(UUID.fromString(profile[0]));
            if (service == null) {
                continue;
            }
            writeCharacteristic = service.getCharacteristic(UUID.fromString(profile[1]));
            notifyCharacteristic = service.getCharacteristic(UUID.fromString(profile[2]));
            modeCharacteristic = profile[3] == null ? null : service.getCharacteristic(UUID.fromString(profile[3]));
            if (writeCharacteristic != null && notifyCharacteristic != null) {
                enableNotifications();
                return;
            }
        }
        // The link stays open but not ready, so send and sendControl keep reporting
        // ERROR_NOT_CONNECTED until stop or close.
        handler.removeCallbacks(connectTimeout);
        listener.onServiceNotFound();
    }

    /**
     * Notifications are enabled locally first, then at the module through the configuration
     * descriptor, and ready waits for onDescriptorWritten. A failure is reported as a
     * TransportError and leaves ready false, so connectTimeout later releases the link and reports
     * a timeout.
     */
    @SuppressWarnings("deprecation")
    private void enableNotifications() {
        try {
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null) {
                onReady();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(descriptor)) {
                listener.onTransportError(new TransportError(BluetoothGatt.GATT_FAILURE, "notifications not enabled"));
            }
        } catch (SecurityException e) {
            listener.onTransportError(new TransportError(BluetoothGatt.GATT_FAILURE, "notifications not permitted"));
        }
    }

    /**
     * Common end of the connect sequence: stops the connect timer and opens the transport to send
     * and sendControl.
     */
    private void onReady() {
        handler.removeCallbacks(connectTimeout);
        ready = true;
        listener.onDiscovered();
    }

    private synchronized void onDescriptorWritten(BluetoothGatt source, int status) {
        // Once ready, further descriptor writes are ignored.
        if (source != gatt || ready) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            onReady();
        } else {
            listener.onTransportError(new TransportError(status, "notifications not enabled"));
        }
    }

    private synchronized void onWritten(BluetoothGatt source, BluetoothGattCharacteristic characteristic, int status) {
        if (source != gatt) {
            return;
        }
        // Acknowledgements are matched by characteristic object and pending state; one that
        // matches neither is dropped.
        if (characteristic == modeCharacteristic && pendingMode >= 0) {
            int mode = pendingMode;
            pendingMode = -1;
            handler.removeCallbacks(modeTimeout);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                listener.onSetAck(mode);
            } else {
                listener.onSetmodeError(status);
            }
        } else if (characteristic == writeCharacteristic && sending != null) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeNextChunk();
            } else {
                clearExchange();
                listener.onWriteError(status);
            }
        }
    }

    private synchronized void onNotified(BluetoothGatt source, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Notifications from other characteristics or from a stale link are ignored.
        if (source != gatt || characteristic != notifyCharacteristic || value == null) {
            return;
        }
        handler.removeCallbacks(firstReadTimeout);
        received.append(new String(value, StandardCharsets.US_ASCII));
        // Each notification restarts the quiet-gap timer: with a 100 ms timeout, notifications at
        // 0, 40 and 90 ms form one reply, delivered at about 190 ms.
        handler.removeCallbacks(replyComplete);
        handler.postDelayed(replyComplete, params.getTimeout());
    }

    /**
     * Created by the field initialisers before any connect can use it; every override forwards to
     * a synchronized handler.
     */
    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            onLinkState(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            onServices(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            onDescriptorWritten(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onWritten(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            onNotified(g, characteristic, value);
        }

        // This two-argument form reads the value from the characteristic, while the three-argument
        // form above receives it directly.
        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onNotified(g, characteristic, characteristic.getValue());
        }
    };
}
