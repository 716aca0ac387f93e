/*
 * Adds one JNI call that password-protects the AFI, forwarding the inherited reader and handler
 * identifiers and returning the native int result.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso15693_NXP_IcodeSLIX_S extends ThIso15693_NXP_IcodeSLI_S {
    private native int nativePasswordProtectAfi(int readerHandle, int jwrpTagHandlerId);

    @Rpc
    public int passwordProtectAfi() {
        return nativePasswordProtectAfi(readerHandle, jwrpTagHandlerId);
    }
}
