/*
 * Extends the SLI-L handler with further ICODE SLI-S commands, so all inherited SLI-L methods
 * remain callable. Each method here passes the inherited readerHandle and jwrpTagHandlerId to its
 * own native counterpart, followed by its own arguments, and returns the native int result. Output
 * parameters marked @RpcRefParam are filled by the native call.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

/**
 * Tag handler class for ISO 15693 NXP ICODE SLI-S tags.
 */
public class ThIso15693_NXP_IcodeSLI_S extends ThIso15693_NXP_IcodeSLI_L {

    @Rpc
    public int destroySLI_S() {
        return nativeDestroySLI_S(readerHandle, jwrpTagHandlerId);
    }
    private native int nativeDestroySLI_S(int readerHandle, int jwrpTagHandlerId);

    @Rpc
    public int getMultipleBlockProtectionStatus(long firstBlock, long numBlocks, @RpcRefParam DataBuffer pageProtectionStatus) {
        return nativeGetMultipleBlockProtectionStatus(readerHandle, jwrpTagHandlerId, firstBlock, numBlocks, pageProtectionStatus);
    }
    private native int nativeGetMultipleBlockProtectionStatus(int readerHandle, int jwrpTagHandlerId, long firstBlock, long numBlocks, DataBuffer pageProtectionStatus);

    @Rpc
    public int lockPageProtectionCondition(long blockPage) {
        return nativeLockPageProtectionCondition(readerHandle, jwrpTagHandlerId, blockPage);
    }
    private native int nativeLockPageProtectionCondition(int readerHandle, int jwrpTagHandlerId, long blockPage);

    @Rpc
    public int passwordProtection(boolean level) {
        return nativePasswordProtection(readerHandle, jwrpTagHandlerId, level);
    }
    private native int nativePasswordProtection(int readerHandle, int jwrpTagHandlerId, boolean level);

    @Rpc
    public int protectPage(long blockPage, ProtectionStatus protectionStatus) {
        return nativeProtectPage(readerHandle, jwrpTagHandlerId, blockPage, protectionStatus);
    }
    private native int nativeProtectPage(int readerHandle, int jwrpTagHandlerId, long blockPage, ProtectionStatus protectionStatus);

    @Rpc
    public int readEpc(@RpcRefParam DataBuffer buffer) {
        return nativeReadEpc(readerHandle, jwrpTagHandlerId, buffer);
    }
    private native int nativeReadEpc(int readerHandle, int jwrpTagHandlerId, DataBuffer buffer);
};
