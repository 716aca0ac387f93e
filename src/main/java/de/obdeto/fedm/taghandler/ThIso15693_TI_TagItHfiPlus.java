package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.types.DataBuffer;

/**
 * Tag handler class for ISO 15693 TI tags with TagIt HF-I Plus.
 */
public class ThIso15693_TI_TagItHfiPlus extends ThIso15693_TI {

    /**
     * Lock 2 blocks.
     * @param rOff RO bit = 1 for all 4 blocks.
     * @return Operation success.
     */
    @Rpc
    public int lock2Blocks(long rOff) {
        // rOff is passed through as a long, without validation.
        return nativeLock2Blocks(readerHandle, jwrpTagHandlerId, rOff);
    }
    private native int nativeLock2Blocks(int readerHandle, int jwrpTagHandlerId, long rOff);

    /**
     * Write 2 blocks.
     * @param rOff RO bit = 1 for all 4 blocks.
     * @param blockNo1 Block number for the following two data fields.
     * @param block1 Data to the given block number.
     * @param block2 Data to the given block number + 1.
     * @return Operation success.
     */
    @Rpc
    public int write2Blocks(long rOff, long blockNo1, DataBuffer block1, DataBuffer block2) {
        // block1 goes to blockNo1 and block2 goes to blockNo1 + 1. For example, blockNo1 = 4
        // writes blocks 4 and 5.
        return nativeWrite2Blocks(readerHandle, jwrpTagHandlerId, rOff, blockNo1, block1, block2);
    }
    private native int nativeWrite2Blocks(int readerHandle, int jwrpTagHandlerId, long rOff, long blockNo1, DataBuffer block1, DataBuffer block2);
};
