/*
 * Extends the ICODE SLI handler with further JNI operations: random number, NXP system
 * information, page protection, configuration and signature access, and EAS identifier writing.
 * Each public method forwards its arguments with the inherited reader and handler identifiers and
 * returns the native int result. Outputs come back only through @RpcRefParam holders. This class
 * extends ThIso15693_NXP_IcodeSLI rather than ThIso15693_NXP_IcodeSLIX, so it declares its own
 * getRandomNumber, passwordProtectAfi and passwordProtectEas, each with a separate native binding.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

public class ThIso15693_NXP_IcodeDNA extends ThIso15693_NXP_IcodeSLI {
    private native int nativeGetRandomNumber(int readerHandle, int jwrpTagHandlerId, LongRef random);

    private native int nativeGetSystemInformation(int readerHandle, int jwrpTagHandlerId, ThIso15693_NXP.SystemInfo sysInfo);

    private native int nativeLockPageProtectionCondition(int readerHandle, int jwrpTagHandlerId, long authPassword);

    private native int nativePasswordProtectAfi(int readerHandle, int jwrpTagHandlerId);

    private native int nativePasswordProtectEas(int readerHandle, int jwrpTagHandlerId);

    private native int nativePickRandomId(int readerHandle, int jwrpTagHandlerId);

    private native int nativeProtectPage(int readerHandle, int jwrpTagHandlerId, byte page, byte protectionStatus);

    private native int nativeReadConfig(int readerHandle, int jwrpTagHandlerId, long address, long option, DataBuffer data);

    private native int nativeReadSignature(int readerHandle, int jwrpTagHandlerId, DataBuffer data);

    private native int nativeWriteConfig(int readerHandle, int jwrpTagHandlerId, long address, DataBuffer data);

    private native int nativeWriteEasId(int readerHandle, int jwrpTagHandlerId, DataBuffer easId);

    @Rpc
    public int getRandomNumber(@RpcRefParam LongRef random) {
        return nativeGetRandomNumber(readerHandle, jwrpTagHandlerId, random);
    }

    /**
     * Overloads rather than overrides ThIso15693.getSystemInformation(SystemInfo, boolean). It
     * takes the NXP holder and no cache flag, and both forms stay callable on this handler.
     */
    @Rpc
    public int getSystemInformation(@RpcRefParam ThIso15693_NXP.SystemInfo sysInfo) {
        return nativeGetSystemInformation(readerHandle, jwrpTagHandlerId, sysInfo);
    }

    /**
     * authPassword is passed as a long value, not a DataBuffer, and is forwarded unchanged.
     */
    @Rpc
    public int lockPageProtectionCondition(long authPassword) {
        return nativeLockPageProtectionCondition(readerHandle, jwrpTagHandlerId, authPassword);
    }

    @Rpc
    public int passwordProtectAfi() {
        return nativePasswordProtectAfi(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int passwordProtectEas() {
        return nativePasswordProtectEas(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int pickRandomId() {
        return nativePickRandomId(readerHandle, jwrpTagHandlerId);
    }

    /**
     * protectionStatus is a raw byte; the codes from ThIso15693_NXP.ProtectionStatus.getValue()
     * fit into it, and page is forwarded unchanged.
     */
    @Rpc
    public int protectPage(byte page, byte protectionStatus) {
        return nativeProtectPage(readerHandle, jwrpTagHandlerId, page, protectionStatus);
    }

    /**
     * address and option are forwarded unchanged, and data is the only output holder.
     */
    @Rpc
    public int readConfig(long address, long option, @RpcRefParam DataBuffer data) {
        return nativeReadConfig(readerHandle, jwrpTagHandlerId, address, option, data);
    }

    @Rpc
    public int readSignature(@RpcRefParam DataBuffer data) {
        return nativeReadSignature(readerHandle, jwrpTagHandlerId, data);
    }

    @Rpc
    public int writeConfig(long address, DataBuffer data) {
        return nativeWriteConfig(readerHandle, jwrpTagHandlerId, address, data);
    }

    @Rpc
    public int writeEasId(DataBuffer easId) {
        return nativeWriteEasId(readerHandle, jwrpTagHandlerId, easId);
    }
}
