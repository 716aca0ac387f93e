/*
 * Adds one JNI operation that forwards a flag for the advanced quiet bit and returns the native
 * int result.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso15693_Infineon_Myd extends ThIso15693_Infineon {
    private native int nativeSetAdvancedQuietBit(int readerHandle, int jwrpTagHandlerId, boolean enabled);

    @Rpc
    public int setAdvancedQuietBit(boolean enabled) {
        return nativeSetAdvancedQuietBit(readerHandle, jwrpTagHandlerId, enabled);
    }
}
