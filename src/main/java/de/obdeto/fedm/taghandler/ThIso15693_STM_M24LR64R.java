package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.types.DataBuffer;

/**
 * Tag handler class for ISO 15693 STM M24LR64R tags.
 */
public class ThIso15693_STM_M24LR64R extends ThIso15693_STM {

    /**
     * Lock a user memory sector of 2 kilobytes. This command can only be issued
     * using either 'Password_CFG' or after presenting 'Password1' which is valid for
     * memory sector zero. Consequently, password number and password are not allowed
     * as function arguments.
     * @param address Number (= address) of the memory block that should be locked. 0 ... 31
     * @param lockValue Value specifying the locking mode. 2 bits are evaluated for each memory block.
     * The lower two bits specify the blocks lock status.
     * <ul><li><c>0x00:</c> Memory block remains/becomes released</li>
     * <li><c>0x01:</c> Memory block is locked</li>
     * <li><c>0x02:</c> Memory area remains/becomes locked</li>
     * <li><c>0x81:</c> Use secure mode mandatory</li>
     * <li><c>0xC1:</c> Memory area is locked. Communication is only possible via the secure mode (communication is still encrypted)</li>
     * <li><c>0xC2:</c> Memory area remains/becomes locked. Communication is only allowed via encrypted mode</li></ul>
     * @return Operation success.
     * @see presentSectorPassword()
     */
    @Rpc
    public int lockSectorPassword(long address, byte lockValue) {
        // The Javadoc allows addresses 0 to 31, but address is a long that is passed unchecked.
        // Lock values at or above 0x80 need a (byte) cast.
        return nativeLockSectorPassword(readerHandle, jwrpTagHandlerId, address, lockValue);
    }
    private native int nativeLockSectorPassword(int readerHandle, int jwrpTagHandlerId, long address, byte lockValue);

    /**
     * Each memory sector can be secured against write operations through one of 4 passwords.
     * After a memory sector to be locked has been selected by the password number,
     * the corresponding password must be transferred. The locking operation can only
     * be executed when this selected password is correct. After a successful lock operation,
     * this password becomes invalid, so it becomes impossible to release this memory sector anymore.
     * @param passwordNumber Number of the password assigned to the memory sector that should be locked.
     * @param password 32 bit password.
     * @return Operation success.
     * @see lockSectorPassword()
     */
    @Rpc
    public int presentSectorPassword(PasswordNumber passwordNumber, DataBuffer password) {
        // The PasswordNumber enum object goes to native code, and null is not rejected here.
        return nativePresentSectorPassword(readerHandle, jwrpTagHandlerId, passwordNumber, password);
    }
    private native int nativePresentSectorPassword(int readerHandle, int jwrpTagHandlerId, PasswordNumber passwordNumber, DataBuffer password);

    /**
     * Set a new password for a memory sector, which is immediately activated.
     * The required password can be any of the 4 passwords listed below:
     * <ul><li><c>Password_CFG:</c> All passwords can be set or overwritten.</li>
     * <li><c>Password#1:</c> Setting or overwriting Password#1 is possible. For Password#2 and Password#3 this is only possible
     * after presenting 'Password_CFG'.</li>
     * <li><c>Password#2/#3:</c> Setting or overwriting Password#2/#3 is possible if one of these passwords is valid.</li></ul>
     * When issuing this command with 'Password_CFG' the memory sector number/address must be valid within the tag
     * range (0-31). When using the other 3 passwords, the memory sector number/address selection by the FEDM call
     * is checked to be valid too.
     * @param passwordNumber Number of the password that should be changed.
     * @param newPassword The new password.
     * @return Operation success.
     * @see lockSectorPassword()
     */
    @Rpc
    public int writeSectorPassword(PasswordNumber passwordNumber, DataBuffer newPassword) {
        // The sector range check described above happens outside this Java method.
        return nativeWriteSectorPassword(readerHandle, jwrpTagHandlerId, passwordNumber, newPassword);
    }
    private native int nativeWriteSectorPassword(int readerHandle, int jwrpTagHandlerId, PasswordNumber passwordNumber, DataBuffer newPassword);
};
