package endoflife;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the end of life indication (bank 100-18, legacy id 28) for version 4.1: DALI addresses 4
 * to 4.
 */
public class EndOfLifeCommand1 extends BankDataCommand {

    public EndOfLifeCommand1(Remote remote) {
        // Fixed last address 4: one byte (4 - 4 + 1), and address 0 is not read.
        super(remote, 28, 4);
    }
}
