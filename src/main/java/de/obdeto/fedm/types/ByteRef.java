package de.obdeto.fedm.types;

/**
 * Output slot for one byte: a method marked @RpcRefParam (native or Java) writes its result here and
 * the caller reads it back with getValue().
 */
public class ByteRef {
    private byte value;

    /**
     * Starts at 0, so a call that writes nothing leaves the caller reading 0.
     */
    public ByteRef() {
        this.value = 0;
    }

    public ByteRef(byte value) {
        this.value = value;
    }

    /**
     * A byte is signed: a written 0xFF reads back and prints as -1.
     */
    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
