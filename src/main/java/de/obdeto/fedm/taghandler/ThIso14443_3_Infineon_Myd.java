/*
 * Adds one authentication call to ThIso14443_3 that forwards block number, mode, reset flag and
 * key to native code.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;

public class ThIso14443_3_Infineon_Myd extends ThIso14443_3{
	/**
	 * key is passed as a long and resetAuth as a boolean; the native int result is returned
	 * unchanged.
	 */
	@Rpc
	public int authentication(
		final long blockNumber,
		final long authenticationMode,
		final boolean resetAuth,
		final long key
		) {
		return nativeAuthentication(readerHandle, jwrpTagHandlerId, blockNumber, authenticationMode, resetAuth, key);
	}

	private native int nativeAuthentication(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final long blockNumber,
		final long authenticationMode,
		final boolean resetAuth,
		final long key
		);
}
