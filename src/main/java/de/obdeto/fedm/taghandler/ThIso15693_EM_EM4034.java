/*
 * Adds two password-taking operations to the EM handler: login and toggleEas each pass passwd and
 * the inherited reader and handler identifiers to a JNI call and return its int result.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.types.DataBuffer;

public class ThIso15693_EM_EM4034 extends ThIso15693_EM {
    private native int nativeLogin(int readerHandle, int jwrpTagHandlerId, DataBuffer passwd);

    private native int nativeToggleEas(int readerHandle, int jwrpTagHandlerId, DataBuffer passwd);

    @Rpc
    public int login(DataBuffer passwd) {
        return nativeLogin(readerHandle, jwrpTagHandlerId, passwd);
    }

    @Rpc
    public int toggleEas(DataBuffer passwd) {
        return nativeToggleEas(readerHandle, jwrpTagHandlerId, passwd);
    }
}
