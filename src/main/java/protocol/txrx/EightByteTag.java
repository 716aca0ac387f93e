package protocol.txrx;

/**
 * An inventoried tag with an 8-byte ID, as ISO 15693 transponders report their UID.
 */
public class EightByteTag extends InventoryTag {
    /**
     * There is no length check here; callers pick this class for 8-byte IDs.
     */
    public EightByteTag(byte[] id, TxRxManager manager) {
        super(id, manager);
    }
}
