package de.obdeto.fedm.types;

/**
 * Output slot for one int: a method marked @RpcRefParam (native or Java) writes its result here and
 * the caller reads it back with getValue().
 */
public class IntRef {
    private int value;

    /**
     * Starts at 0, so a call that writes nothing leaves the caller reading 0.
     */
    public IntRef() {
        this.value = 0;
    }

    public IntRef(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
