package protocol.txrx;

import java.io.Serializable;

/**
 * A transponder found by an inventory of the TxRx reader; TxRxManager builds one per ID line the
 * dongle sends and hands it to its ResponseHandler. toString() gives the ID as upper-case hex,
 * which the dongle controllers pass on as the tag's status text.
 */
public abstract class InventoryTag implements Serializable {
    /**
     * The same array is kept and returned, so changing it changes what toString gives.
     */
    private final byte[] id;
    /**
     * The manager that reported the tag; not kept when the tag is serialized.
     */
    private final transient TxRxManager manager;

    protected InventoryTag(byte[] id, TxRxManager manager) {
        this.id = id;
        this.manager = manager;
    }

    public byte[] getId() {
        return id;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(id.length * 2);
        for (byte b : id) {
            // The mask gives 0 to 255, so byte 0xE0 prints "E0", not "FFFFFFE0".
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
