package ampdim;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the AmpDim settings (bank 100-8, legacy id 18) for version 12.1: DALI addresses 4 to 12.
 */
public class AmpDimCommand1 extends BankDataCommand {

    public AmpDimCommand1(Remote remote) {
        // Legacy bank id 18. The second value matches the last DALI address of this layout, 12.
        super(remote, 18, 12);
    }
}
