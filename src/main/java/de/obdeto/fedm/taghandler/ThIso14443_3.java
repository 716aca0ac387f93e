/*
 * Extends ThIso14443_2 with two native calls, getProtocolInfo and halt, each forwarding the shared
 * handler ids and returning the native int result unchanged.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.ByteRef;

public class ThIso14443_3 extends ThIso14443_2{
	/**
	 * Both ByteRef arguments are marked RpcRefParam and handed to the native method, which can
	 * write the two values into them.
	 */
	@Rpc
	public int getProtocolInfo(final @RpcRefParam ByteRef protocolTeype, final @RpcRefParam ByteRef protoccolInfo) {
		return nativeGetProtocolInfo(readerHandle, jwrpTagHandlerId, protocolTeype, protoccolInfo);
	}

	private native int nativeGetProtocolInfo(final int readerHandle, final int jwrpTagHandlerId, final ByteRef protocolTeype, final ByteRef protoccolInfo);

	@Rpc
	public int halt() {
		return nativeHalt(readerHandle, jwrpTagHandlerId);
	}

	private native int nativeHalt(final int readerHandle, final int jwrpTagHandlerId);
}
