package ecosystem;

import codec.ByteConversions;

import io.cache.Model;

/**
 * Holds the raw data range of a memory bank, from DALI address 4 on, for the log.
 */
public class BankDataModel implements Model {
    /**
     * Starts empty, so toString() works before any read and for an absent bank.
     */
    private byte[] data = new byte[0];

    public void setData(byte[] data) {
        // The array is kept as given, not copied.
        this.data = data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "data=" + ByteConversions.toBase16(data) +
                '}';
    }
}
