/*
 * Handles Ultralight authentication with a single key byte and a version query. Each is forwarded,
 * with the reader handle and tag handler id, to a native method whose int result is returned.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

public class ThIso14443_3_NXP_MifareUltralight extends ThIso14443_3 {
    private native int nativeAuthenticate(int hReader, int hTag, byte keyData);

    private native int nativeGetVersion(int hReader, int hTag, DataBuffer dataBuffer);

    @Rpc
	public int authenticate(byte keyData) {
        return nativeAuthenticate(readerHandle, jwrpTagHandlerId, keyData);
    }

    @Rpc
	public int getVersion(@RpcRefParam DataBuffer dataBuffer) {
        return nativeGetVersion(readerHandle, jwrpTagHandlerId, dataBuffer);
    }
}
