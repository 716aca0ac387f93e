/*
 * Adds EPC Class 1 Gen 2 operations to the ThBase handler, forwarding each one with the shared
 * handler ids to a private native method. Memory banks and lock actions go to the natives as Bank
 * and LockParam enum objects, not as their int codes. Many operations take a trailing tid buffer,
 * and their shorter overloads pass null for it. Only the full forms carry the Rpc marker.
 * readMultipleBlocks and writeMultipleBlocks here are overloads taking a Bank, so the ThBase
 * versions can still be called.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.types.DataBuffer;

public class ThEpcClass1Gen2 extends ThBase {
	/**
	 * Each constant holds its numeric bank code, which getValue returns; fromValue maps a code
	 * back to a constant.
	 */
	public enum Bank {
		Reserved(0x00),
		Epc(0x01),
		Tid(0x02),
		User(0x03)
		;

		/**
		 * values() returns a new array on every call, so it is copied once here and reused by each
		 * fromValue lookup.
		 */
		final private static Bank[] values = Bank.values();
		/**
		 * Linear search over the four constants: fromValue(2) returns Tid, while fromValue(4) or
		 * any negative code matches nothing.
		 */
		public static Bank fromValue(final int value) {
			for (final Bank t : values) {
				if (t.getValue() == value)
					return t;
			}

			// Unknown codes give null rather than an exception, so callers must check before
			// calling getValue on the result.
			return null;
		}

		final private int value;
		public int getValue() { return value; }

		Bank(final int v) { value = v; }
	}
	/**
	 * Lock actions with their codes; fromValue works like Bank's, e.g. fromValue(0x22) gives Lock
	 * and fromValue(0x21) gives null.
	 */
	public enum LockParam {
		Unchanged(0x00),
		Unlock(0x20),
		UnlockPermanently(0x31),
		Lock(0x22),
		LockPermanently(0x33)
		;

		/**
		 * Cached for the same reason as Bank.values: it avoids a new array on every lookup.
		 */
		final private static LockParam[] values = LockParam.values();
		public static LockParam fromValue(final int value) {
			for (final LockParam t : values) {
				if (t.getValue() == value)
					return t;
			}

			return null;
		}

		final private int value;
		public int getValue() { return value; }

		LockParam(final int v) { value = v; }
	}
	/**
	 * rndB and tid are handed over as given, while eprc is marked RpcRefParam so the native method
	 * can write into it; the int result is returned unchanged.
	 */
	@Rpc
	public int authenticate(final byte lengthMSI, final byte lengthMTI, final byte controlSRI, final DataBuffer rndB, final @RpcRefParam DataBuffer eprc, final DataBuffer tid) {
		return nativeAuthenticate(readerHandle, jwrpTagHandlerId, lengthMSI, lengthMTI, controlSRI, rndB, eprc, tid);
	}
		/**
		 * Same call with tid set to null; it has no Rpc marker.
		 */
		public int authenticate(final byte lengthMSI, final byte lengthMTI, final byte controlSRI, final DataBuffer rndB, final @RpcRefParam DataBuffer eprc){ return authenticate(lengthMSI, lengthMTI, controlSRI, rndB, eprc, null); }

	/**
	 * bank goes to the native as the enum object; wordPtr, blockRange and mask pass through
	 * unchanged, and tid may be null.
	 */
	@Rpc
	public int blockPermalock(final Bank bank, final long wordPtr, final long blockRange, final DataBuffer mask, final DataBuffer tid) {
		return nativeBlockPermalock(readerHandle, jwrpTagHandlerId, bank, wordPtr, blockRange, mask, tid);
	}
		/**
		 * Short form that passes null as tid.
		 */
		public int blockPermalock(final Bank bank, final long wordPtr, final long blockRange, final DataBuffer mask){ return blockPermalock(bank, wordPtr, blockRange, mask, null); }

	/**
	 * Has no tid variant; message and the three byte settings go to the native as given.
	 */
	@Rpc
	public int challenge(final byte lengthMSI, final byte lengthMTI, final byte controlSRI, final DataBuffer message) {
		return nativeChallenge(readerHandle, jwrpTagHandlerId, lengthMSI, lengthMTI, controlSRI, message);
	}
	@Rpc
	public String epcToHexString() {
		return nativeEpcToHexString(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public int extendedProtocolControlW1(
	) {
		return nativeExtendedProtocolControlW1(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public boolean isEpcAndTid() {
		return nativeIsEpcAndTid(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public boolean isExtendedProtocolControlW1() {
		return nativeIsExtendedProtocolControlW1(readerHandle, jwrpTagHandlerId);
	}
	/**
	 * The three flags and the password buffer pass straight through; the int result comes back
	 * unchanged.
	 */
	@Rpc
	public int kill(final boolean usePC, final boolean useExtPC, final boolean verify, final DataBuffer password) {
		return nativeKill(readerHandle, jwrpTagHandlerId, usePC, useExtPC, verify, password);
	}
	/**
	 * One LockParam for each of the five areas, in this order: killPwd, accessPwd, epcMem, tidMem,
	 * userMem. Passing Unchanged leaves that slot's code at 0x00. accessPassword arrives at the
	 * native as its password parameter.
	 */
	@Rpc
	public int lock(
		final LockParam killPwd,
		final LockParam accessPwd,
		final LockParam epcMem,
		final LockParam tidMem,
		final LockParam userMem,
		final DataBuffer accessPassword
	) {
		return nativeLock(readerHandle, jwrpTagHandlerId, killPwd, accessPwd, epcMem, tidMem, userMem, accessPassword);
	}
	@Rpc
	public int maskDesignerID() {
		return nativeMaskDesignerID(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public String maskDesignerName() {
		return nativeMaskDesignerName(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public int protocolControl() {
		return nativeProtocolControl(readerHandle, jwrpTagHandlerId);
	}
	/**
	 * Byte-addressed read into eprc, which is marked RpcRefParam so the native method can fill it;
	 * tid is an optional extra buffer.
	 */
	@Rpc
	public int readBuffer(final long startByteAddress, final long byteLength, final @RpcRefParam DataBuffer eprc, final DataBuffer tid) {
		return nativeReadBuffer(readerHandle, jwrpTagHandlerId, startByteAddress, byteLength, eprc, tid);
	}
		/**
		 * Short form with tid set to null.
		 */
		public int readBuffer(final long startByteAddress, final long byteLength, final @RpcRefParam DataBuffer eprc){ return readBuffer(startByteAddress, byteLength, eprc, null); }

	/**
	 * Reads the whole bank named by the enum into data; data is marked RpcRefParam so the native
	 * can fill it.
	 */
	@Rpc
	public int readCompleteBank(final Bank bank, final @RpcRefParam DataBuffer data, final DataBuffer tid) {
		return nativeReadCompleteBank(readerHandle, jwrpTagHandlerId, bank, data, tid);
	}
		public int readCompleteBank(final Bank bank, final @RpcRefParam DataBuffer data){ return readCompleteBank(bank, data, null); }

	/**
	 * Overloads the ThBase method rather than overriding it: here blockSize is a DataBuffer
	 * instead of a LongRef and a Bank comes first, so both versions can be called on this type.
	 */
	@Rpc
	public int readMultipleBlocks(final Bank bank, final long startBlockAddress, final long blocks, final @RpcRefParam DataBuffer blockSize, final DataBuffer blockStatus) {
		return nativeReadMultipleBlocks(readerHandle, jwrpTagHandlerId, bank, startBlockAddress, blocks, blockSize, blockStatus);
	}
		/**
		 * Short form with blockStatus set to null, which here fills the slot the tid buffer takes
		 * elsewhere.
		 */
		public int readMultipleBlocks(final Bank bank, final long startBlockAddress, final long blocks, final @RpcRefParam DataBuffer blockSize){ return readMultipleBlocks(bank, startBlockAddress, blocks, blockSize, null); }

	/**
	 * wordStartAddress and wordSize give the range; blockData, marked RpcRefParam, is where the
	 * native can write the result.
	 */
	@Rpc
	public int readPermalockStatus(final Bank bank, final long wordStartAddress, final long wordSize, final @RpcRefParam DataBuffer blockData, final DataBuffer tid) {
		return nativeReadPermalockStatus(readerHandle, jwrpTagHandlerId, bank, wordStartAddress, wordSize, blockData, tid);
	}
		/**
		 * Short form that passes null as tid.
		 */
		public int readPermalockStatus(final Bank bank, final long wordStartAddress, final long wordSize, final @RpcRefParam DataBuffer blockData){ return readPermalockStatus(bank, wordStartAddress, wordSize, blockData, null); }

	/**
	 * target and action are raw bytes, not enums; bank, pointer, maskBitLength and mask pass to
	 * the native in the same order.
	 */
	@Rpc
	public int select(
		final byte target,
		final byte action,
		final Bank bank,
		final long pointer,
		final long maskBitLength,
		final DataBuffer mask
	) {
		return nativeSelect(readerHandle, jwrpTagHandlerId, target, action, bank, pointer, maskBitLength, mask);
	}
	@Rpc
	public int tagModelNumber() {
		return nativeTagModelNumber(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public String tidToHexString() {
		return nativeTidToHexString(readerHandle, jwrpTagHandlerId);
	}
	/**
	 * untracedEpcMode is an int while the other two settings are bytes; tid may be null.
	 */
	@Rpc
	public int untraceable(final byte selectedProfileSc1, final int untracedEpcMode, final byte untracedRange, final DataBuffer tid) {
		return nativeUntraceable(readerHandle, jwrpTagHandlerId, selectedProfileSc1, untracedEpcMode, untracedRange, tid);
	}
		/**
		 * Short form that passes null as tid.
		 */
		public int untraceable(final byte selectedProfileSc1, final int untracedEpcMode, final byte untracedRange){ return untraceable(selectedProfileSc1, untracedEpcMode, untracedRange, null); }

	/**
	 * newEpc and the optional tid go to the native as given; neither is marked RpcRefParam.
	 */
	@Rpc
	public int writeEPC(final DataBuffer newEpc, final DataBuffer tid) {
		return nativeWriteEPC(readerHandle, jwrpTagHandlerId, newEpc, tid);
	}
		/**
		 * Short form that passes null as tid.
		 */
		public int writeEPC(final DataBuffer newEpc){ return writeEPC(newEpc, null); }

	/**
	 * Overload of the ThBase writeMultipleBlocks taking a Bank and a DataBuffer in place of the
	 * single long value.
	 */
	@Rpc
	public int writeMultipleBlocks(final Bank bank, final long startBlockAddress, final long blocks, final DataBuffer blockSize, final DataBuffer blockStatus) {
		return nativeWriteMultipleBlocks(readerHandle, jwrpTagHandlerId, bank, startBlockAddress, blocks, blockSize, blockStatus);
	}
		/**
		 * Short form with blockStatus set to null.
		 */
		public int writeMultipleBlocks(final Bank bank, final long startBlockAddress, final long blocks, final DataBuffer blockSize){ return writeMultipleBlocks(bank, startBlockAddress, blocks, blockSize, null); }

	/**
	 * The parameter order of each native follows its public method after the two ids; enums arrive
	 * as objects, so the native side reads them itself.
	 */
	private native int nativeAuthenticate(int readerHandle, int jwrpTagHandlerId, byte lengthMSI, byte lengthMTI, byte controlSRI, DataBuffer rndB, DataBuffer eprc, DataBuffer tid);
	private native int nativeBlockPermalock(int readerHandle, int jwrpTagHandlerId, Bank bank, long wordPtr, long blockRange, DataBuffer mask, DataBuffer tid);
	private native int nativeChallenge(int readerHandle, int jwrpTagHandlerId, byte lengthMSI, byte lengthMTI, byte controlSRI, DataBuffer message);
	private native String nativeEpcToHexString(int readerHandle, int jwrpTagHandlerId);
	private native int nativeExtendedProtocolControlW1(int readerHandle, int jwrpTagHandlerId);
	private native boolean nativeIsEpcAndTid(int readerHandle, int jwrpTagHandlerId);
	private native boolean nativeIsExtendedProtocolControlW1(int readerHandle, int jwrpTagHandlerId);
	private native int nativeKill(int readerHandle, int jwrpTagHandlerId, boolean usePC, boolean useExtPC, boolean verify, DataBuffer password);
	private native int nativeLock(int readerHandle, int jwrpTagHandlerId, LockParam killPwd, LockParam accessPwd, LockParam epcMem, LockParam tidMem, LockParam userMem, DataBuffer password);
	private native int nativeMaskDesignerID(int readerHandle, int jwrpTagHandlerId);
	private native String nativeMaskDesignerName(int readerHandle, int jwrpTagHandlerId);
	private native int nativeProtocolControl(int readerHandle, int jwrpTagHandlerId);
	private native int nativeReadBuffer(int readerHandle, int jwrpTagHandlerId, long startByteAddress, long byteLength, DataBuffer eprc, DataBuffer tid);
	private native int nativeReadCompleteBank(int readerHandle, int jwrpTagHandlerId, Bank bank, DataBuffer data, DataBuffer tid);
	private native int nativeReadMultipleBlocks(int readerHandle, int jwrpTagHandlerId, Bank bank, long startBlockAddress, long blocks, DataBuffer blockSize, DataBuffer blockStatus);
	private native int nativeReadPermalockStatus(int readerHandle, int jwrpTagHandlerId, Bank bank, long wordStartAddress, long wordSize, DataBuffer blockData, DataBuffer tid);
	private native int nativeSelect(int readerHandle, int jwrpTagHandlerId, byte target, byte action, Bank bank, long pointer, long maskBitLength, DataBuffer mask);
	private native int nativeTagModelNumber(int readerHandle, int jwrpTagHandlerId);
	private native String nativeTidToHexString(int readerHandle, int jwrpTagHandlerId);
	private native int nativeUntraceable(int readerHandle, int jwrpTagHandlerId, byte selectedProfileSc1, int untracedEpcMode, byte untracedRange, DataBuffer tid);
	private native int nativeWriteEPC(int readerHandle, int jwrpTagHandlerId, DataBuffer newEpc, DataBuffer tid);
	private native int nativeWriteMultipleBlocks(int readerHandle, int jwrpTagHandlerId, Bank bank, long startBlockAddress, long blocks, DataBuffer blockSize, DataBuffer blockStatus);
}
