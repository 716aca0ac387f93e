/*
 * Applies the V2 block-63 and block-33 flag scheme, but takes bit positions from
 * ChipConfig.getNumBlocks instead of getLastBlock. readBlocks, readBlock and readList repeat the
 * V2 logic with that change, plus extra logging. readBlockList is inherited and picks up the
 * change through the getFlagValue and getStore overrides. readConfig writes all ones to block 63
 * but passes zeros as the second data argument. This class and V2 each keep a field for the same
 * header object, so headerBytes and extraBytes changes made through either are shared.
 */
package app.nfc.memorybank;

import com.philips.lighting.basetheme.BaseThemeApplication;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import infrared.comm.CodedException;
import logging.FileLogger;
import errors.ErrorCode;

public class NfcMemoryBankHandlerV4 extends NfcMemoryBankHandlerV2 {
	/**
	 * Refers to the object passed to super, which V2's private field also holds; typed as
	 * HeaderDataV4 so getStore can return it.
	 */
	private final HeaderDataV4 headerData;

	public NfcMemoryBankHandlerV4(NfcIoAdapter ioAdapter,
			HeaderDataV4 headerData) {
		super(ioAdapter, headerData);
		this.headerData = headerData;
	}

	/**
	 * Same as the V2 version except that each id's bit position is its config's getNumBlocks
	 * value. Returns null for an empty set, an unknown id or a null read, and throws an undeclared
	 * CodedException on a parity mismatch.
	 */
	@Override
	public Map readBlocks(Set memoryBankIds) throws InvalidObjectException {
		if (memoryBankIds == null) {
			throw new IllegalArgumentException(
					"memoryBankIds should not be null");
		}

		if (memoryBankIds.isEmpty()) {
			return null;
		}
		Map<Integer, Integer> blockToIdMap = new HashMap<Integer, Integer>();
		for (int mbId : (Set<Integer>) memoryBankIds) {
			ChipConfig s = headerData.getChipConfig(mbId);
			if (s != null) {
				blockToIdMap.put(mbId, s.getNumBlocks());
			}
		}
		// One unknown id makes the whole call return null; the parity entry is added after the
		// check, so it cannot make up for a missing id.
		if (blockToIdMap.size() < memoryBankIds.size()) {
			return null;
		}
		// Parity bit at position 31: byte 3 - 31/8 = 0, bit 7.
		blockToIdMap.put(-1, 31);

		int firstDirtyBlock = 63;
		int blocksToRead = 1;

		byte[] myDirtyBits;
		try {
			// readBlocksRaw's checked exceptions go through sneakyThrow because this override
			// declares only InvalidObjectException.
			myDirtyBits = readBlocksRaw(firstDirtyBlock, blocksToRead, true);
		} catch (CodedException | IOException e) {
			// Thrown on unchanged, like the parity error below.
			throw sneakyThrow(e);
		}

		if (myDirtyBits == null) {
			return null;
		}

		// Indexes 0 to 3 directly, so a read shorter than 4 bytes throws
		// ArrayIndexOutOfBoundsException here.
		for (int i = 0; i < 4; i++) {
			FileLogger.error("NfcMemoryBankHandlerV4", "Checking Flag Bytes"
					+ i + " : " + toBinaryString(myDirtyBits[i]));
		}

		StringBuilder dirtyBitsLog = new StringBuilder();
		Map<Integer, Boolean> dirtyBitsMap = new HashMap<Integer, Boolean>();
		Iterator iterator = blockToIdMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry pairs = (Map.Entry) iterator.next();
			int bitPos = (Integer) pairs.getValue();
			int mbId = (Integer) pairs.getKey();
			// Example: getNumBlocks 20 gives byte 3 - 2 = 1, bit 4. Values of 32 or more throw
			// InvalidObjectException.
			int byteIndex = 3 - (bitPos / 8);
			if (byteIndex < 0) {
				throw new InvalidObjectException(
						"byte index should not be smaller then 0");
			}
			bitPos %= 8;
			dirtyBitsMap.put(mbId, (getBit(myDirtyBits[byteIndex], bitPos) == 1));
		}
		for (int idx = 0; idx < 4; idx++) {
			dirtyBitsLog.append(toBinaryString(myDirtyBits[idx]));

			FileLogger
					.error("NfcMemoryBankHandlerV4",
							"Dirty Bytes-Read data Converted to bits : "
									+ " : " + toBinaryString(myDirtyBits[idx]));

		}

		FileLogger.debug("Complete Dirty-Bit", "32-Bit value"
				+ dirtyBitsLog.toString());
		FileLogger.debug("Result-Map",
				"Complete result" + dirtyBitsMap.toString());

		// The first bit is an even-parity bit over the remaining 31 bits.
		int count = 0;
		for (int idx = 1; idx < dirtyBitsLog.length(); idx++) {
			if (dirtyBitsLog.charAt(idx) == '1') {
				++count;
			}

		}
		FileLogger.debug("Dirty-Bits-Ones", "Number of 1's" + count);

		// The empty branch means the parity holds, i.e. an even count of ones over all characters;
		// for example, 7 ones after the first character require it to be '1'.
		if ((((count % 2) == 0) && (dirtyBitsLog.charAt(0) == '0'))
				|| (((count % 2) != 0) && (dirtyBitsLog.charAt(0) == '1'))) {
		} else {
			throw sneakyThrow(new CodedException(ErrorCode.PARITY_ERROR));
		}
		return dirtyBitsMap;
	}

	/**
	 * Clears one bank's flag in block 63 and rewrites parity, then writes and re-reads to verify,
	 * as V2 does but with getNumBlocks as the bit position. extraBytes is reset only on a verified
	 * write.
	 */
	@Override
	public ChipResponse readBlock(Integer memoryBankId)
			throws CodedException, IOException {

		int bitPos = -1;

		FileLogger.error("NfcMemoryBankHandlerV4",
				"Reset Dirty Bit Flag for MId=" + memoryBankId);

		ChipConfig s = headerData.getChipConfig(memoryBankId);
		if (s != null) {
			bitPos = s.getNumBlocks();
		}

		int byteIndex = 3 - (bitPos / 8);
		if (byteIndex < 0) {
			throw new InvalidObjectException(
					"Flag byte index should not be smaler then 0");
		}
		bitPos %= 8;
		headerData.extraBytes[byteIndex] |= (byte) 0;

		StringBuilder dirtyBitsLog = new StringBuilder();
		int firstDirtyBlock = 63;
		int blocksToRead = 1;
		byte[] dirtyBits = readBlocksRaw(firstDirtyBlock, blocksToRead, true);

		if (dirtyBits == null) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					headerData.extraBytes);
		}
		// Only the target bit changes; for example, position 9 clears byte 2 bit 1.
		dirtyBits[byteIndex] &= ~(1 << ((bitPos)));

				
		FileLogger.error("NfcMemoryBankHandlerV4",
				"Flag Bytes-Read data : " + Arrays.toString(dirtyBits));
		FileLogger.error("NfcMemoryBankHandlerV4",
				"Flag Bytes-Read data : " + "byteIndex="+byteIndex+","+"bitIndex="+bitPos);
		byte[] dirtyBytes = new byte[4];

		for (int idx = 0; idx < 4; idx++) {
			dirtyBytes[idx] = dirtyBits[idx];
			FileLogger.error("NfcMemoryBankHandlerV4", "Flag Bytes-bits "
					+ idx + " : " + toBinaryString(dirtyBytes[idx]));

			FileLogger.error("NfcMemoryBankHandlerV4",
					"Flag Bytes-bits prepared " + idx + " : "
							+ toBinaryString(headerData.extraBytes[idx]));

			FileLogger.error("NfcMemoryBankHandlerV4",
					"Flag Bytes-bits received " + idx + " : "
							+ toBinaryString(dirtyBits[idx]));

		}
		
		FileLogger.error("NfcMemoryBankHandlerV4",	"Flag Bytes-to be written : "	+ Arrays.toString(dirtyBytes));

		for (byte myDirtyBit : dirtyBytes) {
			dirtyBitsLog.append(toBinaryString(myDirtyBit));
		}
		// The first bit is an even-parity bit over the remaining 31 bits.
		FileLogger.debug("Before Writing the dirty-bit",
				"checking parity-bit " + dirtyBitsLog.toString());
		int count = 0;
		for (int idx = 1; idx < dirtyBitsLog.length(); idx++) {
			if (dirtyBitsLog.charAt(idx) == '1') {
				++count;
			}
		}
		FileLogger.debug("Dirty-Bits-Ones-config", "Number of 1's" + count);

		// Sets byte 0 bit 7 when the other 31 bits hold an odd count of ones and clears it when
		// the count is even, so readBlocks accepts the block afterwards.
		if (count % 2 == 0) {
			if (dirtyBitsLog.charAt(0) != '0') {
				dirtyBytes[0] &= (byte) ~(1 << 7);
				FileLogger
						.debug("NfcMemoryBankHandlerV4",
								"printing each byte value which is containing parity bit"
										+ Arrays.toString(dirtyBytes));
			}

		} else {
			if (dirtyBitsLog.charAt(0) != '1') {
				dirtyBytes[0] |= (byte) (1 << 7);

				FileLogger
						.debug("NfcMemoryBankHandlerV4",
								"printing each byte value which is containing parity bit"
										+ Arrays.toString(dirtyBytes));
			}

		}
		FileLogger.error(
				"NfcMemoryBankHandlerV4",
				"Flag Bytes-to be written After re-setting : "
						+ Arrays.toString(dirtyBytes));

		// Passes the same array for both data arguments, unlike readConfig below.
		boolean result = writeBlocks(firstDirtyBlock, blocksToRead, dirtyBytes,
				dirtyBytes);

		if (!result) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					dirtyBytes);
		}

		byte[] verifyDirtyBytes = readBlocksRaw(firstDirtyBlock, blocksToRead,
				true);

		if (verifyDirtyBytes == null) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					dirtyBytes);
		}

		if (verifyDirtyBytes.length <= 0) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					dirtyBytes);
		}

		// An exact comparison, so the re-read must be exactly the 4 bytes written.
		if (!Arrays.equals(verifyDirtyBytes, dirtyBytes)) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					dirtyBytes);
		}

		headerData.extraBytes = new byte[4];
		FileLogger.error("NfcMemoryBankHandlerV4",
				"Dirty Byte Flags Written Successfully");
		return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, dirtyBytes);
	}

	/**
	 * Sets all 32 bits of block 63; the parity is valid because bits 0 to 30 hold 31 ones and bit
	 * 31 is set. Unlike V2, it passes four zero bytes as the second data argument. Returns FAILED
	 * if the write fails and null otherwise.
	 */
	@Override
	public ChipResponse readConfig() throws CodedException, IOException {
		FileLogger.error("NfcMemoryBankHandlerV4", "Reverting Flags");

		byte[] dirtyBits = { -1, -1, -1, -1 };

		boolean result = writeBlocks(63, 1, dirtyBits, new byte[] { 0, 0, 0, 0 });
		if (!result) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					dirtyBits);
		}

		return null;
	}

	/**
	 * Same OR-and-verify update of block 33 as V2, with getNumBlocks as the bit position and
	 * per-byte logging.
	 */
	@Override
	public ChipResponse readList(List memoryBankIds) throws CodedException,
			IOException {

		if (memoryBankIds == null) {
			throw new IllegalArgumentException(
					"memoryBankIds should not be null");
		}
		if (memoryBankIds.isEmpty()) {
			return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, null);
		}

		List<Integer> blocks = new ArrayList<Integer>();

		for (int mbId : (List<Integer>) memoryBankIds) {
			ChipConfig s = headerData.getChipConfig(mbId);
			if (s != null) {

				blocks.add(s.getNumBlocks());
			}
		}
		if (blocks.size() < memoryBankIds.size()) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, null);
		}

		for (int mbId : blocks) {
			int byteIndex = 3 - (mbId / 8);
			if (byteIndex < 0) {
				throw new InvalidObjectException(
						"byte index should not be smaler then 0");
			}
			mbId %= 8;
			// Staged bits survive a failed call, because headerBytes is replaced only after a
			// verified write.
			headerData.headerBytes[byteIndex] |= (byte) (1 << mbId);
		}

		byte[] dirtyBytes = readBlocksRaw(33, 1, true);
		if (dirtyBytes == null) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					headerData.headerBytes);
		}

		if (dirtyBytes.length <= 0) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					headerData.headerBytes);
		}

		FileLogger.error("NfcMemoryBankHandlerV4",
				"Dirty Bytes-Read data : " + Arrays.toString(dirtyBytes));

		byte[] newDirtyBytes = new byte[4];
		for (int idx = 0; idx < 4; idx++) {
			// OR keeps every bit already set in block 33 and adds the requested ones.
			newDirtyBytes[idx] = (byte) (dirtyBytes[idx] | headerData.headerBytes[idx]);
			FileLogger.error("NfcMemoryBankHandlerV4",
					"Dirty Bytes-bits " + idx + " : "
							+ toBinaryString(newDirtyBytes[idx]));

			FileLogger.error("NfcMemoryBankHandlerV4",
					"Dirty Bytes-bits prepared " + idx + " : "
							+ toBinaryString(headerData.headerBytes[idx]));

		}
		FileLogger.error("NfcMemoryBankHandlerV4",
				"Dirty Bytes-to be written : " + Arrays.toString(newDirtyBytes));
		boolean result = writeBlocks(33, 1, newDirtyBytes, dirtyBytes);
		if (!result) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					newDirtyBytes);
		}

		byte[] verifyDirtyBytes = readBlocksRaw(33, 1, true);
		if (verifyDirtyBytes == null) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					newDirtyBytes);
		}

		if (verifyDirtyBytes.length <= 0) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					newDirtyBytes);
		}

		byte[] dirtyBytesSelected = new byte[4];
		// Needs at least 4 bytes in the re-read; a shorter array makes arraycopy throw.
		System.arraycopy(verifyDirtyBytes, 0, dirtyBytesSelected, 0, 4);

		// With BaseThemeApplication initialized, only the first 4 bytes are compared; otherwise
		// the whole re-read must equal the written bytes.
		if (BaseThemeApplication.getInitialized()) {
			if (!Arrays.equals(dirtyBytesSelected, newDirtyBytes)) {
				return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
						newDirtyBytes);
			}
		} else {
			if (!Arrays.equals(verifyDirtyBytes, newDirtyBytes)) {
				return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
						newDirtyBytes);
			}
		}

		headerData.headerBytes = new byte[4];
		FileLogger.error("NfcMemoryBankHandlerV4",
				"Dirty Bytes Written Successfully");
		return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS,
				newDirtyBytes);
	}

	/**
	 * Makes the inherited readBlockList clear bits at getNumBlocks positions too.
	 */
	@Override
	protected int getFlagValue(ChipConfig s) {
		return s.getNumBlocks();
	}

	/**
	 * Returns this class's field, the same object V2 holds, so readBlockList reads and resets the
	 * shared extraBytes.
	 */
	@Override
	protected HeaderDataV2 getStore() {
		return headerData;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Always throws; the RuntimeException return type exists only so call sites can write
		// throw sneakyThrow(e).
		throw (T) thrown;
	}
}
