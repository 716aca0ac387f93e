/*
 * Wraps one native reader-module instance, identified by an int handle, behind a Java object. The
 * constructor asks native code for a handle and then builds a fixed set of sub-objects such as Rf
 * and SmartCard. Each sub-object keeps a reference back to this module and reads the current
 * handle on every call. Most public methods just forward the handle and their arguments to a
 * native method and return its int result or object unchanged. Other closeable objects can
 * register themselves as paired modules through InternalReaderModuleManager, and close refuses to
 * destroy the native instance while any of them is still registered.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.exception.FedmRuntimeException;
import de.obdeto.fedm.internal.NativeLibraries;
import de.obdeto.fedm.types.DataBuffer;

import java.util.HashSet;
import java.util.Set;

public class ReaderModule implements AutoCloseable
{
    /**
     * Loads the native library when the class is initialized, before any native method below is
     * first called; without it the JVM could not link those methods and would throw
     * UnsatisfiedLinkError.
     */
    static
    {
        NativeLibraries.loadFedmLibrary();
    }

    /**
     * Positive while the native instance exists and set to -1 by close; the forwarding methods
     * pass it on without checking, so calls after close hand -1 to native code.
     */
    private int handle;

    /**
     * Each of these is created once in the constructor and returned as the same instance by its
     * accessor for the life of the module.
     */
    private Async m_async;
    private Brm m_brm;
    private Hm  m_hm;
    private Config m_config;
    private Clock m_clock;
    private Rf m_rf;
    private IO m_io;
    private FileIO m_fileIO;
    private Log m_log;
    private Diagnostic m_diagnostic;
    private SmartCard m_smartCard;
    private KeyManagement m_keyManagement;
    private UserManagement m_userManagement;
    private TagEvent m_tagEvent;

    /**
     * Holds the dependent objects that must be closed before this module can be; it stays null
     * until the first registration and is read and changed only while holding this object's
     * monitor.
     */
    private Set<AutoCloseable> pairedModules;

    /**
     * Static helpers that let code outside this class read the package-private handle and register
     * or unregister paired modules.
     */
    public static class InternalReaderModuleManager
    {
        public static void addPairedModule(ReaderModule readerModule, AutoCloseable pairedModule)
        {
            // Locks on the reader module itself, the same monitor close uses, so a registration
            // cannot slip in between close's emptiness check and the native destroy.
            synchronized (readerModule)
            {
                if (readerModule.pairedModules == null)
                {
                    readerModule.pairedModules = new HashSet<AutoCloseable>(2);
                }

                // A HashSet keeps one entry per object, so registering the same module twice still
                // needs only one removal before close succeeds.
                readerModule.pairedModules.add(pairedModule);
            }
        }

        public static int getHandle(ReaderModule readerModule)
        {
            return readerModule.getHandle();
        }

        public static void removePairedModule(ReaderModule readerModule, AutoCloseable pairedModule)
        {
            synchronized (readerModule)
            {
                // Removing from a module that never had a registration is a no-op rather than an
                // error.
                if (readerModule.pairedModules != null)
                {
                    readerModule.pairedModules.remove(pairedModule);
                }
            }
        }
    }

    private native int nativeConnect(int readerModuleHandle, Connector connector);

    private static native int nativeCreateReaderModule(int requestMode);

    private native Connector nativeCurrentConnector(int readerModuleHandle);

    private static native boolean nativeDestroyReaderModule(int readerModuleHandle);

    private native int nativeDetectSerial(int readerModuleHandle, DetectorSerial detector, IComDetListener listener);

    private native int nativeDisconnect(int readerModuleHandle);

    private native int nativeHardReset(int readerModuleHandle);

    private native ReaderIdentification nativeIdentification(int readerModuleHandle);

    private native boolean nativeIsConnected(int readerModuleHandle);

    private native int nativeLastError(int readerModuleHandle);

    private native String nativeLastErrorStatusText(int readerModuleHandle);

    private native int nativeLastIsoError(int readerModuleHandle);

    private native int nativeLastStatus(int readerModuleHandle);

    private native int nativeReadReaderIdentification(int readerModuleHandle);

    private native int nativeReadReaderInfo(int readerModuleHandle);

    private native long nativeReaderType(int readerModuleHandle);

    private native int nativeReceiveTimeout(int readerModuleHandle);

    private native int nativeReconnect(int readerModuleHandle);

    private native RequestMode nativeRequestModude(int readerModuleHandle);

    private native void nativeSetOemCode(int readerModuleHandle, byte oemCode);

    private native int nativeSetReaderType(int readerModuleHandle, long type);

    private native int nativeSetReceiveTimeout(int readerModuleHandle, int timeoutMs);    

    private native int nativeSoftReset(int readerModuleHandle);

    private native void nativeSyncReaderInfo(int readerModuleHandle, ReaderInfo readerInfo);

    private native void nativeTerminate(int readerModuleHandle);

    private native int nativeTransceive(int readerModuleHandle, DataBuffer req, DataBuffer resp);

    private native int nativeTransceiveString(int readerModuleHandle, String str_req, StringBuilder str_resp);

    public ReaderModule(RequestMode requestMode)
    {
        // A null requestMode throws NullPointerException here, before native code runs; a
        // non-positive returned handle is treated as creation failure.
        handle = nativeCreateReaderModule(requestMode.getValue());

        if (handle <= 0)
        {
            throw new FedmRuntimeException("Unable to create native reader module instance");
        }

        // The sub-objects are built only after a valid handle exists, and each is passed this
        // module rather than the handle value, so it picks up the -1 once the module is closed.
        m_async = new Async(this);
        m_brm = new Brm(this);
        m_hm = new Hm(this);
        m_config = new Config(this);
        m_clock = new Clock(this);
        m_rf = new Rf(this);
        m_io = new IO(this);
        m_fileIO = new FileIO(this);
        m_log = new Log(this);
        m_diagnostic = new Diagnostic(this);
        m_smartCard = new SmartCard(this);
        m_keyManagement = new KeyManagement(this);
        m_userManagement = new UserManagement(this);
        m_tagEvent = new TagEvent(this);

        pairedModules = null;
    }

    @RpcNested
    public Async async()
    {
        return m_async;
    }

    @RpcNested
    public Brm brm()
    {
        return m_brm;
    }

    @RpcNested
    public Clock clock()
    {
        return m_clock;
    }

    /**
     * This method destroys the corresponding native reader module.
     * 
     * @throws de.obdeto.fedm.exception.FedmRuntimeException When paired modules
     * (e.g. ExtensionModule or FwUpdateModule) are still not closed
     * on the same ReaderModule, or when the native module cannot be destroyed.
     */
    @Override
    @Rpc
    @RpcInstanceDestructor
    public void close()
    {
        // After a successful close the handle is -1, so a second call skips everything and returns
        // without a native call.
        if (handle > 0)
        {
            synchronized (this)
            {
                // Throws with the handle still valid. For example, with one ExtensionModule
                // registered, the message reports 1 and the caller can close that module and call
                // close again.
                if ((pairedModules != null) && (!pairedModules.isEmpty()))
                {
                    throw new FedmRuntimeException("Cannot close ReaderModule, you have " + pairedModules.size() + " unclosed paired modules (e.g. 'ExtensionModule' or 'FwUpdateModule')");
                }

                // If destruction fails, the exception below leaves handle unchanged, so the module
                // still counts as open.
                final boolean ok = nativeDestroyReaderModule(handle);

                if (!ok)
                {
                    throw new FedmRuntimeException("Cannot destroy native reader module: Invalid reader handle");
                }

                // Marks the module closed, which makes later close calls no-ops.
                handle = -1;
            }
        }
    }

    @RpcNested
    public Config config()
    {
        return m_config;
    }

    @Rpc
    public int connect(Connector connector)
    {
        return nativeConnect(handle, connector);
    }

    @Rpc
    public Connector currentConnector()
    {
        return nativeCurrentConnector(handle);
    }

    @Rpc
    public int detectSerial(DetectorSerial detector, IComDetListener listener)
    {
        return nativeDetectSerial(handle, detector, listener);
    }

    @RpcNested
    public Diagnostic diagnostic()
    {
        return m_diagnostic;
    }

    @Rpc
    public int disconnect()
    {
        return nativeDisconnect(handle);
    }

    @RpcNested
    public FileIO fileIO()
    {
        return m_fileIO;
    }

    /**
     * Package-private; code in other packages reaches it through
     * InternalReaderModuleManager.getHandle.
     */
    @Rpc
    int getHandle()
    {
        return handle;
    }

    @Rpc
    public int hardReset()
    {
        return nativeHardReset(handle);
    }

    @RpcNested
    public Hm hm()
    {
        return m_hm;
    }

    @Rpc
    public ReaderIdentification identification()
    {
        return nativeIdentification(handle);
    }

    @Rpc
    @RpcNested
    public ReaderInfo info()
    {
        // Creates a new ReaderInfo on each call and passes it to nativeSyncReaderInfo before
        // returning it, so callers never share one instance; readReaderInfo, by contrast, returns
        // only an int result.
        final ReaderInfo info = new ReaderInfo();

        nativeSyncReaderInfo(handle, info);

        return info;
    }

    @RpcNested
    public IO io()
    {
        return m_io;
    }

    @Rpc
    public boolean isConnected() {
        return nativeIsConnected(handle);
    }

    @RpcNested
    public KeyManagement keyMng()
    {
        return m_keyManagement;
    }

    @Rpc
    public int lastError()
    {
        return nativeLastError(handle);
    }

    @Rpc
    public String lastErrorStatusText() 
    {
        return nativeLastErrorStatusText(handle);
    }

    @Rpc
    public int lastIsoError() 
    {
        return nativeLastIsoError(handle);
    }

    @Rpc
    public int lastStatus() 
    {
        return nativeLastStatus(handle);
    }

    @RpcNested
    public Log log()
    {
        return m_log;
    }

    @Rpc
    public int readReaderIdentification() 
    {
        return nativeReadReaderIdentification(handle);
    }

    @Rpc
    public int readReaderInfo() 
    {
        return nativeReadReaderInfo(handle);
    }

    @Rpc
    public long readerType()
    {
        return nativeReaderType(handle);
    }

    @Rpc
    public int receiveTimeout() 
    {
        return nativeReceiveTimeout(handle);
    }

    @Rpc
    public int reconnect() 
    {
        return nativeReconnect(handle);
    }

    @Rpc
    public RequestMode requestMode()
    {
        return nativeRequestModude(handle);
    }

    @RpcNested
    public Rf rf()
    {
        return m_rf;
    }

    @Rpc
    public void setOemCode(byte oemCode)
    {
        nativeSetOemCode(handle, oemCode);
    }

    @Rpc
    public int setReaderType(long readerType)
    {
        return nativeSetReaderType(handle, readerType);
    }

    @Rpc
    public int setReceiveTimeout(int timeoutMs)
    {
        return nativeSetReceiveTimeout(handle, timeoutMs);
    }    

    @RpcNested
    public SmartCard smartCard()
    {
        return m_smartCard;
    }

    @Rpc
    public int softReset()
    {
        return nativeSoftReset(handle);
    }

    @Rpc
    public int startListenerThread(ListenerParam param)
    {
        // This overload passes a null listener to the native call.
        return nativeStartListenerThread(handle, param, null);
    }

    @Rpc
    public int startListenerThread(ListenerParam param, IConnectListener listener)
    {
        return nativeStartListenerThread(handle, param, listener);
    }

    private native int nativeStartListenerThread(int readerModuleHandle, ListenerParam param, IConnectListener listener);

    @Rpc
    public int stopListenerThread()
    {
        return nativeStopListenerThread(handle);
    }

    private native int nativeStopListenerThread(int readerModuleHandle);

    @RpcNested
    public TagEvent tagEvent ()
    {
        return m_tagEvent;
    }

    @Rpc
    public void terminate()
    {
        nativeTerminate(handle);
    }

    @RpcNested
    public UserManagement userMng()
    {
        return m_userManagement;
    }

    @Rpc
    public int transceive(DataBuffer req, @RpcRefParam DataBuffer resp)
    {
        // Which transceive overload runs depends on the declared type of the second argument:
        // DataBuffer here and in the hex-string form, StringBuilder in the text form.
        return nativeTransceive(handle, req, resp);
    }

    @Rpc
    public int transceive(String strReq, @RpcRefParam StringBuilder strResp)
    {
        // Hands the request string to native code unchanged and takes the response through the
        // StringBuilder, with no hex conversion on the Java side.
        return nativeTransceiveString(handle, strReq, strResp);
    }

    @Rpc
    public int transceive(String strReq, @RpcRefParam DataBuffer binResp)
    {
        // The hex text is converted to bytes in Java first, and the request then goes through the
        // same binary native call as the DataBuffer overload.
        final DataBuffer binReq = DataBuffer.fromHexString(strReq);

        return nativeTransceive(handle, binReq, binResp);
    }   
}
