/*
 * Extends the SLIX-L handler with NXP system information, page protection, a password protection
 * switch, and EPC and signature reads. Every public method is a direct JNI pass-through with the
 * inherited reader and handler identifiers that returns the native int result. Results are
 * delivered through @RpcRefParam DataBuffer or SystemInfo holders.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

public class ThIso15693_NXP_IcodeSLIX2 extends ThIso15693_NXP_IcodeSLIX_L {
    private native int nativeGetSystemInformation(int readerHandle, int jwrpTagHandlerId, ThIso15693_NXP.SystemInfo sysInfo);

    private native int nativeLockPageProtectionCondition(int readerHandle, int jwrpTagHandlerId, long authPassword);

    private native int nativePasswordProtection(int readerHandle, int jwrpTagHandlerId, boolean activateProtection);

    private native int nativeProtectPage(int readerHandle, int jwrpTagHandlerId, byte page, byte protectionStatus);

    private native int nativeReadEpc(int readerHandle, int jwrpTagHandlerId, DataBuffer data);

    private native int nativeReadSignature(int readerHandle, int jwrpTagHandlerId, DataBuffer data);

    /**
     * Overloads, not overrides, ThIso15693.getSystemInformation(SystemInfo, boolean), taking the
     * NXP holder and no cache flag.
     */
    @Rpc
    public int getSystemInformation(@RpcRefParam ThIso15693_NXP.SystemInfo sysInfo) {
        return nativeGetSystemInformation(readerHandle, jwrpTagHandlerId, sysInfo);
    }

    @Rpc
    public int lockPageProtectionCondition(long authPassword) {
        return nativeLockPageProtectionCondition(readerHandle, jwrpTagHandlerId, authPassword);
    }

    /**
     * activateProtection is a single boolean forwarded as is, and the method returns only the
     * native status.
     */
    @Rpc
    public int passwordProtection(boolean activateProtection) {
        return nativePasswordProtection(readerHandle, jwrpTagHandlerId, activateProtection);
    }

    /**
     * protectionStatus is a raw byte that codes from ThIso15693_NXP.ProtectionStatus fit into.
     */
    @Rpc
    public int protectPage(byte page, byte protectionStatus) {
        return nativeProtectPage(readerHandle, jwrpTagHandlerId, page, protectionStatus);
    }

    @Rpc
    public int readEpc(@RpcRefParam DataBuffer data) {
        return nativeReadEpc(readerHandle, jwrpTagHandlerId, data);
    }

    @Rpc
    public int readSignature(@RpcRefParam DataBuffer data) {
        return nativeReadSignature(readerHandle, jwrpTagHandlerId, data);
    }
}
