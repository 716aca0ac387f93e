package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.ByteRef;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

/**
 * Tag handler class for ISO 15693 ST25DVxxK tags.
 */
public class ThIso15693_STM_ST25DVxxK extends ThIso15693_STM {

    /**
     * Pointer addresses in the dynamic configuration area.
     */
    public enum PointerAddress {

        /// GPO_CTRL_Dyn.
        GPO_CTRL_Dyn(0x0000),

        /// EH_CTRL_Dyn.
        EH_CTRL_Dyn(0x0002),

        /// MB_CTRL_Dyn.
        MB_CTRL_Dyn(0x000D);

        /**
         * This is the address in the dynamic configuration area, for example MB_CTRL_Dyn = 0x0D.
         * The enum object itself is what the native methods receive.
         */
        private final int value;

        private PointerAddress(int value) {
            this.value = value;
        }

        /**
         * Gets the enum with the specified value.
         * @param value The value.
         * @return The enum or <c>null</c> if not existing.
         */
        public static PointerAddress fromValue(int value) {
            // Lookup is by address. Undefined addresses, such as 0x0001, return null.
            for (PointerAddress v : PointerAddress.values()) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return null;
        }

        /**
         * Gets the value of the enum.
         * @return The value.
         */
        public int getValue() {
            return value;
        }
    };

    /**
     * Configure the GPO states by input data.
     * @param controlByte Control byte, see field enumeration for details.
     * <ul><li><c>Bit 0:</c> The RF user can enable (=1) or disable (=0) the GPO</li>
     * <li><c>Bit 1:</c> Logical functioning of the GPO:<ul><li><c>0:</c> The GPO is active in low state</li>
     * <li><c>1:</c> The GPO is active in high state (open drain approach)</li></ul></li>
     * <li><c>Bit 2:</c> The end of command interruption, when activated (=1), generates a pulse on the GPO</li>
     * <li><c>Bit 3:</c> The end of write interruption, when activated (=1), generates a pulse on the GPO</li>
     * <li><c>Bit 4:</c> The field change detection, when activated (=1), generates a pulse on the GPO</li>
     * <li><c>Bit 5:</c> The RF user interruption (using STAYQUIET command) generates a pulse on the GPO</li>
     * <li><c>Bit 6:</c> The RF busy status appears as a pulse on the GPO</li>
     * <li><c>Bit 7:</c> The interruption by pulse uses:<ul><li><c>0:</c> A short pulse</li>
     * <li><c>1:</c> A long pulse (more than 9.44 ms)</li></ul></li></ul>
     * @return Operation success.
     * @see readDynCfg()
     * @see writeDynCfg()
     */
    @Rpc
    public int manageGpo(byte controlByte) {
        // Bit 7 selects the pulse length. Setting it makes the byte negative in Java, which still
        // carries the intended bits.
        return nativeManageGpo(readerHandle, jwrpTagHandlerId, controlByte);
    }
    private native int nativeManageGpo(int readerHandle, int jwrpTagHandlerId, byte controlByte);

    /**
     * Present an I2C password and enable the I2C security session during the current session.
     * @param passwordNumber I2C password number to be presented ('Password1', 'Password2', 'Password3').
     * Password_CFG cannot be used with this command although it is logically handled as password number 0.
     * @param password I2C password to be presented (64-bit vectors made up of eight bytes).
     * @return Operation success.
     * @see writePassword()
     */
    @Rpc
    public int presentPassword(PasswordNumber passwordNumber, DataBuffer password) {
        // The password is 8 bytes, not the 4 used by the STM variants. Password_CFG is documented
        // as not allowed, but it is not rejected here.
        return nativePresentPassword(readerHandle, jwrpTagHandlerId, passwordNumber, password);
    }
    private native int nativePresentPassword(int readerHandle, int jwrpTagHandlerId, PasswordNumber passwordNumber, DataBuffer password);

    /**
     * Read one or several ST25DV static system configuration bytes.
     * @param addr Address of the static byte to be read.
     * @param configByte Output Read EH mode, RF sleep mode, RF enable/disable status and Lock CCFile bit status.
     * Default is <c>0x00</c> (EH mode and RF sleep mode are disabled, RF commands are enabled, EOF is generated, CCFile is writable).
     * @return Operation success.
     * @see writeCfg()
     */
    @Rpc
    public int readCfg(byte addr, @RpcRefParam ByteRef configByte) {
        // addr is a raw byte, unlike readDynCfg, which is limited to the PointerAddress constants.
        return nativeReadCfg(readerHandle, jwrpTagHandlerId, addr, configByte);
    }
    private native int nativeReadCfg(int readerHandle, int jwrpTagHandlerId, byte addr, ByteRef configByte);

    /**
     * Read one or several ST25DV dynamic system configuration bytes.
     * @param addr Address of the status byte to be read.
     * @param configByte Output One or several of the following depending on the @p{addr} value:
     * <ul><li><c>GPO_CTRL_Dyn:</c> Provides the Dyn_GPO control byte, see GPO section.</li>
     * <li><c>EH_CTRL_Dyn:</c> Provides the EH_CTRL control byte, see EH section.</li>
     * <li><c>MB_CTRL_Dyn:</c> Provides the Mailbox control byte. Bit 0: 1 if mailbox is enabled, 0 if mailbox is disabled.
     * Bit 1: 1 if message is present, 0 if message is not present. Bit 2: reserved. Bit 3: 1 if mailbox is enable from RF,
     * 0 if mailbox is disable from RF.</li></ul>
     * @return Operation success.
     * @see writeDynCfg()
     */
    @Rpc
    public int readDynCfg(PointerAddress addr, @RpcRefParam ByteRef configByte) {
        return nativeReadDynCfg(readerHandle, jwrpTagHandlerId, addr, configByte);
    }
    private native int nativeReadDynCfg(int readerHandle, int jwrpTagHandlerId, PointerAddress addr, ByteRef configByte);

    /**
     * Read a portion of the mailbox message.
     * @param messageLength Number of bytes to be read.
     * @param startIndex Start address within message block to be read. Address range is from 0 up to current MsgLength minus one.
     * @param messagePortion Output 1 and up to 256 bytes of the message content.
     * @return Operation success.
     * @see readMBMsgLength()
     * @see writeMBMsg()
     */
    @Rpc
    public int readMBMsg(byte messageLength, long startIndex, @RpcRefParam DataBuffer messagePortion) {
        // messageLength is a signed byte, so lengths above 127 must be passed through a cast.
        // startIndex must be less than the length from readMBMsgLength.
        return nativeReadMBMsg(readerHandle, jwrpTagHandlerId, messageLength, startIndex, messagePortion);
    }
    private native int nativeReadMBMsg(int readerHandle, int jwrpTagHandlerId, byte messageLength, long startIndex, DataBuffer messagePortion);

    /**
     * Provide the current mailbox message size.
     * @param messageLength Output for the current message length.
     * Value is <c>0x00</c> when the mailbox is disabled or when no message is present, reset as <c>0x00</c> by POR.
     * @return Operation success.
     * @see readMBMsg()
     * @see writeMBMsg()
     */
    @Rpc
    public int readMBMsgLength(@RpcRefParam LongRef messageLength) {
        // A result of 0 means the mailbox is disabled or empty; callers should check for 0 before
        // calling readMBMsg.
        return nativeReadMBMsgLength(readerHandle, jwrpTagHandlerId, messageLength);
    }
    private native int nativeReadMBMsgLength(int readerHandle, int jwrpTagHandlerId, LongRef messageLength);

    /**
     * Set the response delay time before sending the response.
     * @param delay The delay time.
     */
    @Rpc
    public void setCommandResponseDelay(long delay) {
        // This is the only method here with no result code, so a failure cannot be seen by the
        // caller.
        nativeSetCommandResponseDelay(readerHandle, jwrpTagHandlerId, delay);
    }
    private native void nativeSetCommandResponseDelay(int readerHandle, int jwrpTagHandlerId, long delay);

    /**
     * Configure one or several of the ST25DV static system configuration bytes.
     * @param addr Address of the static byte to be configured.
     * @param configByte Configuration byte to write.
     * @return Operation success.
     * @see readCfg()
     */
    @Rpc
    public int writeCfg(byte addr, byte configByte) {
        return nativeWriteCfg(readerHandle, jwrpTagHandlerId, addr, configByte);
    }
    private native int nativeWriteCfg(int readerHandle, int jwrpTagHandlerId, byte addr, byte configByte);

    /**
     * Configure one or several of the ST25DV dynamic system configuration bytes.
     * @param addr Address of the dynamic byte to be configured.
     * @param configByte Configuration byte to write, depending on the @p{addr} value:
     * <ul><li><c>GPO_CTRL_Dyn:</c> The Dyn_GPO control byte, see GPO section.</li>
     * <li><c>EH_CTRL_Dyn:</c> The EH_CTRL control byte, see EH section.</li>
     * <li><c>MB_CTRL_Dyn:</c> The Mailbox control byte.</li></ul>
     * @return Operation success.
     * @see readDynCfg()
     */
    @Rpc
    public int writeDynCfg(PointerAddress addr, byte configByte) {
        // Only the three PointerAddress values can be targeted by this method.
        return nativeWriteDynCfg(readerHandle, jwrpTagHandlerId, addr, configByte);
    }
    private native int nativeWriteDynCfg(int readerHandle, int jwrpTagHandlerId, PointerAddress addr, byte configByte);

    /**
     * Write a message in the ST25DV mailbox.
     * @param message Message to be written.
     * @return Operation success.
     * @see readMBMsg()
     * @see readMBMsgLength()
     */
    @Rpc
    public int writeMBMsg(DataBuffer message) {
        // The message size is not checked in Java.
        return nativeWriteMBMsg(readerHandle, jwrpTagHandlerId, message);
    }
    private native int nativeWriteMBMsg(int readerHandle, int jwrpTagHandlerId, DataBuffer message);

    /**
     * Write an I2C password in the ST25DV secure sessions area.
     * @param passwordNumber I2C password number to be written ('Password1', 'Password2', 'Password3').
     * 'Password_CFG' cannot be written using this command.
     * @param password I2C password to be written.
     * @return Operation success.
     * @see presentPassword()
     */
    @Rpc
    public int writePassword(PasswordNumber passwordNumber, DataBuffer password) {
        // Password_CFG is documented as not writable, but the enum value is forwarded without
        // rejection.
        return nativeWritePassword(readerHandle, jwrpTagHandlerId, passwordNumber, password);
    }
    private native int nativeWritePassword(int readerHandle, int jwrpTagHandlerId, PasswordNumber passwordNumber, DataBuffer password);
};
