/*
 * Forwards MIFARE Classic block authentication and value-block commands to native methods. Each
 * call puts the reader handle and tag handler id fields first, then the caller's arguments, and
 * returns the native int result unchanged.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso14443_3_NXP_MifareClassic extends ThIso14443_3 {
    /**
     * This overload takes the key as a long. Passing a byte[] key selects the overload below,
     * which calls a separately named native method.
     */
    @Rpc
	public int authenticate(long block, byte keyType, long key) {
        return nativeAuthenticate(readerHandle, jwrpTagHandlerId, block, keyType, key);
    }

    @Rpc
	public int authenticate(long block, byte keyType, byte[] key) {
        return nativeAuthenticateWithKey(readerHandle, jwrpTagHandlerId, block, keyType, key);
    }

    private native int nativeAuthenticate(
		int hReader, int hTag, long block, byte keyType, long key);

    private native int nativeAuthenticateWithKey(
		int hReader, int hTag, long block, byte keyType, byte[] key);

    private native int nativeValueCommand(
		int hReader, int hTag, byte command, long block, long value, long tmpBlock);

    @Rpc
	public int valueCommand(byte valueCommand, long block, long valueBlock, long tmpBlock) {
        return nativeValueCommand(readerHandle, jwrpTagHandlerId, valueCommand, block, valueBlock, tmpBlock);
    }
}
