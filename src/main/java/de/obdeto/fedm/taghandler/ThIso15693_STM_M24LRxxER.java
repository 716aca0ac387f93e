package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.ByteRef;

/**
 * Tag handler class for ISO 15693 STM M24LRxxER tags.
 */
public class ThIso15693_STM_M24LRxxER extends ThIso15693_STM_M24LR64R {

    /**
     * Check presence of the energy harvesting power source and state of the energy harvesting command.
     * @param eHStatus Output for status of EHEN bit.
     * <ul><li><c>0x08:</c> EHMODE poll pattern sent by the reader is detected</li>
     * <li><c>0x40:</c> EHEN bit is set to 1</li></ul>
     * @return Operation success.
     */
    @Rpc
    public int checkEHEn(@RpcRefParam ByteRef eHStatus) {
        // Callers should test the returned byte with a mask, such as 0x08 or 0x40, because both
        // bits can be set at once.
        return nativeCheckEHEn(readerHandle, jwrpTagHandlerId, eHStatus);
    }
    private native int nativeCheckEHEn(int readerHandle, int jwrpTagHandlerId, ByteRef eHStatus);

    /**
     * Read content of the configuration byte.
     * @param configByte Output for the configuration byte.
     * @return Operation success.
     * @see writeEHCfg()
     * @see writeDOCfg()
     */
    @Rpc
    public int readCfg(@RpcRefParam ByteRef configByte) {
        // This hides the inherited overload shape: unlike the ST25DV readCfg, it takes no address.
        return nativeReadCfg(readerHandle, jwrpTagHandlerId, configByte);
    }
    private native int nativeReadCfg(int readerHandle, int jwrpTagHandlerId, ByteRef configByte);

    /**
     * Set enable bit to enable EH structure resetting (valid in EH mode only).
     * @param enable Enable or disable the EHRSTEN bit:
     * <ul><li><c>False:</c> EHRSTEN bit disabled, tag structure will not be reset.</li>
     * <li><c>True:</c> EHRSTEN bit is set to one(default).</li></ul>
     * @return Operation success.
     */
    @Rpc
    public int setRstEHEn(boolean enable) {
        // The Javadoc says this is effective in EH mode only; the flag is passed without any mode
        // check.
        return nativeSetRstEHEn(readerHandle, jwrpTagHandlerId, enable);
    }
    private native int nativeSetRstEHEn(int readerHandle, int jwrpTagHandlerId, boolean enable);

    /**
     * Change the value of the RF_Disable bit in the static configuration register.
     * <i>Note:</i>
     * The name "D" is used for addressing the dis-/enable command.
     * @param enableRF Status of the RF_Disable bit in the static configuration register:
     * <ul><li><c>False:</c> RF interface disabled</li>
     * <li><c>True:</c> RF interface enabled (Default)</li></ul>
     * @return Operation success.
     */
    @Rpc
    public int writeDOCfg(boolean enableRF) {
        // true means RF is enabled, even though the underlying bit is named RF_Disable.
        return nativeWriteDOCfg(readerHandle, jwrpTagHandlerId, enableRF);
    }
    private native int nativeWriteDOCfg(int readerHandle, int jwrpTagHandlerId, boolean enableRF);

    /**
     * Change the value of the EHENmod bit in the static configuration register.
     * <i>Note:</i>
     * The name "E" is used for addressing the enable command.
     * @param status Status of the configuration byte (EHEN bit):
     * <ul><li><c>0x00:</c> EHMODE disabled (Default)</li>
     * <li><c>0x01:</c> EHMODE enabled</li></ul>
     * @return Operation success.
     */
    @Rpc
    public int writeEHCfg(byte status) {
        // Only 0x00 and 0x01 are documented, but any byte is forwarded.
        return nativeWriteEHCfg(readerHandle, jwrpTagHandlerId, status);
    }
    private native int nativeWriteEHCfg(int readerHandle, int jwrpTagHandlerId, byte status);
};
