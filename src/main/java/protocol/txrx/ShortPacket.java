package protocol.txrx;

/**
 * The short form of a legacy tag line: ID and signal value, no leading 16-bit word (read as 0).
 */
public class ShortPacket extends ExtendedPacket {
    public ShortPacket(short rssi, byte[] id, TxRxManager manager) {
        // Passes 0 as the header, so getHeader always returns 0 for this class.
        super(rssi, (short) 0, id, manager);
    }
}
