package de.obdeto.fedm.types;

/**
 * Output slot for one long: a method marked @RpcRefParam (native or Java) writes its result here and
 * the caller reads it back with getValue().
 */
public class LongRef {
    private long value;

    /**
     * Starts at 0, so a call that writes nothing leaves the caller reading 0.
     */
    public LongRef() {
        this.value = 0;
    }

    public LongRef(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
