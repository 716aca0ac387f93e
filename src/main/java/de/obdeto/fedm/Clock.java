/*
 * Forwards clock and timezone requests for one reader module to native code, reading the handle
 * from that module at each call; each public method returns the native int result unchanged.
 */
package de.obdeto.fedm;

public class Clock {
    private native int nativeGetSystemClock(int handle, DateTime systemTime);
    private native int nativeSetSystemClock(int handle, DateTime systemTime);
    private native int nativeSetSystemTimezone(int handle, String tzIanaName);

    private final ReaderModule readerModule;

    /**
     * The module itself is kept rather than its handle, so every call uses the handle current at
     * call time.
     */
    Clock(final ReaderModule readerModule) {
        this.readerModule = readerModule;
    }

    @Rpc
    public int getSystemClock(@RpcRefParam final DateTime systemTime) {
        return nativeGetSystemClock(readerModule.getHandle(), systemTime);
    }
    @Rpc
    public int setSystemClock(final DateTime systemTime) {
        return nativeSetSystemClock(readerModule.getHandle(), systemTime);
    }
    @Rpc
    public int setSystemTimezone(final String tzIanaName) {
        return nativeSetSystemTimezone(readerModule.getHandle(), tzIanaName);
    }
}
