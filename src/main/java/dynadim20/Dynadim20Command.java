package dynadim20;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the Dynadim 2.0 settings (bank 191-11) for version 22.1: DALI addresses 4 to 22.
 */
public class Dynadim20Command extends BankDataCommand {

    public Dynadim20Command(Remote remote) {
        // 0xBF0B puts 191 in the high byte and 11 in the low one. The range is addresses 4 to 22,
        // which is 19 bytes.
        super(remote, 0xBF0B, 22);
    }
}
