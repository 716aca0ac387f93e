package protocol.txrx;

/**
 * An inventoried tag whose ID is not 8 bytes long.
 */
public class VariableTag extends InventoryTag {
    /**
     * There is no length check; callers pick this class for other ID lengths.
     */
    public VariableTag(byte[] id, TxRxManager manager) {
        super(id, manager);
    }
}
