/*
 * Adds four one-byte getters to ThIso14443_3, each forwarding the handler ids to its own native
 * method. A Java byte is signed, so codes above 0x7F come back negative; use value & 0xFF to read
 * them unsigned.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso14443_3_ASK_CTx extends ThIso14443_3 {
	@Rpc
	public byte appCode() {
		return nativeAppCode(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public byte embedderCode() {
		return nativeEmbedderCode(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public byte fabCode() {
		return nativeFabCode(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public byte productCode() {
		return nativeProductCode(readerHandle, jwrpTagHandlerId);
	}
	private native byte nativeAppCode(int readerHandle, int jwrpTagHandlerId);
	private native byte nativeEmbedderCode(int readerHandle, int jwrpTagHandlerId);
	private native byte nativeFabCode(int readerHandle, int jwrpTagHandlerId);
	private native byte nativeProductCode(int readerHandle, int jwrpTagHandlerId);
}
