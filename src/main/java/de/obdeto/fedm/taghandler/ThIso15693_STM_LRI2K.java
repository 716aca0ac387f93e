package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.types.DataBuffer;

/**
 * Tag handler class for ISO 15693 STM LRI2K tags.
 */
public class ThIso15693_STM_LRI2K extends ThIso15693_STM {

    /**
     * Set one kill password, 32 bit, only once alterable and only effective after agitating the antenna field.
     * A kill password with the value <i>0x00000000</i> deactivates the check
     * of a kill password during the kill command.
     * @param killPassword The new kill password.
     * @return Operation success.
     * @see lockKill()
     * @see writeKill()
     */
    @Rpc
    public int kill(DataBuffer killPassword) {
        // The kill password is forwarded as a raw DataBuffer; its 32-bit length is not checked in
        // Java.
        return nativeKill(readerHandle, jwrpTagHandlerId, killPassword);
    }
    private native int nativeKill(int readerHandle, int jwrpTagHandlerId, DataBuffer killPassword);

    /**
     * Lock the kill password, write access and read access are now blocked.
     * @return Operation success.
     * @see kill()
     * @see writeKill()
     */
    @Rpc
    public int lockKill() {
        // This takes no arguments, unlike the LRIS2K variant, which takes a lock bit mask.
        return nativeLockKill(readerHandle, jwrpTagHandlerId);
    }
    private native int nativeLockKill(int readerHandle, int jwrpTagHandlerId);

    /**
     * Write/overwrite the kill password, 32 bit, only effective after agitating the antenna field.
     * A kill password with the value <i>0x00000000</i> deactivates the check
     * of a kill password during the kill command.
     * @param killPassword The new kill password.
     * @return Operation success.
     * @see kill()
     * @see lockKill()
     */
    @Rpc
    public int writeKill(DataBuffer killPassword) {
        // This uses a native entry point distinct from kill(), even though both take the same
        // buffer.
        return nativeWriteKill(readerHandle, jwrpTagHandlerId, killPassword);
    }
    private native int nativeWriteKill(int readerHandle, int jwrpTagHandlerId, DataBuffer killPassword);
};
