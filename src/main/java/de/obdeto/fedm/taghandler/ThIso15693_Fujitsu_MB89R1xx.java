/*
 * Extends the Fujitsu handler with four JNI operations that forward the inherited reader and
 * handler identifiers and return the native int result unchanged.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso15693_Fujitsu_MB89R1xx extends ThIso15693_Fujitsu {
    private native int nativeEas(int readerHandle, int jwrpTagHandlerId);

    private native int nativeKill(int readerHandle, int jwrpTagHandlerId);

    private native int nativeRefresh(int readerHandle, int jwrpTagHandlerId);

    private native int nativeWriteEas(int readerHandle, int jwrpTagHandlerId, boolean eas);

    @Rpc
    public int eas() {
        return nativeEas(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int kill() {
        return nativeKill(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int refresh() {
        return nativeRefresh(readerHandle, jwrpTagHandlerId);
    }

    /**
     * enabled is forwarded as the native eas argument, so unlike eas(), which sends no value, this
     * call carries the wanted state.
     */
    @Rpc
    public int writeEas(boolean enabled) {
        return nativeWriteEas(readerHandle, jwrpTagHandlerId, enabled);
    }
}
