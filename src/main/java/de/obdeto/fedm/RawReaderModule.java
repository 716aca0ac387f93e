/*
 * Owns a native raw reader module identified by an integer handle, which the constructor creates
 * and close destroys. Connection, listener, receive and transmit calls pass that handle straight
 * to native methods and return their int results. Paired modules registered through
 * InternalRawReaderModuleManager are tracked in a set guarded by this object's monitor. close
 * refuses to run while any remain, so they must be removed first. The static initializer loads the
 * native library before any native call.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.exception.FedmRuntimeException;
import de.obdeto.fedm.internal.NativeLibraries;
import de.obdeto.fedm.types.DataBuffer;

import java.util.HashSet;
import java.util.Set;

public class RawReaderModule implements AutoCloseable
{
    @Override
    @Rpc
    @RpcInstanceDestructor
    public void close()
    {
        // After a successful close the handle is -1, so repeated close calls do nothing.
        if (handle > 0)
        {
            synchronized (this)
            {
                if ((pairedModules!=null)&&(!pairedModules.isEmpty()))
                {
                    // This throws before the handle is touched, so close can be retried once the
                    // paired modules have been removed.
                    throw new FedmRuntimeException("Cannot close ReaderModule, you have "+pairedModules.size()+" unclosed paired modules (e.g. 'ExtensionModule' or 'FwUpdateModule')");
                }
                if(!nativeDestroyRawReaderModule(handle))
                    throw new FedmRuntimeException("Cannot destroy native reader module: Invalid reader handle");
                // Marking the handle invalid turns later close calls into no-ops.
                handle=-1;
            }
        }
    }

    @Rpc
    public int connect(Connector connector) {
        return nativeConnectRaw(handle, connector);
    }
    @Rpc
    public int disconnect()
    {
        return nativeDisconnectRaw(handle);
    }

    @Rpc
    int getHandle() {
        return handle;
    }

    @Rpc
    public boolean isConnected()
    {
        return nativeIsConnectedRaw(handle);
    }
    @Rpc
    public int lastError()
    {
        return nativeLastErrorRaw(handle);
    }
    @Rpc
    public String lastErrorText()
    {
        return nativeLastErrorTextRaw(handle);
    }
    @Rpc
    public int startListenerThread(ListenerParam param)
    {
        // Passes null as the connect listener.
        return nativeStartListenerThread(handle, param,null);
    }
    @Rpc
    public int startListenerThread(ListenerParam param,IConnectListener connectListener)
    {
        return nativeStartListenerThread(handle, param,connectListener);
    }

    @Rpc
    public int stopListenerThread(){
        return nativeStopListenerThreadRaw(handle);
    }
    @Rpc
    public int receive(@RpcRefParam DataBuffer dataBuffer)
    {
        // Uses a default timeout of 5000 ms.
        return nativeReceiveRaw(handle, dataBuffer, 5000);
    }
    @Rpc
    public int receive(@RpcRefParam DataBuffer dataBuffer,int timeoutInMs)
    {
        return nativeReceiveRaw(handle, dataBuffer, timeoutInMs);
    }
    @Rpc
    public int transmit(DataBuffer dataBuffer)
    {
        return nativeTransmitRaw(handle, dataBuffer);
    }

    public RawReaderModule() {
        this.handle = nativeCreateRawReaderModule();
        // A zero or negative handle is rejected, so every constructed object starts with a
        // positive handle.
        if (handle <=0) throw new FedmRuntimeException("Unable to create native reader module instance");
        this.pairedModules = null;
    }

    private static native int nativeCreateRawReaderModule();
    private static native boolean nativeDestroyRawReaderModule(int handle);
    private native boolean nativeIsConnectedRaw(int handle);
    private native int nativeLastErrorRaw(int handle);
    private native String nativeLastErrorTextRaw(int handle);
    private native int nativeStartListenerThread(int handle, ListenerParam param, IConnectListener connectListener);
    private native int nativeStopListenerThreadRaw(int handle);
    private native int nativeReceiveRaw(int handle, DataBuffer dataBuffer, int timeoutInMs);
    private native int nativeTransmitRaw(int handle, DataBuffer dataBuffer);
    private native int nativeConnectRaw(int handle,Connector connector);
    private native int nativeDisconnectRaw(int handle);


    private int handle;
    /**
     * Null until the first paired module is added; close treats null and empty alike.
     */
    private Set<AutoCloseable> pairedModules;
    static {
        NativeLibraries.loadFedmLibrary();
    }

    public static class InternalRawReaderModuleManager {
        public static void addPairedRawModule(RawReaderModule mgr, AutoCloseable module) {
            // Locks the same monitor that close uses, so registration cannot interleave with the
            // paired-module check.
            synchronized (mgr) {
                // The set is created lazily on first registration, with an initial capacity of 2.
                if (null == mgr.pairedModules) {
                    mgr.pairedModules = new HashSet<>(2);
                }
                mgr.pairedModules.add(module);
            }
        }

        public static void removePairedRawModule(RawReaderModule mgr, AutoCloseable module) {
            synchronized (mgr) {
                if (null != mgr.pairedModules) {
                    // Removing a module that was never added, or removing before any set exists,
                    // has no effect.
                    mgr.pairedModules.remove(module);
                }
            }
        }

        public static int getHandle(RawReaderModule mgr) {
            return mgr.getHandle();
        }
    }
}
