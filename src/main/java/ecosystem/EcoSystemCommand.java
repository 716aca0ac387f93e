package ecosystem;

import infrared.comm.Remote;

/**
 * Reads the ECO control system settings (bank 81) for version 6.1: DALI addresses 4 to 6.
 */
public class EcoSystemCommand extends BankDataCommand {

    public EcoSystemCommand(Remote remote) {
        // Fixed last address 6: three bytes (6 - 4 + 1), and address 0 is not read.
        super(remote, 81, 6);
    }
}
