/*
 * Wraps a tag handler held in native code. Each public method passes the protected readerHandle
 * and jwrpTagHandlerId pair, plus its own arguments, to a matching private native method and
 * returns that result unchanged. Every public method carries the Rpc marker, and close also
 * carries RpcInstanceDestructor. The class is abstract and AutoCloseable, so try-with-resources
 * calls close, which hands both ids to nativeClose.
 */
package de.obdeto.fedm.taghandler;

import de.obdeto.fedm.Rpc;
import de.obdeto.fedm.RpcInstanceDestructor;
import de.obdeto.fedm.RpcRefParam;
import de.obdeto.fedm.RssiItem;
import de.obdeto.fedm.types.DataBuffer;
import de.obdeto.fedm.types.LongRef;

import java.util.LinkedList;
import java.util.List;

public abstract class ThBase implements AutoCloseable {
	/**
	 * The codes are long rather than int because the Iso15693 ones, such as 3758096384, are above
	 * Integer.MAX_VALUE (2147483647); they share the long type returned by tagHandlerType.
	 */
	public static final long TypeBase = 1;
	public static final long TypeEpcClass1Gen2 = 10;
	public static final long TypeIso18000_3M3 = 100;
	public static final long TypeIso14443 = 20;
	public static final long TypeIso14443_Innovatron = 21;
	public static final long TypeIso14443_2 = 30;
	public static final long TypeIso14443_2_Innovision_Jewel = 31;
	public static final long TypeIso14443_2_STM_SR176 = 32;
	public static final long TypeIso14443_2_STM_SRIxx = 33;
	public static final long TypeIso14443_3 = 40;
	public static final long TypeIso14443_3_Infineon_Myd = 41;
	public static final long TypeIso14443_3_Infineon_MydMove = 42;
	public static final long TypeIso14443_3_NXP_MifareClassic = 43;
	public static final long TypeIso14443_3_NXP_MifareUltralight = 44;
	public static final long TypeIso14443_3_NXP_MifarePlusSL1 = 45;
	public static final long TypeIso14443_3_NXP_MifarePlusSL2 = 46;
	public static final long TypeIso14443_3_ASK_CTx = 47;
	public static final long TypeIso14443_4 = 50;
	public static final long TypeIso14443_4_NXP_MifareDesfire = 51;
	public static final long TypeIso14443_4_NXP_MifarePlusSL1 = 52;
	public static final long TypeIso14443_4_NXP_MifarePlusSL2 = 53;
	public static final long TypeIso14443_4_NXP_MifarePlusSL3 = 54;
	/**
	 * Each value from here down is out of int range, so assigning it to an int needs a cast, and
	 * that cast wraps it to a negative number.
	 */
	public static final long TypeIso15693 = 3758096384L;
	public static final long TypeIso15693_NXP = 3758358528L;
	public static final long TypeIso15693_NXP_IcodeSLI = 3758358784L;
	public static final long TypeIso15693_NXP_IcodeSLI_S = 3758359040L;
	public static final long TypeIso15693_NXP_IcodeSLI_L = 3758359296L;
	public static final long TypeIso15693_NXP_IcodeSLIX = 3758358800L;
	public static final long TypeIso15693_NXP_IcodeSLIX_S = 3758359056L;
	public static final long TypeIso15693_NXP_IcodeSLIX_L = 3758359312L;
	public static final long TypeIso15693_NXP_IcodeSLIX2 = 3758358792L;
	public static final long TypeIso15693_NXP_IcodeDNA = 3758358808L;
	public static final long TypeIso15693_Fujitsu_MB89R1xx = 3758620673L;
	public static final long TypeIso15693_Fujitsu = 3758620672L;
	public static final long TypeIso15693_Infineon = 3758424064L;
	public static final long TypeIso15693_Infineon_Myd = 3758489599L;
	public static final long TypeIso15693_STM = 3758227456L;
	public static final long TypeIso15693_STM_LRIS2K = 3758228096L;
	public static final long TypeIso15693_STM_LRIS64K = 3758228544L;
	public static final long TypeIso15693_STM_LRI2K = 3758235648L;
	public static final long TypeIso15693_STM_M24LR64R = 3758228160L;
	public static final long TypeIso15693_STM_M24LRxxER = 3758228928L;
	public static final long TypeIso15693_STM_ST25DVxxK = 3758236672L;
	public static final long TypeIso15693_TI = 3758555136L;
	public static final long TypeIso15693_TI_TagItHfiPlus = 3758587904L;
	public static final long TypeIso15693_TI_TagItHfiPro = 3758612480L;
	public static final long TypeIso15693_EM = 3759538176L;
	public static final long TypeIso15693_EM_EM4034 = 3759538180L;

	/**
	 * This pair picks out the handler for every native call. Nothing in this class assigns them,
	 * so they hold whatever a subclass or other code set, or zero as the int default.
	 */
	protected int readerHandle;
	protected int jwrpTagHandlerId;

	/**
	 * Also runs at the end of a try-with-resources block. It only forwards both ids to nativeClose
	 * and does not touch the fields, so they keep their values afterwards.
	 */
	@Override
	@Rpc
	@RpcInstanceDestructor
	public void close() {
		nativeClose(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public long errorDBAddress() {
		return nativeErrorDBAddress(readerHandle, jwrpTagHandlerId);
	}
	/**
	 * Returns the byte array produced by nativeIdd as is; iddToHexString is a separate native
	 * call, not a conversion done here.
	 */
	@Rpc
	public byte[] idd() {
		return nativeIdd(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public String iddToHexString() {
		return nativeIddToHexString(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public boolean isAddressed() {
		return nativeIsAddressed(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public boolean isNonAddressed() {
		return nativeIsNonAddressed(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public boolean isSelected() {
		return nativeIsSelected(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public int lastIsoError() {
		return nativeLastIsoError(readerHandle, jwrpTagHandlerId);
	}
	/**
	 * blockSize and blockStatus are the caller's own objects, marked RpcRefParam and handed to the
	 * native method, which can write into them; the int result comes back unchanged.
	 */
	@Rpc
	public int readMultipleBlocks(
		final long startBlock,
		final long blocks,
		final @RpcRefParam LongRef blockSize,
		final @RpcRefParam DataBuffer blockStatus
	) {
		return nativeReadMultipleBlocks(readerHandle, jwrpTagHandlerId, startBlock, blocks, blockSize, blockStatus);
	}
	/**
	 * A new LinkedList is made on each call and given to nativeRssiValues to fill, so each caller
	 * gets its own list, which stays empty if the native side adds nothing.
	 */
	@Rpc
	public List<RssiItem> rssiValues() {
		final LinkedList<RssiItem> l = new LinkedList<RssiItem>();
		nativeRssiValues(readerHandle, jwrpTagHandlerId, l);
		return l;
	}
	/**
	 * Returned as long so it can be compared with the Type constants above, including the ones
	 * beyond int range.
	 */
	@Rpc
	public long tagHandlerType() {
		return nativeTagHandlerType(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public String transponderName() {
		return nativeTransponderName(readerHandle, jwrpTagHandlerId);
	}
	@Rpc
	public int transponderType() {
		return nativeTransponderType(readerHandle, jwrpTagHandlerId);
	}
	/**
	 * Unlike readMultipleBlocks, blockStatus is not marked RpcRefParam here. value is a single
	 * long passed through with startBlock and blocks.
	 */
	@Rpc
	public int writeMultipleBlocks(
		final long startBlock,
		final long blocks,
		final long value,
		final DataBuffer blockStatus
	) {
		return nativeWriteMultipleBlocks(readerHandle, jwrpTagHandlerId, startBlock, blocks, value, blockStatus);
	}
	/**
	 * Each native takes the two ids first, then the public method's arguments in the same order;
	 * the JNI implementations have to match these signatures, so renaming or reordering them
	 * breaks the native link.
	 */
	private native void nativeClose(int readerHandle, int jwrpTagHandlerId);
	private native long nativeErrorDBAddress(int readerHandle, int jwrpTagHandlerId);
	private native byte[] nativeIdd(int readerHandle, int jwrpTagHandlerId);
	private native String nativeIddToHexString(int readerHandle, int jwrpTagHandlerId);
	private native boolean nativeIsAddressed(int readerHandle, int jwrpTagHandlerId);
	private native boolean nativeIsNonAddressed(int readerHandle, int jwrpTagHandlerId);
	private native boolean nativeIsSelected(int readerHandle, int jwrpTagHandlerId);
	private native int nativeLastIsoError(int readerHandle, int jwrpTagHandlerId);
	private native int nativeReadMultipleBlocks(int readerHandle, int jwrpTagHandlerId, long startBlock, long blocks, LongRef blockSize, DataBuffer blockStatus);
	private native void nativeRssiValues(int readerHandle, int jwrpTagHandlerId, List<RssiItem> values);
	private native long nativeTagHandlerType(int readerHandle, int jwrpTagHandlerId);
	private native String nativeTransponderName(int readerHandle, int jwrpTagHandlerId);
	private native int nativeTransponderType(int readerHandle, int jwrpTagHandlerId);
	private native int nativeWriteMultipleBlocks(int readerHandle, int jwrpTagHandlerId, long startBlock, long blocks, long value, DataBuffer blockStatus);
}
