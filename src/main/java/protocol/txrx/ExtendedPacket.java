package protocol.txrx;

/**
 * A tag line of the legacy reader mode: the ID with the signed signal value that follows it
 * (-128 when the line has none) and, in the extended form, the 16-bit word that precedes the ID.
 */
public class ExtendedPacket extends InventoryTag {
    private final short rssi;
    /**
     * ShortPacket passes 0, so a 0 here can mean either no leading word or a real zero word.
     */
    private final short header;

    public ExtendedPacket(short rssi, short header, byte[] id, TxRxManager manager) {
        super(id, manager);
        this.rssi = rssi;
        this.header = header;
    }

    public short getRssi() {
        return rssi;
    }

    public short getHeader() {
        return header;
    }
}
