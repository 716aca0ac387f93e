/*
 * Adds four EAS operations to the NXP handler: alarm, lock, reset and set. Each is a JNI call that
 * takes only the inherited reader and handler identifiers and returns the native int result, and
 * no Java state links them.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso15693_NXP_IcodeSLI extends ThIso15693_NXP {
    private native int nativeEasAlarm(int readerHandle, int jwrpTagHandlerId);

    private native int nativeLockEas(int readerHandle, int jwrpTagHandlerId);

    private native int nativeResetEas(int readerHandle, int jwrpTagHandlerId);

    private native int nativeSetEas(int readerHandle, int jwrpTagHandlerId);

    @Rpc
    public int easAlarm() {
        return nativeEasAlarm(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int lockEas() {
        return nativeLockEas(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int resetEas() {
        return nativeResetEas(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int setEas() {
        return nativeSetEas(readerHandle, jwrpTagHandlerId);
    }
}
