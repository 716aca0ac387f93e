package dwellactivation;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the dwell time activation (bank 145) for version 4.1: DALI addresses 4 to 4.
 */
public class DwellTimeActivationCommand extends BankDataCommand {

    public DwellTimeActivationCommand(Remote remote) {
        // Fixed last address 4: one byte (4 - 4 + 1), and address 0 is never read.
        super(remote, 145, 4);
    }
}
