/*
 * Adds block read, block write and single-byte write operations to the generic ISO 15693 handler,
 * each a direct JNI pass-through that returns the native int result.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

public class ThIso15693_Infineon extends ThIso15693 {
    private native int nativeRead(int readerHandle, int jwrpTagHandlerId, long nbr, long blockCount, LongRef securityStatus, DataBuffer resp, DataBuffer data);

    private native int nativeWrite(int readerHandle, int jwrpTagHandlerId, long nbr, long blockCount, long options, DataBuffer m_blockBuffers);

    private native int nativeWriteByte(int readerHandle, int jwrpTagHandlerId, long address, long value);

    @Rpc
    public int read(long nbr, long blockCount, @RpcRefParam LongRef securityStatus, @RpcRefParam DataBuffer resp, @RpcRefParam DataBuffer data) {
        return nativeRead(readerHandle, jwrpTagHandlerId, nbr, blockCount, securityStatus, resp, data);
    }

    @Rpc
    public int write(long nbr, long blockCount, long options, DataBuffer m_blockBuffers) {
        return nativeWrite(readerHandle, jwrpTagHandlerId, nbr, blockCount, options, m_blockBuffers);
    }

    @Rpc
    public int writeByte(long address, long value) {
        return nativeWriteByte(readerHandle, jwrpTagHandlerId, address, value);
    }
}
