/*
 * Tracks per-bank flag bits in two 4-byte chip blocks, using the superclass's readBlocksRaw and
 * writeBlocks. Each bank id is looked up in the header data. Its ChipConfig value n, taken as a
 * bit position from 0 to 31, selects byte 3 - n/8 and bit n%8. readBlocks tests the flags in block
 * 63, and readBlock and readBlockList clear them. Those methods keep byte 0 bit 7 as an
 * even-parity bit over the other 31 bits, and readConfig sets every bit. readList ORs bits into
 * block 33, staging them in the header data's headerBytes until a write is verified.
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

public class NfcMemoryBankHandlerV2 extends MemoryBankHandler {

	/**
	 * This is the same object passed to the superclass. Its headerBytes and extraBytes arrays
	 * persist between calls and are replaced by fresh 4-byte arrays only after a verified write.
	 */
	private final HeaderDataV2 headerData;

	public NfcMemoryBankHandlerV2(NfcIoAdapter ioAdapter,
			HeaderDataV2 headerData) {
		super(ioAdapter, headerData);
		this.headerData = headerData;
		// Assigned after super(...), so it overrides whatever the superclass constructor set;
		// getSizeFor derives its results from it.
		blockSize = 4;
	}

	/**
	 * Reports, for each requested id, whether its flag bit in block 63 is set, after checking the
	 * block's parity. A null set throws IllegalArgumentException. An empty set, an id without a
	 * ChipConfig, or a null raw read all return null rather than a map.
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

		// Despite the name, this maps bank id to bit position (the config's last block).
		Map<Integer, Integer> blockToIdMap = new HashMap<Integer, Integer>();

		for (int mbId : (Set<Integer>) memoryBankIds) {
			ChipConfig s = headerData.getChipConfig(mbId);
			if (s != null) {
				blockToIdMap.put(mbId, s.getLastBlock());
			}
		}
		// Compared before the -1 entry goes in, so the sizes match only if every requested id had
		// a config.
		if (blockToIdMap.size() < memoryBankIds.size()) {
			return null;
		}
		// Key -1 reads the parity bit: position 31 gives byteIndex 3 - 31/8 = 0 and bit 31 % 8 =
		// 7, so byte 0 bit 7. The result map therefore also reports the parity bit under -1.
		blockToIdMap.put(-1, 31);
		int firstDirtyBlock = 63;
		int blocksToRead = 1;

		byte[] myDirtyBits;
		try {
			// readBlocksRaw's checked exceptions cannot be declared here, because this override
			// lists only InvalidObjectException.
			myDirtyBits = readBlocksRaw(firstDirtyBlock, blocksToRead, true);
		} catch (CodedException | IOException e) {
			// Thrown on unchanged, like the parity error below.
			throw sneakyThrow(e);
		}
		if (myDirtyBits == null) {
			return null;
		}
		StringBuilder dirtyBitsLog = new StringBuilder();
		Map<Integer, Boolean> dirtyBitsMap = new HashMap<Integer, Boolean>();
		Iterator iterator = blockToIdMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry pairs = (Map.Entry) iterator.next();
			int bitPos = (Integer) pairs.getValue();
			int mbId = (Integer) pairs.getKey();
			// Example: position 10 gives byteIndex 3 - 1 = 2 and bit 2. Positions of 32 or more
			// give a negative index and throw.
			int byteIndex = 3 - (bitPos / 8);
			if (byteIndex < 0) {
				throw new InvalidObjectException(
						"byte index should not be smaller then 0");
			}
			bitPos %= 8;
			dirtyBitsMap.put(mbId, getBit(myDirtyBits[byteIndex], bitPos) == 1);
		}
		// Indexes bytes 0 to 3 directly, so the raw read must hold at least 4 bytes; the joined
		// binary string feeds the parity check below.
		for (int idx = 0; idx < 4; idx++) {
			dirtyBitsLog.append(toBinaryString(myDirtyBits[idx]));
			FileLogger
					.error("NfcMemoryBankHandlerV2",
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
		// Passes only when the first character is '1' exactly when the remaining characters hold
		// an odd count of ones; for example, 5 ones after it require a leading '1'. The map is
		// already built, but a mismatch throws the undeclared CodedException PARITY_ERROR instead
		// of returning it.
		if (!(((count % 2 == 0) && (dirtyBitsLog.charAt(0) == '0')) || ((count % 2 != 0) && (dirtyBitsLog
				.charAt(0) == '1')))) {
			throw sneakyThrow(new CodedException(ErrorCode.PARITY_ERROR));
		}
		return dirtyBitsMap;
	}

	/**
	 * Blocks 0 and 1 report blockSize - 1 (3); every other block reports blockSize (4).
	 */
	@Override
	int getSizeFor(int firstBlock) {
		if (firstBlock == 0 || firstBlock == 1) {
			return blockSize - 1;
		}
		return blockSize;
	}

	/**
	 * Clears one bank's flag in block 63 by read-modify-write: it clears the bit, rewrites the
	 * parity bit, writes the 4 bytes, then re-reads and requires an exact match. Each failure
	 * returns FAILED with the bytes involved. Only a verified write resets extraBytes and returns
	 * SUCCESS.
	 */
	@Override
	public ChipResponse readBlock(Integer memoryBankId)
			throws CodedException, IOException {
		int bitPos = -1;

		ChipConfig s = headerData.getChipConfig(memoryBankId);
		if (s != null) {
			bitPos = s.getLastBlock();
		}

		int byteIndex = 3 - (bitPos / 8);
		if (byteIndex < 0) {
			throw new InvalidObjectException(
					"Flag byte index should not be smaller then 0");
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
		// Clears bit bitPos of byte byteIndex; every other bit keeps the value just read from the
		// chip.
		dirtyBits[byteIndex] &= ~(1 << (bitPos));
		FileLogger.error("NfcMemoryBankHandlerV2",
				"Flag Bytes-Read data : " + Arrays.toString(dirtyBits));
		byte[] dirtyBytes = new byte[4];

		for (int idx = 0; idx < 4; idx++) {
			dirtyBytes[idx] = dirtyBits[idx];
			FileLogger.error("NfcMemoryBankHandlerV2",
					"Flag Bytes-bits w " + idx + " : "
							+ toBinaryString(dirtyBytes[idx]));
		}

		FileLogger.error("NfcMemoryBankHandlerV2", "Flag Bytes-to be written : " + Arrays.toString(dirtyBytes));

		for (byte myDirtyBit : dirtyBytes) {
			dirtyBitsLog.append(toBinaryString(myDirtyBit));
		}
		// The first bit is an even-parity bit over the remaining 31 bits.
		FileLogger.debug("Before Writing the dirty-bit", "checking parity-bit " + dirtyBitsLog.toString());
		int count = 0;
		for (int idx = 1; idx < dirtyBitsLog.length(); idx++) {
			if (dirtyBitsLog.charAt(idx) == '1') {
				++count;
			}
		}
		FileLogger.debug("Dirty-Bits-Ones-config", "Number of 1's" + count);

		// Rewrites byte 0 bit 7 so the 32 bits hold an even count of ones: 30 other ones clear it,
		// 31 set it. This must come after the flag change above, or the next readBlocks would
		// throw PARITY_ERROR.
		if (count % 2 == 0) {
			if (dirtyBitsLog.charAt(0) != '0') {
				dirtyBytes[0] &= (byte) ~(1 << 7);
				FileLogger.debug("NfcMemoryBankHandlerV2",
						"printing each byte value which is containing parity bit" + Arrays.toString(dirtyBytes));
			}
		} else {
			if (dirtyBitsLog.charAt(0) != '1') {
				dirtyBytes[0] |= (byte) (1 << 7);
				FileLogger.debug("NfcMemoryBankHandlerV2",
						"printing each byte value which is containing parity bit" + Arrays.toString(dirtyBytes));
			}
		}


		FileLogger.error("NfcMemoryBankHandlerV2", "Flag Bytes-to be written After re-setting : " + Arrays.toString(dirtyBytes));
		// Both data arguments are the same array here, whereas readList passes the bytes it read
		// as the second one.
		boolean result = writeBlocks(firstDirtyBlock, blocksToRead, dirtyBytes, dirtyBytes);
		if (!result) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, dirtyBytes);
		}
		byte[] verifyDirtyBytes = readBlocksRaw(firstDirtyBlock, blocksToRead, true);

		if (verifyDirtyBytes == null || verifyDirtyBytes.length <= 0) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, dirtyBytes);
		}

		// Arrays.equals also compares lengths, so a re-read that is not exactly these 4 bytes
		// counts as failure.
		if (!Arrays.equals(verifyDirtyBytes, dirtyBytes)) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, dirtyBytes);
		}
		// Reached only after a verified write; every failure path leaves extraBytes as it was.
		headerData.extraBytes = new byte[4];
		FileLogger.error("NfcMemoryBankHandlerV2",
				"Dirty Byte Flags Written Successfully");
		return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, dirtyBytes);
	}

	/**
	 * Clears the flags of several banks in one write to block 63, with the same parity, write and
	 * verify steps as readBlock. Bit positions come from getFlagValue, the header data from
	 * getStore, and a shift from getBitOffset, so subclasses change this method only through those
	 * hooks. A null list throws. An empty list succeeds with no data. An unknown id fails before
	 * any chip access.
	 */
	@Override
	public ChipResponse readBlockList(List memoryBankIds)
			throws CodedException, IOException {
		if (memoryBankIds == null) {
			throw new IllegalArgumentException(
					"memoryBankIds should not be null");
		}
		if (memoryBankIds.isEmpty()) {
			return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, null);
		}

		List<Integer> blocks = new ArrayList<Integer>();

		for (int mbId : (List<Integer>) memoryBankIds) {
			ChipConfig s = getStore().getChipConfig(mbId);
			if (s != null) {
				blocks.add(getFlagValue(s));
			}
		}
		// Duplicate ids still count toward the list size, so only a missing config makes blocks
		// shorter.
		if (blocks.size() < memoryBankIds.size()) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, null);
		}

		// read flag bytes
		int firstDirtyBlock = 63;
		int blocksToRead = 1;
		byte[] dirtyBytes = readBlocksRaw(firstDirtyBlock, blocksToRead, true);
		if (dirtyBytes == null || dirtyBytes.length == 0) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					getStore().extraBytes);
		}
		FileLogger.error("NfcMemoryBankHandlerV2",
				"Flag Bytes-Read data : " + Arrays.toString(dirtyBytes));
		for (int mbId : (List<Integer>) blocks) {
		
			// Here mbId holds a bit position from getFlagValue, not an id; for example, 12 gives
			// byte 2, bit 4.
			int byteIndex = 3 - (mbId / 8);

			if (byteIndex < 0) {
				throw new InvalidObjectException(
						"Flag byte index should not be smaller then 0");
			}
			mbId %= 8;
			getStore().extraBytes[byteIndex] |= (byte) 0;

			// With the default offset of 0 this clears bit mbId % 8, and a positive offset shifts
			// it lower. Several ids naming the same bit simply leave it cleared.
			dirtyBytes[byteIndex] &= (byte) ~(1 << (mbId - getBitOffset()));
		}

		
		FileLogger.error("NfcMemoryBankHandlerV2", "Flag Bytes-Read data after reset : " + Arrays.toString(dirtyBytes));
		byte[] bytesToBeWritten = new byte[4];
		for (int idx = 0; idx < 4; idx++) {
			bytesToBeWritten[idx] = dirtyBytes[idx];
		FileLogger.error("NfcMemoryBankHandlerV2", "Flag Bytes-bits w " + idx + " : "	+ toBinaryString(bytesToBeWritten[idx]));
		}
		FileLogger.error("NfcMemoryBankHandlerV2",
				"Flag Bytes-to be written : " + Arrays.toString(bytesToBeWritten));

		StringBuilder dirtyBitsLog = new StringBuilder();
		for (byte myDirtyBit : bytesToBeWritten) {
			
			dirtyBitsLog.append(toBinaryString(myDirtyBit));
		}
		// The first bit is an even-parity bit over the remaining 31 bits.
		FileLogger.debug("Before Writing the dirty-bit", "checking parity-bit " + dirtyBitsLog.toString());
		int count = 0;
		for (int idx = 1; idx < dirtyBitsLog.length(); idx++) {
			if (dirtyBitsLog.charAt(idx) == '1') {
				++count;
			}
		}
		FileLogger.debug("Dirty-Bits-Ones-config", "Number of 1's" + count);

		// Same parity rule as readBlock: byte 0 bit 7 is set or cleared so the total count of ones
		// is even.
		if (count % 2 == 0) {
			if (dirtyBitsLog.charAt(0) != '0') {
				bytesToBeWritten[0] &= (byte) ~(1 << 7);
				FileLogger.debug("NfcMemoryBankHandlerV2",
						"printing each byte value which is containing parity bit" + Arrays.toString(bytesToBeWritten));
			}
		} else {
			if (dirtyBitsLog.charAt(0) != '1') {
				bytesToBeWritten[0] |= (byte) (1 << 7);
				FileLogger.debug("NfcMemoryBankHandlerV2",
						"printing each byte value which is containing parity bit" + Arrays.toString(bytesToBeWritten));
			}
		}


		FileLogger.error("NfcMemoryBankHandlerV2", "Flag Bytes-to be written After re-setting : " + Arrays.toString(bytesToBeWritten));
		boolean result = writeBlocks(firstDirtyBlock, blocksToRead, bytesToBeWritten, bytesToBeWritten);
		if (!result) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, bytesToBeWritten);
		}

		byte[] verifyDirtyBytes = readBlocksRaw(firstDirtyBlock, blocksToRead, true);
		if (verifyDirtyBytes == null || verifyDirtyBytes.length <= 0) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, bytesToBeWritten);
		}

		// Success requires the re-read to equal the 4 written bytes exactly, length included.
		if (!Arrays.equals(verifyDirtyBytes, bytesToBeWritten)) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED, bytesToBeWritten);
		}

		// As in readBlock, extraBytes is reset only after a verified write.
		getStore().extraBytes = new byte[4];
		FileLogger.error("NfcMemoryBankHandlerV2", "Dirty Byte Flags Written Successfully");
		return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS, bytesToBeWritten);
	}

	/**
	 * Sets every bit of block 63 by writing four 0xFF bytes. The parity stays valid: bits 0 to 30
	 * hold 31 ones, an odd count, and bit 31 is set. Returns FAILED when the write fails and null
	 * when it succeeds, with no read-back.
	 */
	@Override
	public ChipResponse readConfig() throws CodedException, IOException {

		byte[] dirtyBits = { -1, -1, -1, -1 };

		boolean result = writeBlocks(63, 1, dirtyBits, dirtyBits);
		if (!result) {
			return new ChipResponse(ChipResponse.ResponseStatus.FAILED,
					dirtyBits);
		}

		return null;
	}

	/**
	 * Sets the flag bits of the given banks in block 33 by OR, keeping bits already set there,
	 * then re-reads to verify. No parity bit is kept for this block. A null list throws, an empty
	 * list succeeds, and an unknown id fails before any chip access.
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
				blocks.add(s.getLastBlock());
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
			// Accumulates into headerBytes, which is cleared only after a verified write, so bits
			// staged by an earlier failed call are written again here.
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

		byte[] newDirtyBytes = new byte[4];
		for (int idx = 0; idx < 4; idx++) {
			// OR only ever sets bits, so this method never clears a flag in block 33; the raw read
			// must hold at least 4 bytes.
			newDirtyBytes[idx] = (byte) (dirtyBytes[idx] | headerData.headerBytes[idx]);
		}
		// The second data argument is the block as read before the change.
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
		// Throws if the re-read is shorter than 4 bytes.
		System.arraycopy(verifyDirtyBytes, 0, dirtyBytesSelected, 0, 4);

		// When BaseThemeApplication reports initialized, only the first 4 bytes must match;
		// otherwise the whole re-read, length included, must equal the written bytes.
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
		FileLogger.error("NfcMemoryBankHandlerV2",
				"Dirty Bytes Written Successfully");
		return new ChipResponse(ChipResponse.ResponseStatus.SUCCESS,
				newDirtyBytes);
	}

	/**
	 * Bit-position hook used only by readBlockList in this class; the V4 handler overrides it to
	 * use getNumBlocks.
	 */
	protected int getFlagValue(ChipConfig s) {
		return s.getLastBlock();
	}

	/**
	 * Only readBlockList reads the header data through this; the other methods use the field
	 * directly, so an override affects only readBlockList.
	 */
	protected HeaderDataV2 getStore() {
		return headerData;
	}

	/**
	 * Subtracted from the in-byte bit number in readBlockList; 0 keeps the bit at n % 8.
	 */
	protected int getBitOffset() {
		return 0;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked exception pass without a throws clause. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e); the method
		// never returns normally.
		throw (T) thrown;
	}
}
