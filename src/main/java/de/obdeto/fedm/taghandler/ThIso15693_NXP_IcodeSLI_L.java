/*
 * Adds RPC-callable commands for ICODE SLI-L tags on top of the inherited ICODE SLI handler. Each
 * public method forwards its arguments unchanged to a private native method and returns that
 * method's int result. The inherited readerHandle and jwrpTagHandlerId always go first, so every
 * call acts on the reader and tag handler this instance is bound to. Java does no checking or
 * conversion of any argument.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

/**
 * Tag handler class for ISO 15693 NXP ICODE SLI-L tags.
 */
public class ThIso15693_NXP_IcodeSLI_L extends ThIso15693_NXP_IcodeSLI {

    @Rpc
    public int destroy() {
        // The int result from the native call is the only outcome reported; nothing is cached on
        // the Java side.
        return nativeDestroy(readerHandle, jwrpTagHandlerId);
    }
    private native int nativeDestroy(int readerHandle, int jwrpTagHandlerId);

    @Rpc
    public int enablePrivacy() {
        return nativeEnablePrivacy(readerHandle, jwrpTagHandlerId);
    }
    private native int nativeEnablePrivacy(int readerHandle, int jwrpTagHandlerId);

    @Rpc
    public int getRandomNumber(@RpcRefParam LongRef refRandomNumber) {
        return nativeGetRandomNumber(readerHandle, jwrpTagHandlerId, refRandomNumber);
    }
    private native int nativeGetRandomNumber(int readerHandle, int jwrpTagHandlerId, LongRef refRandomNumber);

    @Rpc
    public int lockPassword(PasswordIdentifier passwordIdentifier) {
        return nativeLockPassword(readerHandle, jwrpTagHandlerId, passwordIdentifier);
    }
    private native int nativeLockPassword(int readerHandle, int jwrpTagHandlerId, PasswordIdentifier passwordIdentifier);

    @Rpc
    public int passwordProtectEas() {
        return nativePasswordProtectEas(readerHandle, jwrpTagHandlerId);
    }
    private native int nativePasswordProtectEas(int readerHandle, int jwrpTagHandlerId);

    @Rpc
    public int setPassword(PasswordIdentifier passwordIdentifier, DataBuffer dataBuffPassword) {
        return nativeSetPassword(readerHandle, jwrpTagHandlerId, passwordIdentifier, dataBuffPassword);
    }
    private native int nativeSetPassword(int readerHandle, int jwrpTagHandlerId, PasswordIdentifier passwordIdentifier, DataBuffer dataBuffPassword);

    @Rpc
    public int writeEasId(DataBuffer dataBuff) {
        return nativeWriteEasId(readerHandle, jwrpTagHandlerId, dataBuff);
    }
    private native int nativeWriteEasId(int readerHandle, int jwrpTagHandlerId, DataBuffer dataBuff);

    @Rpc
    public int writePassword(PasswordIdentifier passwordIdentifier, DataBuffer dataBuffPassword) {
        return nativeWritePassword(readerHandle, jwrpTagHandlerId, passwordIdentifier, dataBuffPassword);
    }
    private native int nativeWritePassword(int readerHandle, int jwrpTagHandlerId, PasswordIdentifier passwordIdentifier, DataBuffer dataBuffPassword);
};
