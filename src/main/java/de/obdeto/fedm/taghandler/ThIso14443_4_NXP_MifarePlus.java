/*
 * Adds three native-backed @Rpc operations on top of ThIso14443_4, using the readerHandle and
 * jwrpTagHandlerId fields it inherits. Each method puts those two values before its own arguments
 * and returns the native int unchanged.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.types.DataBuffer;

public class ThIso14443_4_NXP_MifarePlus extends ThIso14443_4 {

    private native int nativeFirstAuthent(int readerHandle, int jwrpTagHandlerId, long keyNo,
                                          DataBuffer key, byte authMode);

    private native int nativeFollowingAuthent(int readerHandle, int jwrpTagHandlerId, long keyNo,
                                              byte authMode);

    private native int nativeLastErrorSource(int readerHandle, int jwrpTagHandlerId);

    /**
     * The only one of these three methods that takes key material, passed as a plain DataBuffer.
     */
    @Rpc
    public int firstAuthent(long keyNo, DataBuffer key, byte authMode) {
        return nativeFirstAuthent(readerHandle, jwrpTagHandlerId,
                keyNo, key, authMode);
    }

    @Rpc
    public int followingAuthent(long keyNo, byte authMode) {
        return nativeFollowingAuthent(readerHandle, jwrpTagHandlerId,
                keyNo, authMode);
    }

    @Rpc
    public int lastErrorSource() {
        return nativeLastErrorSource(readerHandle, jwrpTagHandlerId);
    }

}
