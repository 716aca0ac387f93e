/*
 * Wraps six native operations of an ISO 14443 handler as @Rpc methods. Each passes the inherited
 * readerHandle and jwrpTagHandlerId first and returns the native int unchanged.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

public class ThIso14443_Innovatron extends ThIso14443 {

    private native int nativeApdu(int readerHandle, int jwrpTagHandlerId,
                                  DataBuffer apduCommand, DataBuffer apduResponse);

    private native int nativeDiscard(int readerHandle, int jwrpTagHandlerId);

    private native int nativeGetAtr(int readerHandle, int jwrpTagHandlerId, DataBuffer atr);

    private native int nativeGetCardInfo(int readerHandle, int jwrpTagHandlerId);

    private native int nativeGetConfig(int readerHandle, int jwrpTagHandlerId);

    private native int nativeGetVerlog(int readerHandle, int jwrpTagHandlerId);

    @Rpc
    public int apdu(DataBuffer apduCommand, @RpcRefParam DataBuffer apduResponse) {
        return nativeApdu(readerHandle, jwrpTagHandlerId,
                apduCommand, apduResponse);
    }

    @Rpc
    public int discard() {
        return nativeDiscard(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int getAtr(@RpcRefParam DataBuffer atr) {
        return nativeGetAtr(readerHandle, jwrpTagHandlerId, atr);
    }

    /**
     * getCardInfo, getConfig and getVerlog take no argument besides the handles, so the int result
     * is the only value they return through Java.
     */
    @Rpc
    public int getCardInfo() {
        return nativeGetCardInfo(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int getConfig() {
        return nativeGetConfig(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int getVerlog() {
        return nativeGetVerlog(readerHandle, jwrpTagHandlerId);
    }

}
