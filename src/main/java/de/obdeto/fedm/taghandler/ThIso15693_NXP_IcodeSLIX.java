/*
 * Adds password management, AFI and EAS password protection and a random-number call to the ICODE
 * SLI handler. Each public method forwards its arguments with the inherited reader and handler
 * identifiers to a JNI call and returns the native int result. The password calls pass the
 * inherited PasswordIdentifier enum object itself to the native side, not its integer code.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

public class ThIso15693_NXP_IcodeSLIX extends ThIso15693_NXP_IcodeSLI {
    private native int nativeGetRandomNumber(int readerHandle, int jwrpTagHandlerId, LongRef random);

    private native int nativeLockPassword(int readerHandle, int jwrpTagHandlerId, PasswordIdentifier passwordIdentifier);

    private native int nativePasswordProtectAfi(int readerHandle, int jwrpTagHandlerId);

    private native int nativePasswordProtectEas(int readerHandle, int jwrpTagHandlerId);

    private native int nativeSetPassword(int readerHandle, int jwrpTagHandlerId, PasswordIdentifier passwordIdentifier, DataBuffer password);

    private native int nativeWritePassword(int readerHandle, int jwrpTagHandlerId, PasswordIdentifier passwordIdentifier, DataBuffer password);

    @Rpc
    public int getRandomNumber(@RpcRefParam LongRef random) {
        return nativeGetRandomNumber(readerHandle, jwrpTagHandlerId, random);
    }

    @Rpc
    public int lockPassword(PasswordIdentifier passwordIdentifier) {
        return nativeLockPassword(readerHandle, jwrpTagHandlerId, passwordIdentifier);
    }

    @Rpc
    public int passwordProtectAfi() {
        return nativePasswordProtectAfi(readerHandle, jwrpTagHandlerId);
    }

    @Rpc
    public int passwordProtectEas() {
        return nativePasswordProtectEas(readerHandle, jwrpTagHandlerId);
    }

    /**
     * setPassword and writePassword have identical parameters, so the identifier selects which
     * password and the method chosen selects the native operation.
     */
    @Rpc
    public int setPassword(PasswordIdentifier passwordIdentifier, DataBuffer password) {
        return nativeSetPassword(readerHandle, jwrpTagHandlerId, passwordIdentifier, password);
    }

    @Rpc
    public int writePassword(PasswordIdentifier passwordIdentifier, DataBuffer password) {
        return nativeWritePassword(readerHandle, jwrpTagHandlerId, passwordIdentifier, password);
    }
}
