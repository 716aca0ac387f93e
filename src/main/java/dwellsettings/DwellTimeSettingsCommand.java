package dwellsettings;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the dwell time settings (bank 144) for version 5.1: DALI addresses 4 to 5.
 */
public class DwellTimeSettingsCommand extends BankDataCommand {

    public DwellTimeSettingsCommand(Remote remote) {
        // Fixed last address 5: two bytes (5 - 4 + 1), and address 0 is not read.
        super(remote, 144, 5);
    }
}
