package grouping;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the advanced grouping capability (bank 97) for version 5.1: DALI addresses 4 to 5.
 */
public class AdvancedGroupingCommand extends BankDataCommand {

    public AdvancedGroupingCommand(Remote remote) {
        // Bank 97, read up to address 5, as the class comment gives.
        super(remote, 97, 5);
    }
}
