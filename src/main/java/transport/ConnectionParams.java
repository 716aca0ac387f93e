package transport;

/**
 * The four timeouts of a BluetoothTransport, in milliseconds, in the order TimingSettings gives
 * them: shortDelay bounds a connection attempt (connect and service discovery), longDelay each
 * write, mediumDelay the wait for the first bytes of a reply, and timeout the quiet gap after which
 * the bytes received so far count as one complete reply.
 */
public class ConnectionParams {
    private final long shortDelay;
    private final long longDelay;
    private final long mediumDelay;
    private final long timeout;

    /**
     * Values are taken as given, with no range check; each goes straight to Handler.postDelayed,
     * where zero or less runs the timeout as soon as the main thread is free.
     */
    public ConnectionParams(long shortDelay, long longDelay, long mediumDelay, long timeout) {
        this.shortDelay = shortDelay;
        this.longDelay = longDelay;
        this.mediumDelay = mediumDelay;
        this.timeout = timeout;
    }

    public long getShortDelay() {
        return shortDelay;
    }

    public long getLongDelay() {
        return longDelay;
    }

    public long getMediumDelay() {
        return mediumDelay;
    }

    public long getTimeout() {
        return timeout;
    }
}
