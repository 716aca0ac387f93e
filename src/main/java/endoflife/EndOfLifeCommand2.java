package endoflife;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the end of life indication (bank 100-18, legacy id 28) for version 5.1: DALI addresses 4
 * to 5.
 */
public class EndOfLifeCommand2 extends BankDataCommand {

    public EndOfLifeCommand2(Remote remote) {
        // Fixed last address 5: two bytes (5 - 4 + 1), and address 0 is not read.
        super(remote, 28, 5);
    }
}
