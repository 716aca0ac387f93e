/*
 * Runs a numbered request-and-reply exchange with a device over a BluetoothTransport, through one
 * shared instance whose listeners are static. The command methods other than requestStatus check
 * that state is 3, set state to 4, record currentOp, and hand the transport a frame. Most of these
 * are "$:" frames carrying a length, a sequence number and a command byte; sendPacket and sendRaw
 * use "%:" or "#:" raw frames. The transport calls back into LinkEventListener, which splits each
 * reply into lines. Hex data lines become tag or packet objects for packetSink, and a framed reply
 * is matched to the last sequence number and decoded by currentOp for statusSink, eventCallback or
 * commandCallback, after which state returns to 3. onDiscovered either goes straight to ready or
 * sends a status query, and that query's first payload byte picks the modeFlag or legacyFlag
 * parsing mode; a busy transport makes queryDeviceInfo fall back to a text command that subState
 * walks through.
 */
package protocol.txrx;

import transport.BluetoothTransport;
import transport.ConnectionParams;
import transport.ProtocolListener;
import transport.TransportError;
import protocol.ByteListener;
import protocol.IntListener;
import protocol.ResponseHandler;
import protocol.StatusListener;
import timing.TimingSettings;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Manages command exchange with a TxRx device over Bluetooth.
 */
public final class TxRxManager {
    /**
     * Connection and exchange state. The values used are -1 after an error, 0 when idle or
     * disconnected, 1 while waiting for the status reply after discovery, 3 when ready and 4 while
     * a command is in flight. Commands are refused unless this is 3, and onReceived dispatches a
     * framed reply only when it is 4.
     */
    protected volatile int state;
    /**
     * Step of the text-command exchange while state is 4. 0 means none; 1 means waiting for the
     * transport to acknowledge mode 3 before pendingCommand is sent; 2 means waiting for the text
     * reply; 3 means waiting for the acknowledgement of mode 1 that ends the exchange.
     */
    protected volatile int subState;
    /**
     * Sequence number that the next buildCommand writes, kept in 0..255. A reply counts as
     * answering the last command when its sequence equals this value minus one, so a value of 0
     * expects 255 because the counter has just wrapped.
     */
    protected volatile int sequence;
    /**
     * Operation code of the command in flight, which decides how its reply, timeout or error is
     * reported. Codes below 81 and code 82 go through reportError, 100 to 107 go to
     * commandCallback, and 81 goes to eventCallback.
     */
    protected volatile int currentOp;
    /**
     * Handed back unchanged as the first argument of every commandCallback method for operations
     * 100 to 107.
     */
    protected volatile byte[] currentOpData;
    /**
     * Text command that onSetAck sends, with CRLF appended, once the transport confirms mode 3
     * while subState is 1.
     */
    protected static volatile String pendingCommand;
    /**
     * The parameter fields come in staged and active pairs: setParams fills B, D, F, H and J, and
     * an accepted reply to operation 7 copies them into A, C, E, G and I. Until that reply
     * arrives, the active values are left untouched.
     */
    private volatile int pendingParamA;
    private volatile int pendingParamB;
    /**
     * Active value that selects the legacy packet layout: 3 means lines start with a four-digit
     * header and become ExtendedPacket, anything else means ShortPacket. It is copied from
     * pendingParamD when operation 7 or 82 succeeds.
     */
    private volatile int pendingParamC;
    private volatile int pendingParamD;
    private volatile int pendingParamE;
    private volatile int pendingParamF;
    private volatile int pendingParamG;
    private volatile int pendingParamH;
    /**
     * Byte that requestStatus sends. It takes start / 100 from an accepted setParams, for example
     * 500 becomes 5, and operation 47 resets it to 5.
     */
    private volatile int pendingParamI;
    private volatile int pendingParamJ;
    /**
     * Takes the first payload byte of the status reply during connection, is set to 1 on the
     * initialFlag path and by operation 47, and takes pendingParamL when operation 23 succeeds.
     */
    private volatile int pendingParamK;
    private volatile int pendingParamL;
    /**
     * Starts at 2, takes pendingMode when an operation 7 reply is accepted, and goes back to 2 on
     * operation 47.
     */
    private volatile int activeSlot;
    /**
     * Stays false until an operation 7 reply with status 0 arrives; requestStatus sends nothing
     * while it is false.
     */
    private volatile boolean configured;
    /**
     * Staged by setMode and set to 2 by setParams; it becomes activeSlot only when an operation 7
     * reply is accepted.
     */
    private volatile int pendingMode;
    /**
     * Set from init's boolean. getInstance passes false, so onDiscovered takes the path that
     * queries the device status before reporting ready.
     */
    private volatile boolean initialFlag;
    /**
     * Always set together with legacyFlag as its opposite. When true, hex data lines become tag
     * objects, and requestStatus uses command 0x21 instead of 0x11.
     */
    private volatile boolean modeFlag;
    /**
     * When true, hex data lines become packets that may carry a signed two-digit suffix, and
     * setThreshold, sendPacket and sendRaw are refused with code 36.
     */
    private volatile boolean legacyFlag;

    /**
     * The listener fields are static, so they are shared by the class and replaced by every
     * getInstance call; the sinks are used without null checks once a connection is under way.
     */
    protected static   ByteListener commandCallback = null;
    protected static   IntListener                     eventCallback = null;
    protected static   BluetoothTransport               transport = null;
    private static     ResponseHandler               packetSink = null;
    private static     StatusListener                     statusSink = null;
    /**
     * The LinkEventListener created in the constructor and registered with the transport; every
     * transport callback arrives through it.
     */
    private static     ProtocolListener                     listener = null;
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static     TxRxManager           instance;

    /**
     * Initializes a new instance of the TxRxManager class.
     * @param b BluetoothAdapter.
     */
    private TxRxManager(BluetoothAdapter b) {
        // Set.
        TxRxManager.packetSink = null;
        TxRxManager.statusSink = null;
        TxRxManager.commandCallback = null;
        // The listener is created before the transport because the transport takes it at
        // construction. Its constructor also sets state and subState to 0.
        TxRxManager.listener = new LinkEventListener(this);
        TxRxManager.transport = new BluetoothTransport(b, TxRxManager.listener);
        // Reset.
        this.sequence = 0;
        this.configured = false;
        // Default slot 2, the same value that operation 47 restores.
        this.activeSlot = 2;
    }

    /**
     * Returns a singleton instance of a TxRxManager.
     * @param a ResponseHandler object to receive parsed data packets.
     * @param b StatusListener object to receive status updates.
     * @param c ByteListener object to receive feedback to byte commands.
     * @param d IntListener object to receive further events.
     * @param e BluetoothAdapter object.
     * @param f TimingSettings object used to configure the transport.
     * @return A TxRxManager instance.
     */
    public static TxRxManager getInstance(ResponseHandler a, StatusListener b,
    ByteListener c, IntListener d, BluetoothAdapter e, TimingSettings f) {
        // Only the first call uses the adapter to build the transport. Later calls keep that
        // transport but still replace all four listeners and reconfigure it through init.
        if(TxRxManager.instance == null) {
            TxRxManager.instance = new TxRxManager(e); }
        // initialFlag is passed as false here, which makes onDiscovered send the status query.
        TxRxManager.instance.init(a, b, c, d, false, f);
        return TxRxManager.instance; }

    /**
     * Formats the low byte of a value as two hex digits.
     * @param v Value to format.
     * @return String data.
     */
    protected static String hexByte(int v) {
        // Keeps the low byte of v as two upper-case digits, because the Formatter renders a
        // negative byte unsigned. For example 300 % 256 = 44 gives "2C", and -1 stays -1, becomes
        // byte -1 and gives "FF".
        return String.format("%02X", (byte)(v % 256)); }

    /**
     * Parses a hex string; returns 0 if it is not a number.
     * @param a String data.
     * @return A 32-bit integer.
     */
    protected static int parseHexOrZero(String a) {
        int ret = 0;
        // Integer.valueOf throws on empty or non-hex text, which becomes 0 here, so "7F" gives 127
        // while "zz" and "" give 0.
        try { ret = Integer.valueOf(a, 16); }
        catch (final NumberFormatException e) { ret = 0; }
        return ret; }

    /**
     * Parses a hex string.
     * @param a String data.
     * @return A 32-bit integer.
     */
    protected static int parseHex(String a) {
        // Unlike parseHexOrZero, lets NumberFormatException escape to the caller on text that is
        // not hex.
        return Integer.valueOf(a, 16); }

    /**
     * Sets the listeners and configures the transport.
     * @param a ResponseHandler object to receive parsed data packets.
     * @param b StatusListener object to receive status updates.
     * @param c ByteListener object to receive feedback to byte commands.
     * @param d IntListener object to receive further events.
     * @param e A boolean value.
     * @param f TimingSettings object used to configure the transport.
     */
    private void init(ResponseHandler a, StatusListener b,
    ByteListener c, IntListener d, boolean e, TimingSettings f) {
        // Set.
        this.initialFlag = e;
        // The new listeners replace those of any earlier caller for the whole class, because the
        // fields are static.
        TxRxManager.packetSink = a;
        TxRxManager.statusSink = b;
        TxRxManager.commandCallback = c;
        TxRxManager.eventCallback = d;
        // The four timing values are passed in the order short, long, medium, timeout.
        ConnectionParams g = new ConnectionParams(
            f.getShortDelay(),
            f.getLongDelay(),
            f.getMediumDelay(),
            f.getTimeout());
        TxRxManager.transport.configure(g); }

    /**
     * Encodes raw bytes as String.
     * @param v Prefix selector; false for '#:', true for '%:'.
     * @param a Variable number of bytes to encode.
     * @return String data.
     */
    protected String buildRawCommand(boolean v, byte... a) {
        // Appends two hex digits per byte after the prefix, for example v = true with bytes 0x01
        // and 0xAB gives "%:01AB". Raw replies are recognised by the same '%' or '#' first
        // character in onReceived.
        String ret = v ? "%:" : "#:";
        for(final byte byt : a) { ret = ret + TxRxManager.hexByte(byt); }
        return ret; }

    /**
     * Ends current operation and disconnects from transport.
     */
    public synchronized void disconnect() {
        // reset stops the transport only when state is not 0; close runs in every case, and state
        // ends at 0.
        this.reset();
        TxRxManager.transport.close();
        this.state = 0; }

    /**
     * Connects to the Bluetooth device with the specified address.
     * @param a Device address.
     * @param c Context.
     */
    public synchronized void connect(String a, Context c) {
        // Any earlier exchange is stopped first so that its state does not carry over into the new
        // link.
        this.reset();
        TxRxManager.transport.connect(a, c); }

    /**
     * Enables or disables the specified output channel.
     * @param chan Channel, 0 to 2.
     * @param state A boolean value; true enables the channel,
     * false disables it.
     */
    public synchronized void setOutput(int chan, boolean state) {
        // Not ready?
        if(this.state != 3) {
            // Notify.
            TxRxManager.statusSink.onOffset(49, 35);
            // Operation 49 is reported to both sinks, as reportError does for 48 and 49. Code 35
            // is the not-ready result, 36 the busy or mode result and 37 the invalid-parameter
            // result used by these command methods.
            TxRxManager.eventCallback.onSetGain(49, 35);
            // Exit.
            return; }
        // Busy?
        if(TxRxManager.transport.isBusy()) {
            // Notify.
            TxRxManager.statusSink.onOffset(49, 36);
            TxRxManager.eventCallback.onSetGain(49, 36);
            // Exit.
            return; }
        // Invalid parameter?
        if(chan < 0 || chan > 2) {
            // Notify.
            TxRxManager.statusSink.onOffset(49, 37);
            TxRxManager.eventCallback.onSetGain(49, 37);
            // Exit.
            return; }
        // Update.
        this.state = 4;
        // State 4 and currentOp are set before send so that a reply arriving at once is matched to
        // this operation. For example setOutput(1, true) with sequence 5 sends "$:0C0504FF0101".
        this.currentOp = 49;
        TxRxManager.transport.send(this.buildCommand(
            (byte)4, (byte)255, (byte)chan, (byte)(state ? 1 : 0))); }

    /**
     * Stops the transport if a connection is active.
     */
    public synchronized void reset() {
        // Connected?
        if(this.state != 0) {
            // Disconnect.
            TxRxManager.transport.stop();
            // Skipped when state is 0, so calling reset twice stops the transport only once.
            this.state = 0; } }

    /**
     * Attempts to connect using a Bluetooth device with the specified address.
     * @param a Device address.
     * @param c Context.
     * @return A boolean value returned by the transport.
     */
    public synchronized boolean tryConnect(String a, Context c) {
        // Only forwards to the transport; state, subState and sequence are not changed here.
        return TxRxManager.transport.tryConnect(a, c); }

    /**
     * Encodes a command as String, including length and sequence number.
     * @param v Command byte.
     * @param a Variable number of bytes to encode.
     * @return String data.
     */
    protected String buildCommand(byte v, byte... a) {
        // The length byte counts the hex characters after "$:": 2 each for length, sequence and
        // command, plus 2 per data byte. For example three data bytes give 3 * 2 + 6 = 12, written
        // "0C".
        String ret = "$:" + TxRxManager.hexByte((a.length * 2) + 6);
        ret = ret + TxRxManager.hexByte(this.sequence);
        // The counter moves on after its value is written, which is why replies are compared with
        // sequence - 1, and 255 is followed by 0.
        this.sequence = (this.sequence + 1) % 256;
        ret = ret + TxRxManager.hexByte(v);
        for(final byte b : a) { ret = ret + TxRxManager.hexByte(b); }
        return ret; }

    /**
     * Sends a status request using the configured parameters.
     */
    public synchronized void requestStatus() {
        // Ready and configured?
        if(this.state == 3 && this.configured) {
            // Relay.
            if(this.modeFlag) {
                // The state is left at 3 and currentOp is not set, so onReceived does not dispatch
                // a framed reply to this request. Only the hex data lines it parses before the
                // state checks reach packetSink.
                TxRxManager.transport.send(this.buildCommand((byte)0x21, (byte)this.pendingParamI)); }
            else {
                TxRxManager.transport.send(this.buildCommand((byte)0x11, (byte)this.pendingParamI)); }
            }
        // Not ready?
        else {
            // Notify.
            TxRxManager.statusSink.onOffset(10, 35); } }

    /**
     * Sends device information request.
     */
    public synchronized void queryDeviceInfo() {
        // Check state.
        if(this.state != 3) {
            // Notify.
            TxRxManager.statusSink.onOffset(29, 35);
            // Operation 29 reports to both statusSink and eventCallback, as reportError does for
            // 28 to 31.
            TxRxManager.eventCallback.onSetGain(29, 35);
            // Exit.
            return; }
        // Update.
        this.state = 4;
        this.currentOp = 29;
        // Busy?
        if(TxRxManager.transport.isBusy()) {
            // Send as a command string after switching the transport mode.
            this.subState = 1;
            // If the transport is busy, the request goes as a text command instead. sendControl(3)
            // leads to onSetAck(3), which sends this text and sets subState 2. onReceived then
            // reads the answer, asks for mode 1 and sets subState 3, and onSetAck(1) returns to
            // ready and reports code 0.
            TxRxManager.pendingCommand = "get bl e e";
            // Requests transport mode 3; the text itself is sent only after that mode is
            // acknowledged.
            TxRxManager.transport.sendControl(3); }
        else { TxRxManager.transport.send(this.buildCommand((byte)0x04, (byte)0x02)); } }

    /**
     * Sets the mode.
     * @param a Mode, 0 to 2.
     */
    public synchronized void setMode(int a) {
        // Not ready?
        if(this.state != 3) {
            // Notify.
            TxRxManager.statusSink.onOffset(6, 35);
            // Exit.
            return; }
        // Invalid parameter?
        if(a < 0 || a > 2) {
            // Notify.
            TxRxManager.statusSink.onOffset(6, 37);
            // Exit.
            return; }
        // Update.
        this.pendingMode = a;
        // pendingMode becomes activeSlot only after an accepted operation 7 reply, and setParams
        // overwrites it with 2 first; the reply to operation 6 only relays its status.
        this.state = 4;
        this.currentOp = 6;
        // Command byte 0x06 followed by the mode, for example mode 1 with sequence 0 gives
        // "$:08000601".
        TxRxManager.transport.send(this.buildCommand((byte)0x06, (byte)a)); }

    /**
     * Sends a parameter set; values are taken over once the device accepts them.
     * @param mode Mode, 0 or 1.
     * @param start Start value, 100 to 25500.
     * @param end End value, 100 to 25500.
     */
    public synchronized void setParams(int mode, int start, int end) {
        // Not ready?
        if(this.state != 3) {
            // Notify.
            TxRxManager.statusSink.onOffset(7, 35);
            // Exit.
            return; }
        // Invalid parameter?
        if((mode < 0 || mode > 1) || (start < 100 || start > 25500) || (end < 100 || end > 25500)) {
            // Notify.
            TxRxManager.statusSink.onOffset(7, 37);
            // Exit.
            return; }
        // Update.
        this.pendingParamB = mode;
        if(this.modeFlag) { this.pendingParamD = 1; } else { this.pendingParamD = 1; }
        this.pendingParamF = 0;
        this.pendingMode = 2;
        // Both values are stored in units of 100 with truncation, so 2550 becomes 25 and 25599
        // would become 255. The range check keeps the result within 1..255, so it fits in one
        // byte.
        this.pendingParamJ = start / 100;
        this.pendingParamH = end / 100;
        this.state = 4;
        this.currentOp = 7;
        // The payload order is pendingMode (2), mode, pendingParamD, pendingParamF, start / 100
        // and end / 100. For example setParams(1, 500, 2000) with sequence 0 sends
        // "$:12000E020101000514", where 0x12 = 18 = 6 * 2 + 6.
        TxRxManager.transport.send(this.buildCommand((byte)0x0e, (byte)this.pendingMode, (byte)mode, (byte)this.pendingParamD, (byte)this.pendingParamF, (byte)(start / 100), (byte)(end / 100))); }

    /**
     * Sets a pair of threshold values.
     * @param a First value, 0 to 255.
     * @param b Second value, 0 to 255.
     */
    public synchronized void setThreshold(int a, int b) {
        // Not ready?
        if(this.state != 3) {
            // Notify.
            TxRxManager.statusSink.onOffset(11, 35);
            // Exit.
            return; }
        // Incompatible mode?
        if(this.legacyFlag) {
            // Notify.
            TxRxManager.statusSink.onOffset(11, 36);
            // Exit.
            return; }
        // Invalid parameter?
        if(a < 0 || a > 255) {
            // Notify.
            TxRxManager.statusSink.onOffset(11, 37);
            // Exit.
            return; }
        // Invalid parameter?
        if(b < 0 || b > 255) {
            // Notify.
            TxRxManager.statusSink.onOffset(11, 37);
            // Exit.
            return; }
        // Update.
        this.state = 4;
        // State 4 is set only after all four checks pass, so a refused call leaves the manager
        // ready.
        this.currentOp = 11;
        // 0xFB is followed by the second value and then the first, for example setThreshold(10,
        // 200) ends in "FBC80A".
        TxRxManager.transport.send(this.buildCommand((byte)0x2e, (byte)0xfb, (byte)b, (byte)a)); }

    /**
     * Sends a leading byte followed by the given bytes as a raw command.
     * @param v Leading byte.
     * @param a Variable number of bytes.
     */
    public synchronized void sendPacket(byte v, byte[] a) {
        // Declare.
        byte[] b = new byte[a.length + 1];
        // Not ready?
        if(this.state != 3) {
            // Notify.
            TxRxManager.statusSink.onOffset(25, 35);
            // Exit.
            return; }
        // Incompatible mode?
        if(this.legacyFlag) {
            // Notify.
            TxRxManager.statusSink.onOffset(25, 36);
            // Exit.
            return; }
        // Copy.
        int i;
        // The leading byte goes first and the array follows it, so v = 0x10 with {0x20} becomes
        // "%:1020".
        b[0] = v;
        for(i = 0; i < a.length; i++) { b[i+1] = a[i]; }
        // Update.
        this.state = 4;
        this.currentOp = 25;
        // A '%' or '#' line in the reply is decoded into raw bytes, and onReceived hands them to
        // statusSink.onRaw because the operation is 25.
        TxRxManager.transport.send(this.buildRawCommand(true, b)); }

    /**
     * Sends the given bytes as a raw command.
     * @param raw Variable number of bytes.
     */
    public synchronized void sendRaw(byte[] raw) {
        // Not ready?
        if(this.state != 3) {
            // Notify.
            TxRxManager.statusSink.onOffset(24, 35);
            // Exit.
            return; }
        // Incompatible mode?
        if(this.legacyFlag) {
            // Notify.
            TxRxManager.statusSink.onOffset(24, 36);
            // Exit.
            return; }
        // Update.
        this.state = 4;
        // Operation 24 likewise receives a raw '#' or '%' reply through statusSink.onRaw.
        this.currentOp = 24;
        // Uses the '#:' prefix, so sendRaw({0x01, 0xFF}) sends "#:01FF".
        TxRxManager.transport.send(this.buildRawCommand(false, raw)); }

    /**
     * Encapsulates an EVENT message as a transparent object.
     */
    private class EventFrame {
        // Set.
        private boolean valid;
        /**
         * These fields count only once the constructor reaches its end and sets valid; until then
         * the getters return fixed values instead.
         */
        private int length;
        private int opcode;
        private int status;
        private int check;
        private byte[] payload;

        /**
         * Initializes a new instance of the EventFrame class.
         * @param a String data.
         */
        protected EventFrame(String a) {
            // Set.
            valid = false;
            // Validate.
            if(a.length() < 8) { return; }
            // Parse length.
            length = TxRxManager.parseHexOrZero(a.substring(2, 4));
            // The length field must equal the number of characters after the first two. For
            // example "I:0C05800002 03" without the space has 12 characters after "I:", so its
            // length field 0x0C = 12 matches.
            if(length != a.length() - 2) { return; }
            // Parse data.
            opcode = TxRxManager.parseHexOrZero(a.substring(4, 6));
            status = TxRxManager.parseHexOrZero(a.substring(6, 8));
            check = TxRxManager.parseHexOrZero(a.substring(8, 10));
            // After length, opcode, status and check, each two characters make one payload byte,
            // so length 12 gives (12 - 8) / 2 = 2 bytes, and an odd length drops the last
            // character.
            payload = new byte[(length - 8) / 2];
            // Parse payload.
            for(int i = 0; i < payload.length; i++) {
                payload[i] = (byte)TxRxManager.parseHexOrZero(a.substring((i * 2) + 10, (i * 2) + 12)); }
            // Update.
            valid = true; }

        /**
         * Returns payload.
         * @return byte[].
         */
        protected byte[] getPayload() {
            // When invalid, the payload is null, the status and check are 255 and the opcode is 0,
            // and onEvent checks isValid before reading them.
            if(valid) { return payload; }
            else { return null; } }

        /**
         * Returns status code.
         * @return A 32-bit integer.
         */
        protected int getStatus() {
            if(valid) { return status; }
            else { return 255; } }

        /**
         * Returns the check value.
         * @return A 32-bit integer.
         */
        protected int getCheck() {
            if(valid) { return check; }
            else { return 255; } }

        /**
         * Returns opcode.
         * @return A 32-bit integer.
         */
        protected int getOpcode() {
            if(valid) { return opcode; }
            else { return 0; } }

        /**
         * Returns validation information.
         * @return A boolean value; true if message has an acceptable format,
         * false otherwise.
         */
        protected boolean isValid() { return valid; } }

    /**
     * Encapsulates a COMMAND message as a transparent object.
     */
    private class ReplyFrame {
        // Set.
        private boolean valid;
        /**
         * Filled only when the constructor completes; the sequence field here is the one from the
         * reply, not the manager's counter.
         */
        private int length;
        private int sequence;
        private int status;
        private byte[] payload;

        /**
         * Initializes a new instance of the ReplyFrame class.
         * @param a String data.
         * @param b A boolean value; true rounds an odd length up to even.
         */
        protected ReplyFrame(String a, boolean b) {
            // Set.
            valid = false;
            // Validate.
            if(a.length() < 6) { return; }
            // Parse length.
            length = TxRxManager.parseHexOrZero(a.substring(2, 4));
            // For example a length field of 0x09 becomes 10, so a line with 12 characters still
            // passes the check below. onReceived asks for this only for '$' lines while currentOp
            // is 100 or 105.
            if(b) { if((length % 2) != 0) { length += 1; } }
            if(length != a.length() - 2) { return; }
            // Parse data.
            sequence = TxRxManager.parseHexOrZero(a.substring(4, 6));
            status = TxRxManager.parseHexOrZero(a.substring(6, 8));
            // After length, sequence and status, each two characters make one byte, so "$:060500"
            // has length 6 and an empty payload.
            payload = new byte[(length - 6) / 2];
            // Parse payload.
            for(int i = 0; i < payload.length; i++) {
                payload[i] = (byte)TxRxManager.parseHexOrZero(a.substring((i * 2) + 8, (i * 2) + 10)); }
            // Update.
            valid = true; }

        /**
         * Returns payload.
         * @return byte[].
         */
        protected byte[] getPayload() {
            // When invalid, the payload is null, the status is 255 and the sequence is 0;
            // onReceived checks isValid before reading the payload.
            if(valid) { return payload; }
            else { return null; } }

        /**
         * Returns status code.
         * @return A 32-bit integer.
         */
        protected int getStatus() {
            if(valid) { return status; }
            else { return 255; } }

        /**
         * Returns sequence number.
         * @return A 32-bit integer.
         */
        protected int getSequence() {
            if(valid) { return sequence; }
            else { return 0; } }

        /**
         * Returns validation information.
         * @return A boolean value; true if message has an acceptable format,
         * false otherwise.
         */
        protected boolean isValid() { return valid; } }

    /**
     * Parses transport events.
     */
    private class LinkEventListener implements ProtocolListener {
        // Set.
        private TxRxManager manager;

        /**
         * Initializes a new instance of the LinkEventListener class.
         */
        protected LinkEventListener(TxRxManager a) {
            // Set.
            this.manager = a;
            // Reset.
            TxRxManager.this.state = 0;
            // Runs inside the TxRxManager constructor, so a new manager starts with state 0 and
            // subState 0.
            TxRxManager.this.subState = 0; }

        /**
         * Maps a signed byte to 0..255, for example -1 becomes 255 and -128 becomes 128.
         */
        private int toUnsigned(byte b) {
            int unsigned = b;
            if (unsigned < 0) { unsigned += 256; }
            return unsigned;
        }

        // Relays the result of an operation to the listeners responsible for it.
        private void reportError(int operation, int errorCode) {
            // Routes a result by operation code: 0 to 27, 32 to 47 and 82 go to statusSink only;
            // 28 to 31 and 48 to 49 go to both; 50 to 80 go to eventCallback only. Any other code,
            // such as 81 or 100, is not reported by this method.
            if (operation >= 0 && operation < 28) {
                TxRxManager.statusSink.onOffset(operation, errorCode);
            } else if (operation >= 28 && operation < 32) {
                TxRxManager.statusSink.onOffset(operation, errorCode);
                TxRxManager.eventCallback.onSetGain(operation, errorCode);
            } else if (operation >= 32 && operation < 48) {
                TxRxManager.statusSink.onOffset(operation, errorCode);
            } else if (operation == 82) {
                TxRxManager.statusSink.onOffset(operation, errorCode);
            } else if (operation >= 48 && operation < 50) {
                TxRxManager.statusSink.onOffset(operation, errorCode);
                TxRxManager.eventCallback.onSetGain(operation, errorCode);
            } else if (operation >= 50 && operation < 81) {
                // The upper bound is exclusive, so operation 81 reaches eventCallback only through
                // the explicit calls in the timeout and error handlers and the case 81 branch.
                TxRxManager.eventCallback.onSetGain(operation, errorCode);
            }
        }

    /**
     * Executed after a string is sent.
     * @param a String data.
     */
    @Override
    public void onSent(String a) {
        // Relay.
        System.err.println("\"" + a + "\" sent."); }

    /**
     * Executed after the TxRx service is discovered.
     */
    @Override
    public void onDiscovered() {
        // Relay.
        System.err.println("TxRx service discovered.");
        // Execute.
        if(TxRxManager.this.initialFlag) {
            // Update.
            TxRxManager.this.state = 3;
            TxRxManager.this.subState = 0;
            // On this path no status query runs, so the non-legacy mode and a pendingParamK of 1
            // are assumed.
            TxRxManager.this.modeFlag = true;
            TxRxManager.this.legacyFlag = false;
            TxRxManager.this.pendingParamK = 1;
            // The same ready pair is sent when the status query succeeds in onReceived.
            TxRxManager.statusSink.onStart();
            TxRxManager.eventCallback.onReset(); }
        else {
            // Update.
            TxRxManager.this.state = 1;
            // State 1 marks the wait for the reply to command 0x0f. The frame is built only when
            // the delayed task runs one second later on the main looper, so the sequence number it
            // uses is the one current at that moment.
            TxRxManager.this.subState = 0;
            // Get device status.
            new Handler(Looper.getMainLooper()).postDelayed(
            () -> {
                // Update.
                TxRxManager.transport.send(TxRxManager.this.buildCommand((byte)0x0f)); }, 1000); } }

    /**
     * Executed when a COMMAND message is received.
     * @param a String data.
     */
    @Override
    public void onReceived(String a) {
        // Relay.
        System.err.println("\"" + a + "\" received (from COMMAND).");
        // Waiting for the reply to a command string?
        if(TxRxManager.this.subState == 2) {
            // Error?
            if(a == null || a.isEmpty()) {
                // An empty answer reports code 40 but leaves state 4 and subState 2. The exchange
                // then ends through a timeout or error callback, which moves subState to 3 and
                // asks for mode 1.
                this.reportError(TxRxManager.this.currentOp, 40);
                return; }
            // Reply to the device information request?
            if(a.charAt(0) != '>' && TxRxManager.this.currentOp == 29) {
                // Only operation 29 uses the text path here; an answer starting with '0' gives
                // index 0 and any other first character except '>' gives 1. A '>' prompt reports
                // no index but still leaves the command mode below.
                if(a.charAt(0) == '0') {
                    TxRxManager.statusSink.onTick(0);
                    TxRxManager.eventCallback.onSetIndex(0); }
                else {
                    TxRxManager.statusSink.onTick(1);
                    TxRxManager.eventCallback.onSetIndex(1); }
                }
            // Update.
            TxRxManager.this.subState = 3;
            // Asks for transport mode 1; onSetAck(1) in subState 3 then sets state 3 and reports
            // code 0 for the operation.
            TxRxManager.transport.sendControl(1);
            return; }
        // Empty?
        if(a == null || a.isEmpty()) {
            // Update.
            TxRxManager.this.state = 3;
            // An empty reply outside the text exchange simply marks the manager ready, with no
            // result reported for currentOp.
            return; }
        // Parse data.
        String[] data = a.split("\\r?\\n|\\r");
        // f keeps the last framed line and g the last raw line, so a later line of the same kind
        // replaces an earlier one.
        ReplyFrame f = null;
        byte[] g = null;
        // A line starting with "> " ends the whole notification with no dispatch, although packets
        // from earlier lines have already gone to packetSink.
        for(String str : data) {
            // Prompt?
            if(str.startsWith("> ")) { return; }
            // Parse message.
            switch(str.charAt(0)) {
                // Lines starting with 'Z' are parsed as replies without rounding their length.
                case 'Z':
                    f = new ReplyFrame(str, false);
                    break;
                case '$':
                    {
                        // Only operations 100 and 105 accept an odd length field, which is rounded
                        // up to the next even number.
                        if(TxRxManager.this.currentOp == 100 || TxRxManager.this.currentOp == 105) {
                            f = new ReplyFrame(str, true); }
                        else {
                            f = new ReplyFrame(str, false); }
                        break;
                    }
                // Raw bytes.
                case '%':
                case '#':
                    {
                        // Skips the two-character prefix and turns each following pair into a
                        // byte, so "#:01FF" gives {0x01, (byte)0xFF}; an odd final character is
                        // dropped.
                        int byteLen = (str.length() - 2) / 2;
                        g = new byte[byteLen];
                        for(int k = 0; k < g.length; k++) {
                            int startIdx = (k * 2) + 2;
                            g[k] = (byte)TxRxManager.parseHexOrZero(str.substring(startIdx, startIdx + 2)); }
                        break; }
                // Hex data line.
                default:
                    // Verify digits.
                    for(int i = 0; i < str.length(); i++) {
                        int ret = Character.digit(str.charAt(i), 16);
                        // A non-hex character anywhere in the line stops processing of the whole
                        // notification. In legacy mode a single space before a two-digit suffix at
                        // the end of the line is allowed as the separator.
                        if(ret < 0 && !(TxRxManager.this.legacyFlag && str.charAt(i) == ' ' && i == str.length() - 3)) { return; } }
                    // In this mode each pair of digits becomes one byte, dropping an odd final
                    // character; 16 digits make an 8-byte array.
                    if(TxRxManager.this.modeFlag) {
                        // Convert.
                        int k = str.length() / 2;
                        byte[] h = new byte[k];
                        for(int i = 0; i < h.length; i++) {
                            h[i] = (byte)TxRxManager.parseHexOrZero(str.substring((i * 2), (i * 2) + 2)); }
                        // Create tag.
                        InventoryTag l;
                        // Exactly 8 bytes make an EightByteTag and any other count makes a
                        // VariableTag, both tied to this listener's manager.
                        if(h.length == 8) { l = new EightByteTag(h, this.manager); }
                        else { l = new VariableTag(h, this.manager); }
                        // Relay.
                        TxRxManager.packetSink.handle(l); }
                    if(TxRxManager.this.legacyFlag) {
                        // The digit check above lets through only a space placed just before the
                        // two-digit suffix at the end of the line.
                        int ret = str.indexOf(" ");
                        // No separator?
                        if(ret < 0) {
                            // Lines of four characters or fewer without a separator are skipped.
                            if(str.length() > 4) {
                                // Without a separator there is no signed suffix, so every packet
                                // built here gets -128 as its signed value.
                                ExtendedPacket packet;
                                // Extended?
                                if(TxRxManager.this.pendingParamC == 3) {
                                    // Convert.
                                    short c = (short)TxRxManager.parseHex(str.substring(0, 4));
                                    // The first four digits form the 16-bit header c, for example
                                    // "8001" gives (short)0x8001 = -32767; the remaining pairs
                                    // become the payload bytes.
                                    int k = (str.length() - 4) / 2;
                                    byte[] h = new byte[k];
                                    for(int i = 0; i < h.length; i++) {
                                        h[i] = (byte)TxRxManager.parseHexOrZero(str.substring((i * 2) + 4, (i * 2) + 6)); }
                                    // Create.
                                    packet = new ExtendedPacket((short)-128, c, h, this.manager); }
                                // Short?
                                else {
                                    // Convert.
                                    int k = str.length() / 2;
                                    // Without the extended layout the whole line is payload, so
                                    // "AABBCC" gives three bytes.
                                    byte[] h = new byte[k];
                                    for(int i = 0; i < h.length; i++) {
                                        h[i] = (byte)TxRxManager.parseHexOrZero(str.substring((i * 2), (i * 2) + 2)); }
                                    // Create.
                                    packet = new ShortPacket((short)-128, h, this.manager); }
                                // Relay.
                                TxRxManager.packetSink.handle(packet); }
                            // Leaves the switch for this line only; the loop goes on with the next
                            // line.
                            break; }
                        // A line with a separator needs more than seven characters, such as
                        // "AABBCC F0"; shorter ones are skipped.
                        if(str.length() > 7) {
                            // Set.
                            short c;
                            byte[] h;
                            // Extended?
                            if(TxRxManager.this.pendingParamC == 3) {
                                // Convert.
                                c = (short)TxRxManager.parseHex(str.substring(0, 4));
                                // The separator and two-digit suffix take the last three
                                // characters, so "8001AABB 3C" has (11 - 7) / 2 = 2 payload bytes,
                                // AA and BB.
                                int k = (str.length() - 7) / 2;
                                h = new byte[k];
                                for(int i = 0; i < h.length; i++) {
                                    h[i] = (byte)TxRxManager.parseHexOrZero(str.substring((i * 2) + 4, (i * 2) + 6)); }
                                }
                            // Short?
                            else {
                                // Convert the hex before the separator.
                                int k = ret / 2;
                                // The payload is everything before the space, so in "AABBCC F0"
                                // the space index is 6 and three bytes are read.
                                h = new byte[k];
                                for(int i = 0; i < h.length; i++) {
                                    h[i] = (byte)TxRxManager.parseHexOrZero(str.substring((i * 2), (i * 2) + 2)); }
                                c = 0;
                                }
                            // Signed value after the separator.
                            int byt = ret + 1;
                            ret = ret + 3;
                            // Reads the two digits after the space, which the digit check places
                            // at the end of the line.
                            int b = TxRxManager.parseHex(str.substring(byt, ret));
                            // Values of 127 and above are shifted down by 256, so "F0" = 240
                            // becomes -16 while "7E" stays 126.
                            if(b >= 127) { b = b - 256; }
                            short d = (short)b;
                            // pendingParamC decides the layout here as well, so the same line text
                            // gives different packets depending on the last accepted operation 7
                            // or 82.
                            ExtendedPacket packet = TxRxManager.this.pendingParamC == 3
                                ? new ExtendedPacket(d, c, h, this.manager)
                                : new ShortPacket(d, h, this.manager);
                            // Relay.
                            TxRxManager.packetSink.handle(packet); }
                        }
                    // Ends the default case after any tag or packets have been passed on for this
                    // line.
                    break; } }
        // Nothing to handle?
        if(f == null && g == null) { return; }
        // With a framed or raw reply in hand, states -1 and 0 drop it and record an error, state 1
        // treats it as the connection status reply, state 4 treats it as a command reply, and any
        // other state, such as 3, returns with nothing changed.
        int current = TxRxManager.this.state;
        // Not connected?
        if(current == -1 || current == 0) {
            // A reply with no connection under way is treated as an error and dropped.
            TxRxManager.this.state = -1;
            return; }
        // Getting the device status.
        if(current == 1) {
            // Valid packet?
            if(f != null && f.isValid()) {
                // Wrong sequence?
                if(f.getSequence() != (TxRxManager.this.sequence != 0 ? TxRxManager.this.sequence - 1 : 255)) {
                    // The reply must carry the sequence of the status query, for example 5 when
                    // the counter is 6. A mismatch fails the connection with step 20.
                    TxRxManager.this.state = -1;
                    // Notify.
                    TxRxManager.statusSink.onStep(20);
                    TxRxManager.eventCallback.onSetCount(20);
                    // Exit.
                    return; }
                // Empty payload?
                if(f.getPayload().length == 0) {
                    // The status byte is needed to choose the parsing mode, so an empty payload
                    // fails the connection with step 44.
                    TxRxManager.this.state = -1;
                    // Notify.
                    TxRxManager.statusSink.onStep(44);
                    TxRxManager.eventCallback.onSetCount(44);
                    // Exit.
                    return; }
                // Got an error status?
                if(f.getStatus() != 0) {
                    TxRxManager.this.state = -1;
                    // Notify.
                    TxRxManager.statusSink.onStep(f.getStatus());
                    TxRxManager.eventCallback.onSetCount(f.getStatus());
                    // Exit.
                    return; }
                // A first byte of 0 selects legacy parsing and any other value selects modeFlag;
                // pendingParamK keeps that byte either way.
                if(f.getPayload()[0] == 0) { TxRxManager.this.modeFlag = false; TxRxManager.this.legacyFlag = true; TxRxManager.this.pendingParamK = f.getPayload()[0]; }
                else { TxRxManager.this.modeFlag = true; TxRxManager.this.legacyFlag = false; TxRxManager.this.pendingParamK = f.getPayload()[0]; }
                // Update.
                TxRxManager.this.state = 3;
                // Notify.
                TxRxManager.statusSink.onStart();
                TxRxManager.eventCallback.onReset();
                // Exit.
                return; }
            // Reached when state is 1 but the notification held only a raw line or a malformed
            // framed line; the connection fails with step 44.
            TxRxManager.this.state = -1;
            // Notify.
            TxRxManager.statusSink.onStep(44);
            TxRxManager.eventCallback.onSetCount(44);
            // Exit.
            return; }
        // Not writing a command?
        if(current != 4) { return; }
        // Malformed reply?
        if(f != null && !f.isValid()) {
            // Update.
            TxRxManager.this.state = 3;
            // Relay.
            this.reportError(TxRxManager.this.currentOp, 44);
            // Exit.
            return; }
        // Reply to the last command?
        if(f != null && f.getSequence() == (TxRxManager.this.sequence != 0 ? TxRxManager.this.sequence - 1 : 255)) {
            // Got an error status?
            if(f.getStatus() != 0 && TxRxManager.this.currentOp != 81) {
                // Update.
                TxRxManager.this.state = 3;
                // Relay.
                if (TxRxManager.this.currentOp >= 0 && TxRxManager.this.currentOp < 81 || TxRxManager.this.currentOp == 82) {
                    // A nonzero status is reported as the result here, except for operation 81,
                    // whose reply still goes through the switch below. A malformed reply has
                    // already been reported above with code 44.
                    this.reportError(TxRxManager.this.currentOp, f.getStatus()); }
                else {
                    // Operations 100 to 107 get the status through commandCallback, with null for
                    // the payload where the method takes one.
                    switch(TxRxManager.this.currentOp) {
                        case 100: TxRxManager.commandCallback.onExchange(TxRxManager.this.currentOpData, f.getStatus(), null); break;
                        case 101: TxRxManager.commandCallback.onSend(TxRxManager.this.currentOpData, f.getStatus()); break;
                        case 102: TxRxManager.commandCallback.onWriteBytes(TxRxManager.this.currentOpData, f.getStatus()); break;
                        case 103: TxRxManager.commandCallback.onReceive(TxRxManager.this.currentOpData, f.getStatus()); break;
                        case 104: TxRxManager.commandCallback.onReadBytes(TxRxManager.this.currentOpData, f.getStatus()); break;
                        case 105: TxRxManager.commandCallback.onTransfer(TxRxManager.this.currentOpData, f.getStatus(), null); break;
                        case 106: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, f.getStatus()); break;
                        case 107: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, f.getStatus()); break;
                        default: break;
                    }
                }
                // Exit.
                return; }
            // Create and relay event.
            switch(TxRxManager.this.currentOp) {
                // Operations that only report a status.
                case 0: case 1: case 4: case 8:
                // Reaching this switch means the status is 0 unless the operation is 81, so these
                // codes are reported as success.
                case 11: case 13: case 15: case 17: case 19:
                case 28: case 30: case 32: case 34: case 36: case 40: case 42: case 46:
                case 49: case 51: case 52: case 54: case 55: case 56: case 58: case 60:
                case 62: case 64: case 66: case 68: case 70: case 72: case 74: case 76:
                case 78: case 80:
                    this.reportError(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 2:
                    // Reports the first payload byte as an unsigned value, for example 0xC8 gives
                    // 200.
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        TxRxManager.statusSink.onMode(b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 3:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        // Splits the byte into its high and low nibbles, for example 0x5A gives 5
                        // and 10.
                        int b = this.toUnsigned(f.getPayload()[0]) / 16;
                        int c = this.toUnsigned(f.getPayload()[0]) % 16;
                        TxRxManager.statusSink.onWindow(b, c); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 5:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        // Combines two bytes big-endian, for example 0x01 and 0x2C give 300.
                        int b = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        TxRxManager.statusSink.onCode(b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 6:
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 7:
                    // Parameters accepted; take them over.
                    if(f.getStatus() == 0) {
                        // Copies each staged value into its active partner and marks the manager
                        // configured, which lets requestStatus send.
                        TxRxManager.this.activeSlot = TxRxManager.this.pendingMode;
                        TxRxManager.this.pendingParamA = TxRxManager.this.pendingParamB;
                        TxRxManager.this.pendingParamC = TxRxManager.this.pendingParamD;
                        TxRxManager.this.pendingParamE = TxRxManager.this.pendingParamF;
                        TxRxManager.this.pendingParamG = TxRxManager.this.pendingParamH;
                        TxRxManager.this.pendingParamI = TxRxManager.this.pendingParamJ;
                        TxRxManager.this.configured = true; }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 9:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        int c = this.toUnsigned(f.getPayload()[1]);
                        TxRxManager.statusSink.onSize(b, c); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 12:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        int c = this.toUnsigned(f.getPayload()[1]);
                        // The second byte is passed first, so 0x03 and 0x07 give onRange(7, 3).
                        TxRxManager.statusSink.onRange(c, b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 14:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        TxRxManager.statusSink.onIndex(b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 16:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        // Bit 1 clear makes b true and bit 0 set makes c true, and c is passed
                        // first; for example 0x01 gives (true, true) and 0x03 gives (true, false).
                        boolean b = (f.getPayload()[0] & 2) != 2;
                        boolean c = (f.getPayload()[0] & 1) == 1;
                        TxRxManager.statusSink.onDualFlag(c, b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 18:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        boolean b = (f.getPayload()[0] & 2) != 2;
                        int c = (f.getPayload()[0] & 1) == 1 ? 1 : 0;
                        TxRxManager.statusSink.onFlag(c, b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 20:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        TxRxManager.statusSink.onCount(b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 21:
                    // Reports onToggle(true) only on status 0; onOffset then reports the status
                    // either way.
                    if(f.getStatus() == 0) {
                        // Toggle.
                        TxRxManager.statusSink.onToggle(true); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 22:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        // The 16-bit value is scaled by two constants, for example 4095 gives 4095
                        // * 0.0008058608 * 2.025, about 6.68.
                        double b = ((double)(this.toUnsigned(f.getPayload()[0]) * 256) + this.toUnsigned(f.getPayload()[1]))
                            * 0.0008058608058608059 * 2.025;
                        TxRxManager.statusSink.onScale((float)b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 23:
                    if(f.getStatus() == 0) {
                        // On success the value in pendingParamL becomes the one used as
                        // pendingParamK.
                        TxRxManager.this.pendingParamK = TxRxManager.this.pendingParamL; }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 29:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        // The first payload byte is sent to both listeners as the index, matching
                        // the values the text path reports.
                        int idx = this.toUnsigned(f.getPayload()[0]);
                        TxRxManager.statusSink.onTick(idx);
                        TxRxManager.eventCallback.onSetIndex(idx); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 31:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        byte[] pl = f.getPayload();
                        String name = "";
                        for(int i = 0; i < pl.length; i++) {
                            // Each payload byte becomes one character, for example 0x41 and 0x42
                            // give "AB".
                            name = name + Character.toString((char)pl[i]); }
                        TxRxManager.statusSink.onName(name);
                        TxRxManager.eventCallback.onSetLabel(name); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 33:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        int d = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        // Integer arithmetic truncates, so a raw value of 1000 gives 625 and 1001
                        // also gives 625.
                        TxRxManager.statusSink.onLevel(d * 625 / 1000); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 35:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        TxRxManager.statusSink.onByte(b); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 37:
                    if(f.getStatus() == 0 && f.getPayload().length > 3) {
                        float lower = (float)(this.toUnsigned(f.getPayload()[0]) * 256) + this.toUnsigned(f.getPayload()[1]);
                        float upper = (float)(this.toUnsigned(f.getPayload()[2]) * 256) + this.toUnsigned(f.getPayload()[3]);
                        // Two big-endian 16-bit values, each scaled by 1.25, so a raw 100 becomes
                        // 125.0.
                        TxRxManager.statusSink.onLimit(lower * 1.25f, upper * 1.25f); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 38:
                    if(f.getStatus() == 0 && f.getPayload().length > 2) {
                        float value = (float)(this.toUnsigned(f.getPayload()[0]) * 256) + this.toUnsigned(f.getPayload()[1]);
                        int units = this.toUnsigned(f.getPayload()[2]);
                        // The first two bytes form a value scaled by 1.25, and the third byte is
                        // passed as is.
                        TxRxManager.statusSink.onRate(value * 1.25f, units); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 39:
                    if(f.getStatus() == 0 && f.getPayload().length > 5) {
                        // The payload is passed whole, but only when it has at least six bytes.
                        TxRxManager.statusSink.onBuffer(f.getPayload()); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 41:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        int id = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        TxRxManager.statusSink.onId(id); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 43:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        int value = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        // A big-endian value times 10, so 0x00 and 0x0F give 150.
                        TxRxManager.statusSink.onState(value * 10); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 44:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        // Only the second byte is decoded, split into its nibbles, although two
                        // bytes are required.
                        int h = this.toUnsigned(f.getPayload()[1]) / 16;
                        int i = this.toUnsigned(f.getPayload()[1]) % 16;
                        TxRxManager.statusSink.onPair(h, i); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 45:
                    // Passes the payload only when it holds at least 64 bytes.
                    if(f.getStatus() == 0 && f.getPayload().length > 63) {
                        TxRxManager.statusSink.onBulkData(f.getPayload()); }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 47:
                    // Back to defaults.
                    TxRxManager.this.pendingParamK = 1;
                    // Restores the same values as a fresh manager for activeSlot and as the
                    // initialFlag path for pendingParamK; pendingParamI goes back to 5.
                    TxRxManager.this.activeSlot = 2;
                    TxRxManager.this.pendingParamI = 5;
                    this.reportError(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 50:
                    if(f.getStatus() == 0 && f.getPayload().length > 2) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        int c = this.toUnsigned(f.getPayload()[1]);
                        int d = this.toUnsigned(f.getPayload()[2]);
                        // Passes the first three payload bytes unchanged as unsigned values.
                        TxRxManager.eventCallback.onSetTriple(b, c, d); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 53:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        TxRxManager.eventCallback.onSetEnabled(f.getPayload()[0] == 1); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 57:
                    if(f.getStatus() == 0 && f.getPayload().length > 4) {
                        int b = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        // A big-endian 16-bit first value, two bytes each multiplied by 10, and
                        // one byte as is; the cases 59 and 61 decode the same way.
                        int c = this.toUnsigned(f.getPayload()[2]) * 10;
                        int d = this.toUnsigned(f.getPayload()[3]) * 10;
                        int e = this.toUnsigned(f.getPayload()[4]);
                        TxRxManager.eventCallback.onSetFirstProfile(b, c, d, e); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 59:
                    if(f.getStatus() == 0 && f.getPayload().length > 4) {
                        int b = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        int c = this.toUnsigned(f.getPayload()[2]) * 10;
                        int d = this.toUnsigned(f.getPayload()[3]) * 10;
                        int e = this.toUnsigned(f.getPayload()[4]);
                        TxRxManager.eventCallback.onSetSecondProfile(b, c, d, e); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 61:
                    if(f.getStatus() == 0 && f.getPayload().length > 4) {
                        int b = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        int c = this.toUnsigned(f.getPayload()[2]) * 10;
                        int d = this.toUnsigned(f.getPayload()[3]) * 10;
                        int e = this.toUnsigned(f.getPayload()[4]);
                        TxRxManager.eventCallback.onSetThirdProfile(b, c, d, e); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 63:
                    if(f.getStatus() == 0 && f.getPayload().length > 3) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        // Unlike the profile cases, the first value here is a single byte; the
                        // cases 65 and 67 decode the same way.
                        int c = this.toUnsigned(f.getPayload()[1]) * 10;
                        int d = this.toUnsigned(f.getPayload()[2]) * 10;
                        int e = this.toUnsigned(f.getPayload()[3]);
                        TxRxManager.eventCallback.onSetFirstSlot(b, c, d, e); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 65:
                    if(f.getStatus() == 0 && f.getPayload().length > 3) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        int c = this.toUnsigned(f.getPayload()[1]) * 10;
                        int d = this.toUnsigned(f.getPayload()[2]) * 10;
                        int e = this.toUnsigned(f.getPayload()[3]);
                        TxRxManager.eventCallback.onSetSecondSlot(b, c, d, e); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 67:
                    if(f.getStatus() == 0 && f.getPayload().length > 3) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        int c = this.toUnsigned(f.getPayload()[1]) * 10;
                        int d = this.toUnsigned(f.getPayload()[2]) * 10;
                        int e = this.toUnsigned(f.getPayload()[3]);
                        TxRxManager.eventCallback.onSetThirdSlot(b, c, d, e); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 69:
                    if(f.getStatus() == 0 && f.getPayload().length > 2) {
                        // The first two bytes are multiplied by 10 and the third is passed as is;
                        // the cases 71 and 73 decode the same way.
                        int b = this.toUnsigned(f.getPayload()[0]) * 10;
                        int c = this.toUnsigned(f.getPayload()[1]) * 10;
                        int d = this.toUnsigned(f.getPayload()[2]);
                        TxRxManager.eventCallback.onSetFirstTiming(b, c, d); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 71:
                    if(f.getStatus() == 0 && f.getPayload().length > 2) {
                        int b = this.toUnsigned(f.getPayload()[0]) * 10;
                        int c = this.toUnsigned(f.getPayload()[1]) * 10;
                        int d = this.toUnsigned(f.getPayload()[2]);
                        TxRxManager.eventCallback.onSetSecondTiming(b, c, d); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 73:
                    if(f.getStatus() == 0 && f.getPayload().length > 2) {
                        int b = this.toUnsigned(f.getPayload()[0]) * 10;
                        int c = this.toUnsigned(f.getPayload()[1]) * 10;
                        int d = this.toUnsigned(f.getPayload()[2]);
                        TxRxManager.eventCallback.onSetThirdTiming(b, c, d); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 75:
                    if(f.getStatus() == 0 && f.getPayload().length > 0) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        TxRxManager.eventCallback.onSetLevel(b); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 77:
                    if(f.getStatus() == 0 && f.getPayload().length > 4) {
                        int b = this.toUnsigned(f.getPayload()[0]);
                        // One byte followed by two big-endian 16-bit values, for example 01 00 64
                        // 01 F4 gives (1, 100, 500).
                        int c = this.toUnsigned(f.getPayload()[1]) * 256 + this.toUnsigned(f.getPayload()[2]);
                        int d = this.toUnsigned(f.getPayload()[3]) * 256 + this.toUnsigned(f.getPayload()[4]);
                        TxRxManager.eventCallback.onSetRange(b, c, d); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 79:
                    if(f.getStatus() == 0 && f.getPayload().length > 1) {
                        int b = this.toUnsigned(f.getPayload()[0]) * 256 + this.toUnsigned(f.getPayload()[1]);
                        TxRxManager.eventCallback.onSetValue(b); }
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 81:
                    // Operation 81 skips the error path above, so its payload and status are
                    // passed here even when the status is nonzero.
                    TxRxManager.eventCallback.onSetData(f.getPayload());
                    TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, f.getStatus());
                    break;
                case 82:
                    if(f.getStatus() == 0) {
                        // Takes over only the staged layout value, the same copy that an accepted
                        // operation 7 makes for pendingParamC.
                        TxRxManager.this.pendingParamC = TxRxManager.this.pendingParamD; }
                    TxRxManager.statusSink.onOffset(TxRxManager.this.currentOp, f.getStatus());
                    break;
                // Relay received command byte data to user.
                case 100: TxRxManager.commandCallback.onExchange(TxRxManager.this.currentOpData, f.getStatus(), f.getPayload()); break;
                case 101: TxRxManager.commandCallback.onSend(TxRxManager.this.currentOpData, f.getStatus()); break;
                case 102: TxRxManager.commandCallback.onWriteBytes(TxRxManager.this.currentOpData, f.getStatus()); break;
                case 103: TxRxManager.commandCallback.onReceive(TxRxManager.this.currentOpData, f.getStatus()); break;
                case 104: TxRxManager.commandCallback.onReadBytes(TxRxManager.this.currentOpData, f.getStatus()); break;
                case 105: TxRxManager.commandCallback.onTransfer(TxRxManager.this.currentOpData, f.getStatus(), f.getPayload()); break;
                case 106: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, f.getStatus()); break;
                case 107: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, f.getStatus()); break;
                default:
                    break;
            }
        }
        // Raw reply to a raw command?
        else if(g != null && (TxRxManager.this.currentOp == 25 || TxRxManager.this.currentOp == 24)) {
            // A raw line is passed only when no framed line carried the expected sequence and the
            // operation was a raw command.
            TxRxManager.statusSink.onRaw(g); }
        // No matching reply.
        else if(TxRxManager.this.currentOp >= 0 && TxRxManager.this.currentOp < 81 || TxRxManager.this.currentOp == 82) {
            // Any other reply that does not match reports code 38. Every path that reaches the end
            // of this method, including this one, sets state back to 3.
            this.reportError(TxRxManager.this.currentOp, 38); }
        else {
            switch(TxRxManager.this.currentOp) {
                // Operations 100 to 107 receive code 38 through commandCallback instead.
                case 100: TxRxManager.commandCallback.onExchange(TxRxManager.this.currentOpData, 38, null); break;
                case 101: TxRxManager.commandCallback.onSend(TxRxManager.this.currentOpData, 38); break;
                case 102: TxRxManager.commandCallback.onWriteBytes(TxRxManager.this.currentOpData, 38); break;
                case 103: TxRxManager.commandCallback.onReceive(TxRxManager.this.currentOpData, 38); break;
                case 104: TxRxManager.commandCallback.onReadBytes(TxRxManager.this.currentOpData, 38); break;
                case 105: TxRxManager.commandCallback.onTransfer(TxRxManager.this.currentOpData, 38, null); break;
                case 106: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, 38); break;
                case 107: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, 38); break;
                default: break;
            }
        }
        // Ready again.
        TxRxManager.this.state = 3; }

    /**
     * Executed when data is read.
     * @param a String data.
     */
    @Override
    public void onRaw(String a) {
        // Relay.
        System.err.println("\"" + a + "\" read?"); }

    /**
     * Executed after a connection is gained.
     */
    @Override
    public void onConnected() {
        // Relay.
        System.err.println("Connected."); }

    /**
     * Executed after a connection is broken.
     */
    @Override
    public void onDisconnected() {
        // Relay.
        System.err.println("Disconnected.");
        // Reset.
        TxRxManager.statusSink.onStop();
        // Ends any exchange silently: state and subState go to 0 without reporting a result for
        // currentOp.
        TxRxManager.eventCallback.onClear();
        TxRxManager.this.state = 0;
        TxRxManager.this.subState = 0; }

    /**
     * Executed when an EVENT message is received.
     * @param a String data.
     */
    @Override
    public void onEvent(String a) {
        // Strip the last character.
        String text = a.substring(0, a.length() - 1);
        // Drops the final character before checking the 'I' prefix and parsing, so the frame
        // length counts only the remaining text.
        System.err.println("\"" + text + "\" received (from EVENT).");
        // Check.
        if(text.charAt(0) != 'I') { return; }
        // Create frame.
        EventFrame f = new EventFrame(text);
        // Events are used only while ready or busy and only when they are valid frames with status
        // 128; anything else is ignored.
        int current = TxRxManager.this.state;
        // Set.
        if((current == 3 || current == 4) && f.isValid() && f.getStatus() == 128) {
            TxRxManager.eventCallback.onSetOffset(f.getOpcode(), f.getCheck());
            // With check 0 and at least two payload bytes, the second byte is multiplied by 20,
            // for example payload 02 03 gives onSetDelay(2, 60).
            if(f.getCheck() == 0 && f.getPayload().length > 1) {
                int b = this.toUnsigned(f.getPayload()[0]);
                int c = this.toUnsigned(f.getPayload()[1]);
                TxRxManager.eventCallback.onSetDelay(b, c * 20); } } }

    /**
     * Executed after a connection attempt fails.
     * @param a Connection error code.
     */
    @Override
    public void onConnectionError(int a) {
        // Relay.
        System.err.println("Connection error!");
        // Error state.
        TxRxManager.this.state = -1;
        // Transport codes 11 to 15 become steps 24 to 28 and any other code becomes step 21; the
        // state is -1 in every case.
        if(a == 11) {
            // Notify.
            TxRxManager.statusSink.onStep(24);
            TxRxManager.eventCallback.onSetCount(24);
            // Exit.
            return; }
        if(a == 12) {
            // Notify.
            TxRxManager.statusSink.onStep(25);
            TxRxManager.eventCallback.onSetCount(25);
            // Exit.
            return; }
        if(a == 13) {
            // Notify.
            TxRxManager.statusSink.onStep(26);
            TxRxManager.eventCallback.onSetCount(26);
            // Exit.
            return; }
        if(a == 14) {
            // Notify.
            TxRxManager.statusSink.onStep(27);
            TxRxManager.eventCallback.onSetCount(27);
            // Exit.
            return; }
        if(a == 15) {
            // Notify.
            TxRxManager.statusSink.onStep(28);
            TxRxManager.eventCallback.onSetCount(28);
            // Exit.
            return; }
        // Notify.
        TxRxManager.statusSink.onStep(21);
        TxRxManager.eventCallback.onSetCount(21); }

    /**
     * Executed when a transport error is reported; ignored.
     */
    @Override
    public void onTransportError(TransportError a) {}

    /**
     * Executed after the transport reports a mode as set.
     * @param a Mode.
     */
    @Override
    public void onSetAck(int a) {
        // Relay.
        System.err.println("\"" + a + "\" set.");
        // State.
        switch(TxRxManager.this.state) {
            // An acknowledgement before the manager is ready ends in the error state.
            case -1:
            case 0:
            case 1:
                // Error state.
                TxRxManager.this.state = -1;
                break;
            case 3:
                // When ready, only an acknowledgement of mode 1 is expected and clears subState;
                // any other mode is an error.
                if(a == 1) { TxRxManager.this.subState = 0; }
                else {
                    // Error state.
                    TxRxManager.this.state = -1; }
                break;
            // Writing a command.
            case 4:
                switch(TxRxManager.this.subState) {
                    case 0:
                    case 2:
                        // Error state.
                        TxRxManager.this.state = -1;
                        break;
                    // Waiting to send the command string.
                    case 1:
                        // Mode 3 confirms the switch that queryDeviceInfo requested, so the text
                        // command can now be sent.
                        if(a == 3) {
                            // Update.
                            TxRxManager.this.subState = 2;
                            // Return skips the break below; subState 2 now waits for onReceived to
                            // handle the text answer.
                            TxRxManager.transport.send(TxRxManager.pendingCommand + "\r\n");
                            // Exit.
                            return; }
                        else {
                            // Error state.
                            TxRxManager.this.state = -1; }
                        break;
                    // Waiting to leave the command mode.
                    case 3:
                        // Mode 1 ends the text exchange: the manager is ready again and the
                        // operation is reported with code 0.
                        if(a == 1) {
                            // Update.
                            TxRxManager.this.subState = 0;
                            TxRxManager.this.state = 3;
                            // Relay.
                            this.reportError(TxRxManager.this.currentOp, 0); }
                        else {
                            // Error state.
                            TxRxManager.this.state = -1; }
                        break;
                    default:
                        break;
                } break;
            default:
                break;
        } }

    /**
     * Executed after writing times out.
     */
    @Override
    public void onWriteTimeout() {
        System.err.println("Write timeout!");
        // Before ready, a timeout fails the connection with step 17; when ready it is ignored.
        // While a text answer is awaited it only leaves the command mode; otherwise code 17 goes
        // to the operation's listeners and state returns to 3.
        int current = TxRxManager.this.state;
        // Not connected yet?
        if(current == -1 || current == 0 || current == 1) {
            // Error state.
            TxRxManager.this.state = -1;
            TxRxManager.statusSink.onStep(17);
            TxRxManager.eventCallback.onSetCount(17);
            return; }
        // Not writing a command?
        if(current != 4) { return; }
        // Waiting for the reply to a command string?
        if(TxRxManager.this.subState == 2) {
            // The text answer is abandoned; the mode 1 acknowledgement then reports code 0 for the
            // operation.
            TxRxManager.this.subState = 3;
            TxRxManager.transport.sendControl(1);
            return; }
        // Same routing as onReceived uses for a missing reply, with code 17 instead of 38.
        if (TxRxManager.this.currentOp >= 0 && TxRxManager.this.currentOp < 81 || TxRxManager.this.currentOp == 82) {
            this.reportError(TxRxManager.this.currentOp, 17); }
        else {
            switch(TxRxManager.this.currentOp) {
                case 100: TxRxManager.commandCallback.onExchange(TxRxManager.this.currentOpData, 17, null); break;
                case 101: TxRxManager.commandCallback.onSend(TxRxManager.this.currentOpData, 17); break;
                case 102: TxRxManager.commandCallback.onWriteBytes(TxRxManager.this.currentOpData, 17); break;
                case 103: TxRxManager.commandCallback.onReceive(TxRxManager.this.currentOpData, 17); break;
                case 104: TxRxManager.commandCallback.onReadBytes(TxRxManager.this.currentOpData, 17); break;
                case 105: TxRxManager.commandCallback.onTransfer(TxRxManager.this.currentOpData, 17, null); break;
                case 106: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, 17); break;
                case 107: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, 17); break;
                default:
                    // Operation 81 is outside reportError's ranges, so its timeout goes straight
                    // to eventCallback.
                    if (TxRxManager.this.currentOp == 81) { TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, 17); }
                    break;
            }
        }
        TxRxManager.this.state = 3; }

    /**
     * Executed after reading times out.
     */
    @Override
    public void onReadTimeout() {
        System.err.println("Read timeout!");
        // Mirrors onWriteTimeout step by step, with code 19 in place of 17.
        int current = TxRxManager.this.state;
        // Not connected yet?
        if(current == -1 || current == 0 || current == 1) {
            // Error state.
            TxRxManager.this.state = -1;
            TxRxManager.statusSink.onStep(19);
            TxRxManager.eventCallback.onSetCount(19);
            return; }
        // Not writing a command?
        if(current != 4) { return; }
        // Waiting for the reply to a command string?
        if(TxRxManager.this.subState == 2) {
            TxRxManager.this.subState = 3;
            TxRxManager.transport.sendControl(1);
            return; }
        // reportError covers these codes; operations 100 to 107 and 81 are handled in the switch
        // below.
        if (TxRxManager.this.currentOp >= 0 && TxRxManager.this.currentOp < 81 || TxRxManager.this.currentOp == 82) {
            this.reportError(TxRxManager.this.currentOp, 19); }
        else {
            switch(TxRxManager.this.currentOp) {
                case 100: TxRxManager.commandCallback.onExchange(TxRxManager.this.currentOpData, 19, null); break;
                case 101: TxRxManager.commandCallback.onSend(TxRxManager.this.currentOpData, 19); break;
                case 102: TxRxManager.commandCallback.onWriteBytes(TxRxManager.this.currentOpData, 19); break;
                case 103: TxRxManager.commandCallback.onReceive(TxRxManager.this.currentOpData, 19); break;
                case 104: TxRxManager.commandCallback.onReadBytes(TxRxManager.this.currentOpData, 19); break;
                case 105: TxRxManager.commandCallback.onTransfer(TxRxManager.this.currentOpData, 19, null); break;
                case 106: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, 19); break;
                case 107: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, 19); break;
                default:
                    if (TxRxManager.this.currentOp == 81) { TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, 19); }
                    break;
            }
        }
        TxRxManager.this.state = 3; }

    /**
     * Executed after writing produces an error.
     * @param chan Transport error code.
     */
    @Override
    public void onWriteError(int chan) {
        int b = 16;
        // Transport codes 31, 32 and 33 pass through as result codes and any other code becomes
        // 16.
        if (chan == 31) { b = 31; } else if (chan == 32) { b = 32; } else if (chan == 33) { b = 33; }
        System.err.println("Write error!");
        // After the code is mapped, the same state handling as the timeouts follows.
        int current = TxRxManager.this.state;
        // Not connected yet?
        if(current == -1 || current == 0 || current == 1) {
            // Error state.
            TxRxManager.this.state = -1;
            TxRxManager.statusSink.onStep(b);
            TxRxManager.eventCallback.onSetCount(b);
            return; }
        // Not writing a command?
        if(current != 4) { return; }
        // Waiting for the reply to a command string?
        if(TxRxManager.this.subState == 2) {
            TxRxManager.this.subState = 3;
            TxRxManager.transport.sendControl(1);
            return; }
        if (TxRxManager.this.currentOp >= 0 && TxRxManager.this.currentOp < 81 || TxRxManager.this.currentOp == 82) {
            this.reportError(TxRxManager.this.currentOp, b); }
        else {
            switch(TxRxManager.this.currentOp) {
                case 100: TxRxManager.commandCallback.onExchange(TxRxManager.this.currentOpData, b, null); break;
                case 101: TxRxManager.commandCallback.onSend(TxRxManager.this.currentOpData, b); break;
                case 102: TxRxManager.commandCallback.onWriteBytes(TxRxManager.this.currentOpData, b); break;
                case 103: TxRxManager.commandCallback.onReceive(TxRxManager.this.currentOpData, b); break;
                case 104: TxRxManager.commandCallback.onReadBytes(TxRxManager.this.currentOpData, b); break;
                case 105: TxRxManager.commandCallback.onTransfer(TxRxManager.this.currentOpData, b, null); break;
                case 106: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, b); break;
                case 107: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, b); break;
                default:
                    if (TxRxManager.this.currentOp == 81) { TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, b); }
                    break;
            }
        }
        TxRxManager.this.state = 3; }

    /**
     * Executed after reading produces an error.
     * @param chan Transport error code.
     */
    @Override
    public void onReadError(int chan) {
        int b = 18;
        // Transport code 21 becomes 29, code 22 becomes 30, and any other code becomes 18; the
        // state handling then matches onWriteError.
        if (chan == 21) { b = 29; } else if (chan == 22) { b = 30; } else { b = 18; }
        System.err.println("Read error!");
        int current = TxRxManager.this.state;
        // Not connected yet?
        if(current == -1 || current == 0 || current == 1) {
            // Error state.
            TxRxManager.this.state = -1;
            TxRxManager.statusSink.onStep(b);
            TxRxManager.eventCallback.onSetCount(b);
            return; }
        // Not writing a command?
        if(current != 4) { return; }
        // Waiting for the reply to a command string?
        if(TxRxManager.this.subState == 2) {
            TxRxManager.this.subState = 3;
            TxRxManager.transport.sendControl(1);
            return; }
        if (TxRxManager.this.currentOp >= 0 && TxRxManager.this.currentOp < 81 || TxRxManager.this.currentOp == 82) {
            this.reportError(TxRxManager.this.currentOp, b); }
        else {
            switch(TxRxManager.this.currentOp) {
                case 100: TxRxManager.commandCallback.onExchange(TxRxManager.this.currentOpData, b, null); break;
                case 101: TxRxManager.commandCallback.onSend(TxRxManager.this.currentOpData, b); break;
                case 102: TxRxManager.commandCallback.onWriteBytes(TxRxManager.this.currentOpData, b); break;
                case 103: TxRxManager.commandCallback.onReceive(TxRxManager.this.currentOpData, b); break;
                case 104: TxRxManager.commandCallback.onReadBytes(TxRxManager.this.currentOpData, b); break;
                case 105: TxRxManager.commandCallback.onTransfer(TxRxManager.this.currentOpData, b, null); break;
                case 106: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, b); break;
                case 107: TxRxManager.commandCallback.onAck(TxRxManager.this.currentOpData, b); break;
                default:
                    if (TxRxManager.this.currentOp == 81) { TxRxManager.eventCallback.onSetGain(TxRxManager.this.currentOp, b); }
                    break;
            }
        }
        TxRxManager.this.state = 3; }

    /**
     * Executed after connection times out.
     */
    @Override
    public void onConnectionTimeout() {
        System.err.println("Connection timeout!");
        // Error state.
        TxRxManager.this.state = -1;
        // Always ends in the error state with step 22, whatever the state was.
        TxRxManager.statusSink.onStep(22);
        TxRxManager.eventCallback.onSetCount(22); }

    /**
     * Executed if the TxRx service was not found.
     */
    @Override
    public void onServiceNotFound() {
        System.err.println("TxRx service not found!");
        // Error state.
        TxRxManager.this.state = -1;
        // Notify.
        TxRxManager.statusSink.onStep(23);
        // Always ends in the error state with step 23.
        TxRxManager.eventCallback.onSetCount(23); }

    /**
     * Executed after setting the transport mode times out.
     */
    @Override
    public void onSetmodeTimeout() {
        System.err.println("Setmode timeout!");
        // State.
        switch(TxRxManager.this.state) {
            // Outside a text command, a mode timeout is an error even in the ready state.
            case -1:
            case 0:
            case 1:
            case 3:
                // Error state.
                TxRxManager.this.state = -1;
                break;
            case 4:
                switch(TxRxManager.this.subState) {
                    case 0:
                    case 2:
                    case 3:
                        // Error state.
                        TxRxManager.this.state = -1;
                        break;
                    // Waiting to send the command string.
                    case 1:
                        // Update.
                        TxRxManager.this.state = 3;
                        // Only a timeout while waiting for mode 3 is recoverable: the text command
                        // is dropped, the manager is ready again, and code 39 is reported.
                        TxRxManager.this.subState = 0;
                        // Relay.
                        this.reportError(TxRxManager.this.currentOp, 39);
                        break;
                    default:
                        break; }
                break;
            default:
                break; } }

    /**
     * Executed after setting the transport mode fails.
     * @param a Error code.
     */
    @Override
    public void onSetmodeError(int a) {
        System.err.println("Setmode error!");
        // State.
        switch(TxRxManager.this.state) {
            // Same handling as onSetmodeTimeout; the error code argument is not used.
            case -1:
            case 0:
            case 1:
            case 3:
                // Error state.
                TxRxManager.this.state = -1;
                break;
            case 4:
                switch(TxRxManager.this.subState) {
                    case 0:
                    case 2:
                    case 3:
                        // Error state.
                        TxRxManager.this.state = -1;
                        break;
                    // Waiting to send the command string.
                    case 1:
                        // Update.
                        TxRxManager.this.state = 3;
                        // As with the timeout, only the wait for mode 3 recovers, reporting code
                        // 39 and returning to ready.
                        TxRxManager.this.subState = 0;
                        // Relay.
                        this.reportError(TxRxManager.this.currentOp, 39);
                        break;
                    default:
                        break; }
                break;
            default:
                break; } }
    }
}
