package capability2;

/**
 * Names one memory bank by its joined id ((bank << 8) + sub, see MemoryBankIds) so it can key
 * the maps of bank versions, layouts and capability batches.
 */
public final class MemoryBankKey {
    private final int bankId;

    public MemoryBankKey(int bankId) {
        this.bankId = bankId;
    }

    public int getBankId() {
        return this.bankId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MemoryBankKey && ((MemoryBankKey) other).bankId == this.bankId;
    }

    @Override
    public int hashCode() {
        // The joined id itself is the hash, which matches equals comparing only bankId.
        return this.bankId;
    }

    @Override
    public String toString() {
        // Shows the key as bank-sub, so 25601 prints as 100-1.
        return (this.bankId >> 8) + "-" + (this.bankId & 0xFF);
    }
}
