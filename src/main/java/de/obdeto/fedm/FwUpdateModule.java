package de.obdeto.fedm;

import de.obdeto.fedm.exception.FedmRuntimeException;
import de.obdeto.fedm.internal.NativeLibraries;

/**
 * Implements enhanced firmware update features
 */
public class FwUpdateModule implements AutoCloseable {
    static {
        // Runs once when the class loads, so the native methods below are bound before the first
        // constructor or libVersion() call.
        NativeLibraries.loadFedmServiceLibrary();
    }

    /**
     * Kept so close() can unregister this module from the same ReaderModule it was paired with.
     */
    private ReaderModule m_readerModule;
    /**
     * Native handle. A value above 0 means a live native instance; close() sets it to 0 once
     * native destruction succeeds.
     */
    private int m_fwUpdateModuleHandle;

    /**
     * Set debug/logging options
     *
     * @param debugMode Debug mode enabled
     */
    public void setLogOptions(boolean debugMode) {
        setLogOptions(debugMode, null);
    }

    /**
     * Set debug/logging options, and define log file name
     *
     * @param debugMode Debug mode enabled
     * @param logFile Log file name, or null
     */
    public void setLogOptions(boolean debugMode, String logFile) {
        nativeSetLogOptions(m_fwUpdateModuleHandle, debugMode, logFile);
    }

    /**
     * Constructor
     *
     * @param readerModule Associated ReaderModule instance
     */
    public FwUpdateModule(ReaderModule readerModule) {
        m_readerModule = readerModule;

        // A null readerModule throws NullPointerException here, before any native call is made.
        m_fwUpdateModuleHandle = nativeCreateFwUpdateModule(readerModule.getHandle());
        // A zero or negative handle means creation failed. The exception comes before pairing, so
        // a failed instance is never registered.
        if (m_fwUpdateModuleHandle <= 0)
            throw new FedmRuntimeException("Unable to create native firmware update module instance");

        // Pairing happens only after a valid handle exists; close() undoes it.
        ReaderModule.InternalReaderModuleManager.addPairedModule(readerModule, this);
    }

    /**
     * Get the version of the native library
     * @return Version of the native library
     */
    public static String libVersion() {
        // Static, so it needs no module instance. The static initializer has already loaded the
        // library.
        return nativeLibVersion();
    }

    private native void nativeClearMessages(int handle);

    private static native int nativeCreateFwUpdateModule(int readerModuleHandle);

    private static native boolean nativeDestroyFwUpdateModule(int handle);

    private native boolean nativeIsRunning(int handle);

    private native int nativeLastError(int handle);

    private native String nativeLastErrorText(int handle);

    private native String nativeLastLogFile(int handle);

    private static native String nativeLibVersion();

    private native FwUpdateMessage nativePopMessage(int handle);

    private native void nativeSetLogOptions(
            int handle,
            boolean debugMode,
            String logFile);

    private native int nativeStartConnect(int handle, Connector connector);

    private native int nativeStartDetectSerial(int handle, DetectorSerial detector);

    private native int nativeStartMessenger(int handle, IFwUpdateListener listener);

    private native int nativeStartUpdate(int handle, String fileName);

    private native int nativeStartVerify(
            int handle,
            String fileName);

    private native void nativeStopMessenger(int handle);

    private native FwUpdateVerificationResult nativeVerifyResult(int handle);

    private native int nativeWaitOnThread(int handle);

    /**
     * Clear the message queue
     */
    public void clearMessages() {
        nativeClearMessages(m_fwUpdateModuleHandle);
    }

    @Override
    public void close() {
        // This guard makes a second close() after a successful one do nothing.
        if (m_fwUpdateModuleHandle > 0) {
            ReaderModule.InternalReaderModuleManager.removePairedModule(m_readerModule, this);

            // The handle is cleared only when native destruction reports success. Otherwise it
            // stays set, and a later close() repeats both the unpairing and the destruction.
            if (nativeDestroyFwUpdateModule(m_fwUpdateModuleHandle))
                m_fwUpdateModuleHandle = 0;
        }
    }

    /**
     * "Is running?" method
     *
     * @return True if a started method is still running, false otherwise
     */
    public boolean isRunning() {
        return nativeIsRunning(m_fwUpdateModuleHandle);
    }

    /**
     * Get last internal error code
     *
     * @return Last internal error code
     */
    public int lastError() {
        return nativeLastError(m_fwUpdateModuleHandle);
    }

    /**
     * Get last internal error text
     *
     * @return Text for last internal error code
     */
    public String lastErrorText() {
        return nativeLastErrorText(m_fwUpdateModuleHandle);
    }

    /**
     * Returns the name of the last generated log file
     *
     * @return Last log file name
     */
    public String lastLogFile() {
        return nativeLastLogFile(m_fwUpdateModuleHandle);
    }

    /**
     * Pops one message item from the message queue
     *
     * @return Message item
     */
    public FwUpdateMessage popMessage() {
        return nativePopMessage(m_fwUpdateModuleHandle);
    }

    /**
     * Update device connection start
     *
     * @param connector Additional device parameters for connection
     * @return Error code
     */
    public int startConnect(Connector connector) {
        return nativeStartConnect(m_fwUpdateModuleHandle, connector);
    }

    /**
     * Update serial number detection while connecting to a device
     *
     * @param detector Additional device parameter for connection
     * @return Error code
     */
    public int startDetectSerial(DetectorSerial detector) {
        return nativeStartDetectSerial(m_fwUpdateModuleHandle, detector);
    }

    /**
     * Start the messenger that passes messages to the listener
     *
     * @param listener Listener that receives messages
     * @return Error code
     */
    public int startMessenger(IFwUpdateListener listener) {
        // Pair this with stopMessenger() to end delivery to the listener.
        return nativeStartMessenger(m_fwUpdateModuleHandle, listener);
    }

    /**
     * Start update of all declared devices with the firmware defined in IOB file
     *
     * @param iobFileName IOB file name
     * @return Error code
     */
    public int startUpdate(String iobFileName) {
        // Start methods return an error code once the job is started. Completion is observed
        // through isRunning() or waitOnThread().
        return nativeStartUpdate(m_fwUpdateModuleHandle, iobFileName);
    }

    /**
     * Start verification of all found devices against the firmware verification defined in IOB file
     *
     * @param iobFileName IOB file name
     * @return Error code
     */
    public int startVerify(String iobFileName) {
        return nativeStartVerify(m_fwUpdateModuleHandle, iobFileName);
    }

    /**
     * Stop the messenger
     */
    public void stopMessenger() {
        nativeStopMessenger(m_fwUpdateModuleHandle);
    }

    /**
     * Get result of the verification
     *
     * @return Verification result
     */
    public FwUpdateVerificationResult verifyResult() {
        return nativeVerifyResult(m_fwUpdateModuleHandle);
    }

    /**
     * After starting a method, the application can decide
     * - to wait for completion here,
     * - or periodically poll via isRunning() and get API messages.
     *
     * @return 0 means no error otherwise returns an error from the native library
     */
    public int waitOnThread() {
        return nativeWaitOnThread(m_fwUpdateModuleHandle);
    }
}
