package app.nfc.memorybank;

import java.util.HashMap;
import java.util.Map;

/**
 * Header data for one tag: the bank configurations keyed by bank number, plus the size fields from
 * the header. Adding a bank number that is already present replaces its earlier config.
 */
abstract class MemoryBankTable {

	private final Map banks = new HashMap<>();
	private int version;
	private int tagSize;
	private int capacity;
	private int blockCount;
	private int blockSize;

	public void addBank(int bankNumber, ChipConfig chipConfig) {
		banks.put(bankNumber, chipConfig);
	}

	public int getBlockCount() {
		return blockCount;
	}

	public int getVersion() {
		return version;
	}

	public Map getBanks() {
		return banks;
	}

	public int getCapacity() {
		return capacity;
	}

	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}

	public void setBlockCount(int blockCount) {
		this.blockCount = blockCount;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setTagSize(int tagSize) {
		this.tagSize = tagSize;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Returns null when no bank with this number was added.
	 */
	public ChipConfig getBank(int bankNumber) {
		return (ChipConfig) banks.get(bankNumber);
	}

	public ChipConfig getChipConfig(int bankNumber) {
		return getBank(bankNumber);
	}

}
