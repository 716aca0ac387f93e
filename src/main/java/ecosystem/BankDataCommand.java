package ecosystem;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import io.cache.BaseCommand;

import java.io.IOException;

/**
 * Reads the data range of one memory bank, DALI address 4 up to the bank's last address, as raw
 * bytes. The feature commands that keep no named fields give their bank and last address here.
 */
public class BankDataCommand extends BaseCommand {
    // Addresses 0 to 3 hold the bank's last address, a reserved byte, 0x55 and the version.
    private static final int FIRST_DATA_ADDRESS = 4;
    private static final int LAST_ADDRESS_ADDRESS = 0;

    private final int bank;
    /**
     * The last address of the bank's version, or -1 when one command serves several versions and
     * the last address is read from the bank itself.
     */
    private final int lastAddress;

    protected BankDataCommand(Remote remote, int bank, int lastAddress) {
        super(remote);
        this.bank = bank;
        this.lastAddress = lastAddress;
    }

    protected BankDataCommand(Remote remote, int bank) {
        // -1 makes readData() read the last address from the bank on every call.
        this(remote, bank, -1);
    }

    public byte[] readData() throws CodedException, IOException {
        int last = lastAddress;
        if (last < 0) {
            // Masked so a last address above 127 stays positive instead of negative.
            last = readBytes(bank, LAST_ADDRESS_ADDRESS, 1)[0] & 0xFF;
        }
        // A bank that is absent answers its last address with 0, leaving no data range.
        if (last < FIRST_DATA_ADDRESS) {
            return new byte[0];
        }
        // An inclusive range: last address 22 gives 22 - 4 + 1 = 19 bytes.
        return readBytes(bank, FIRST_DATA_ADDRESS, last - FIRST_DATA_ADDRESS + 1);
    }
}
