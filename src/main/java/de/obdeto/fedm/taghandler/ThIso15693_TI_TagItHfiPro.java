package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.types.DataBuffer;

/**
 * Tag handler class for ISO 15693 TI tags with TagIt HF-I Pro.
 */
public class ThIso15693_TI_TagItHfiPro extends ThIso15693_TI {

    /**
     * Write a tag's kill password.
     * @param password Contains the kill password.
     * @return Operation success.
     */
    @Rpc
    public int kill(DataBuffer password) {
        // The password buffer is forwarded unchecked.
        return nativeKill(readerHandle, jwrpTagHandlerId, password);
    }
    private native int nativeKill(int readerHandle, int jwrpTagHandlerId, DataBuffer password);

    /**
     * Write a single memory block a secured state.
     * @param password Contains the password.
     * @param blocKNo Block number.
     * @param block Data of the block.
     * @return Operation success.
     */
    @Rpc
    public int writeSingleBlockPwd(DataBuffer password, long blocKNo, DataBuffer block) {
        // The password is sent with the write; its length and the block number are not validated
        // in Java.
        return nativeWriteSingleBlockPwd(readerHandle, jwrpTagHandlerId, password, blocKNo, block);
    }
    private native int nativeWriteSingleBlockPwd(int readerHandle, int jwrpTagHandlerId, DataBuffer password, long blocKNo, DataBuffer block);
};
