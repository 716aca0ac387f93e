package firmware;

/**
 * One field of a memory-bank layout: the byte offset in the bank where it starts and how many
 * bytes it takes. Config and LookupCache add what the bytes mean.
 */
public class Key {
    private final int offset;
    private final int length;

    /**
     * The field covers bank addresses offset to offset + length - 1. For example, offset 4 and
     * length 2 cover addresses 4 and 5.
     */
    public Key(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLength() {
        return this.length;
    }
}
