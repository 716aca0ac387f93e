/*
 * Wraps one smart-card session identified by a reader handle and an instance id. Activation, APDU
 * exchange and deactivation each forward that pair to native code and return its int result. close
 * releases the native item, and as an AutoCloseable it can be used in try-with-resources.
 */
package de.obdeto.fedm;

import de.obdeto.fedm.types.DataBuffer;

public class SmartCardHandler implements AutoCloseable
{
    /**
     * No Java code in this class assigns these fields; readerHandle is a plain int, so it does not
     * change when the owning ReaderModule is closed later.
     */
    private int instanceId;
    private int readerHandle;

    private native int nativeActivate(int readerHandle, int instanceId, DataBuffer command, DataBuffer status);

    private native int nativeApdu(int readerHandle, int instanceId, DataBuffer request, DataBuffer response);

    private native int nativeDeactivate(int readerHandle, int instanceId);

    private native void natriveDestroySmartCardItem(int readerHandle, int instanceId);

    @Rpc
    public int activate(DataBuffer command, @RpcRefParam DataBuffer status)
    {
        return nativeActivate(readerHandle, instanceId, command, status);
    }

    @Rpc
    public int apdu(DataBuffer comdResulog, @RpcRefParam DataBuffer retStatusLog)
    {
        return nativeApdu(readerHandle, instanceId, comdResulog, retStatusLog);
    }

    @Override
    @Rpc
    @RpcInstanceDestructor
    public void close()
    {
        natriveDestroySmartCardItem(readerHandle, instanceId);
    }

    @Rpc
    public int deactivate()
    {
        return nativeDeactivate(readerHandle, instanceId);
    }
}
