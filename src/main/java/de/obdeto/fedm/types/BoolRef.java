package de.obdeto.fedm.types;

/**
 * Output slot for one boolean: a method marked @RpcRefParam (native or Java) writes its result here and
 * the caller reads it back with getValue().
 */
public class BoolRef {
    private boolean value;

    /**
     * Starts false, so a call that writes nothing leaves the caller reading false.
     */
    public BoolRef() {
        this.value = false;
    }

    public BoolRef(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
