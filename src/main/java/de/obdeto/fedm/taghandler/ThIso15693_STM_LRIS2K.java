package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.types.DataBuffer;

/**
 * Tag handler class for ISO 15693 STM LRIS2K tags.
 */
public class ThIso15693_STM_LRIS2K extends ThIso15693_STM {

    /**
     * Set one kill password, 32 bits only once alterable and only effective after agitating the antenna field.
     * A kill password with the value <i>0x00000000</i> deactivates the check
     * of a kill password during the kill command.
     * @param killPassword The new kill password.
     * @return Operation success.
     * @see lockKill()
     * @see writeKill()
     */
    @Rpc
    public int kill(DataBuffer killPassword) {
        // The buffer is forwarded unchecked; the Javadoc expects a 32-bit value.
        return nativeKill(readerHandle, jwrpTagHandlerId, killPassword);
    }
    private native int nativeKill(int readerHandle, int jwrpTagHandlerId, DataBuffer killPassword);

    /**
     * Lock the kill password, write access and read access will now be blocked.
     * This operation is only once alterable. Locking it again during an alteration will cause undefined behaviour.
     * @param lockValue Value which specifies the lock status.
     * Each bit of the lock value represents one specific password:
     * <ul><li><c>Bit 0:</c> Lock 'Password_CFG'</li>
     * <li><c>Bit 1:</c> Lock 'Password1'</li>
     * <li><c>Bit 2:</c> Lock 'Password2'</li>
     * <li><c>Bit 3:</c> Lock 'Password3'</li>
     * <li><c>Bit 7:</c> Lock 'KillPassword'</li></ul>
     * @return Operation success.
     * @see kill()
     * @see writeKill()
     */
    @Rpc
    public int lockKill(byte lockValue) {
        // lockValue is a bit mask. For example, 0x81 locks Password_CFG (bit 0) and KillPassword
        // (bit 7). Masks with bit 7 set are negative as a Java byte, but they are still passed bit
        // for bit.
        return nativeLockKill(readerHandle, jwrpTagHandlerId, lockValue);
    }
    private native int nativeLockKill(int readerHandle, int jwrpTagHandlerId, byte lockValue);

    /**
     * Lock a user memory area of 1 kilobyte. This command can only be issued
     * using either 'Password_CFG' or after presenting 'Password1' which is valid for
     * memory area one.
     * @param address Number (= address) of the memory area to be locked.
     * <ul><li><c>Address 0:</c> Not allowed</li>
     * <li><c>Address 1:</c> Memory area 1</li></ul>
     * @param lockValue Value which specifies the locking status of the assigned memory area.
     * Each bit represents the lock operation of one block of the memory area:
     * <ul><li><c>Bit 0:</c> Lock bit 0</li>
     * <li><c>Bit 1:</c> Lock bit 1</li>
     * <li><c>Bit 2:</c> Lock bit 2</li>
     * <li>...</li>
     * <li><c>Bit 15:</c> Lock bit 15</li></ul>
     * @return Operation success.
     * @see lockPassword()
     * @see presentPassword()
     */
    @Rpc
    public int lockMemoryArea(long address, byte lockValue) {
        // address is passed without checking, even though the Javadoc forbids 0. A single byte can
        // hold only bits 0 to 7 of the 16 lock bits described above.
        return nativeLockMemoryArea(readerHandle, jwrpTagHandlerId, address, lockValue);
    }
    private native int nativeLockMemoryArea(int readerHandle, int jwrpTagHandlerId, long address, byte lockValue);

    /**
     * Each memory area can be secured against write operations through a different password.
     * After a memory area to be locked has been selected, the password of this memory area
     * must be transferred. The locking operation can only be executed when the selected
     * password is correct. After a successful lock operation this password becomes
     * invalid, so it is not possible to release this memory area anymore.
     * @param passwordNumber Password number of the password to be locked.
     * @param lockValue Lock value which specifies the lock status.
     * <ul><li><c>0x00:</c> Memory area remains/becomes released</li>
     * <li><c>0x01:</c> Memory area is locked</li>
     * <li><c>0x02:</c> Memory area remains/becomes locked</li>
     * <li><c>0x81:</c> Use secure mode mandatory</li>
     * <li><c>0xC1:</c> Memory area is locked. Communication only via secure mode is allowed (communication is still encrypted)</li>
     * <li><c>0xC2:</c> Memory area remains/becomes locked. Communication only via secure mode is allowed</li></ul>
     * @return Operation success.
     * @see lockMemoryArea()
     * @see presentPassword()
     */
    @Rpc
    public int lockPassword(PasswordNumber passwordNumber, byte lockValue) {
        // Values such as 0xC1 or 0xC2 need a (byte) cast in Java because they exceed 127. The
        // password must have been presented first, or the tag refuses the command.
        return nativeLockPassword(readerHandle, jwrpTagHandlerId, passwordNumber, lockValue);
    }
    private native int nativeLockPassword(int readerHandle, int jwrpTagHandlerId, PasswordNumber passwordNumber, byte lockValue);

    /**
     * Before every operation with passwords (change/lock/disable) the password itself has to be presented.
     * 'Password_CFG' is valid for all operations. Password1 is valid for memory area one.
     * Password2 and Password3 are valid for memory area two.
     * @param passwordNumber Password number of the password to present.
     * @param password 32 bit password.
     * @return Operation success.
     * @see lockMemoryArea()
     * @see lockPassword()
     */
    @Rpc
    public int presentPassword(PasswordNumber passwordNumber, DataBuffer password) {
        // Presenting a password opens the right for later lock or write calls; this method holds
        // no state about that in Java.
        return nativePresentPassword(readerHandle, jwrpTagHandlerId, passwordNumber, password);
    }
    private native int nativePresentPassword(int readerHandle, int jwrpTagHandlerId, PasswordNumber passwordNumber, DataBuffer password);

    /**
     * Set one kill password, 32 bits only once alterable and only effective after agitating the antenna field.
     * @param killPassword The new kill password.
     * @return Operation success.
     * @see lockKill()
     * @see writeKill()
     */
    @Rpc
    public int writeKill(DataBuffer killPassword) {
        // This uses its own native entry point, separate from kill(), although the Javadoc text is
        // the same.
        return nativeWriteKill(readerHandle, jwrpTagHandlerId, killPassword);
    }
    private native int nativeWriteKill(int readerHandle, int jwrpTagHandlerId, DataBuffer killPassword);

    /**
     * Write/overwrite a password, this will happen immediately.
     * This command can be executed using any of the following passwords:
     * <ul><li><c>Password_CFG:</c> All passwords can be changed.</li>
     * <li><c>Password1:</c> Changing Password1 is possible. Password2 and Password3 can only be changed using Password_CFG.</li>
     * <li><c>Password2 and Password3:</c> Changing Password2 / Password3 is possible if these passwords are valid.</li></ul>
     * @param passwordNumber Number of the password that should be changed.
     * @param newPassword The new password.
     * @return Operation success.
     * @see lockMemoryArea()
     * @see presentPassword()
     */
    @Rpc
    public int writePassword(PasswordNumber passwordNumber, DataBuffer newPassword) {
        // Which passwords can be changed depends on the password presented earlier, and that is
        // enforced by the tag, not here.
        return nativeWritePassword(readerHandle, jwrpTagHandlerId, passwordNumber, newPassword);
    }
    private native int nativeWritePassword(int readerHandle, int jwrpTagHandlerId, PasswordNumber passwordNumber, DataBuffer newPassword);
};
