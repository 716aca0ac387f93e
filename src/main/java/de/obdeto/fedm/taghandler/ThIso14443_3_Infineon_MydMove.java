/*
 * Adds block-level operations to ThIso14443_3, each forwarding the handler ids and its arguments
 * to a private native method and returning the int result unchanged. Only the reads and decrement
 * mark an argument RpcRefParam, so only those hand the native a caller object meant to receive
 * output. The write and setup calls just pass their buffers through.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

public class ThIso14443_3_Infineon_MydMove extends ThIso14443_3{
	@Rpc
	public int access(
		final DataBuffer accessRights
		) {
		return nativeAccess(readerHandle, jwrpTagHandlerId, accessRights);
	}

	private native int nativeAccess(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final DataBuffer accessRights
		);

	/**
	 * Takes one block number and a buffer, the same argument shape as write1Block, but calls a
	 * different native method.
	 */
	@Rpc
	public int compatibilityWriteCmd(
		final long blockNumber,
		final DataBuffer blockData
		) {
		return nativeCompatibilityWriteCmd(readerHandle, jwrpTagHandlerId, blockNumber, blockData);
	}

	private native int nativeCompatibilityWriteCmd(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final long blockNumber,
		final DataBuffer blockData
	);

	/**
	 * value is marked RpcRefParam, so the caller's LongRef goes to the native, which can both read
	 * it and write the result back into it.
	 */
	@Rpc
	public int decrement(
		final @RpcRefParam LongRef value
		) {
		return nativeDecrement(readerHandle, jwrpTagHandlerId, value);
	}

	private native int nativeDecrement(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final LongRef value
	);

	/**
	 * blockData is marked RpcRefParam so the native method can fill it from StartBlockNumber
	 * onwards; read4Blocks works the same way.
	 */
	@Rpc
	public int read2Blocks(
		final long StartBlockNumber,
		final @RpcRefParam DataBuffer blockData
		) {
		return nativeRead2Blocks(readerHandle, jwrpTagHandlerId, StartBlockNumber, blockData);
	}

		private native int nativeRead2Blocks(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final long StartBlockNumber,
		final DataBuffer blockData
	);

	@Rpc
	public int read4Blocks(
		final long StartBlockNumber,
		final @RpcRefParam DataBuffer blockData
		) {
		return nativeRead4Blocks(readerHandle, jwrpTagHandlerId, StartBlockNumber, blockData);
	}

		private native int nativeRead4Blocks(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final long StartBlockNumber,
		final DataBuffer blockData
	);

	/**
	 * The buffer goes to the native unchanged; nothing here checks its length.
	 */
	@Rpc
	public int setPassword(
		final DataBuffer passwordSetAnd0
		) {
		return nativeSetPassword(readerHandle, jwrpTagHandlerId, passwordSetAnd0);
	}

	private native int nativeSetPassword(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final DataBuffer passwordSetAnd0
	);

	/**
	 * Single-block write; write2Blocks takes the same arguments but calls its own native method.
	 */
	@Rpc
	public int write1Block(
		final long blockNumber,
		final DataBuffer blockData
		) {
		return nativeWrite1Block(readerHandle, jwrpTagHandlerId, blockNumber, blockData);
	}

	private native int nativeWrite1Block(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final long blockNumber,
		final DataBuffer blockData
	);

	@Rpc
	public int write2Blocks(
		final long StartBlockNumber,
		final DataBuffer blockData
		) {
		return nativeWrite2Blocks(readerHandle, jwrpTagHandlerId, StartBlockNumber, blockData);
	}

		private native int nativeWrite2Blocks(
		final int readerHandle,
		final int jwrpTagHandlerId,
		final long StartBlockNumber,
		final DataBuffer blockData
	);
}
