/*
 * Adds combined AES/Crypto1 authentication and multi-block read and write to the MIFARE Plus
 * handler. Each method forwards its arguments after the reader handle and tag handler id to a
 * native method and returns that method's int result.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

public class ThIso14443_3_NXP_MifarePlusSL2 extends ThIso14443_3_NXP_MifarePlus {
    private native int nativeAesAndCrypto1Authenticate(
		int hReader,
		int hTag,
		long block,
		byte authMode,
		byte keyData1,
		byte keyData2);

    private native int nativeMultiBlockRead(
		int hReader,
		int hTag,
		long block,
		long cntBlocks,
		DataBuffer data);

    private native int nativeMultiBlockWrite(
		int hReader,
		int hTag,
		long block,
		long cntBlocks,
		DataBuffer data);

    @Rpc
	public int aesAndCrypto1Authenticate(long block, byte authMode, byte keyData1, byte keyData2) {
        return nativeAesAndCrypto1Authenticate(readerHandle, jwrpTagHandlerId, block, authMode, keyData1, keyData2);
    }

    /**
     * The caller's own DataBuffer object goes to the native method, so anything placed in it there
     * is visible to the caller after return.
     */
    @Rpc
	public int multiBlockRead(long block, long cntBlocks, @RpcRefParam DataBuffer dataBuffer) {
        return nativeMultiBlockRead(readerHandle, jwrpTagHandlerId, block, cntBlocks, dataBuffer);
    }

    @Rpc
	public int multiBlockWrite(long block, long cntBlocks, DataBuffer dataBuffer) {
        return nativeMultiBlockWrite(readerHandle, jwrpTagHandlerId, block, cntBlocks, dataBuffer);
    }
}
