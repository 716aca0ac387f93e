package maintenance;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the ECO maintenance settings (bank 92) for version 4.1: DALI addresses 4 to 4.
 */
public class MaintenanceCommand extends BankDataCommand {

    public MaintenanceCommand(Remote remote) {
        // Bank 92 up to address 4: the single byte at address 4.
        super(remote, 92, 4);
    }
}
