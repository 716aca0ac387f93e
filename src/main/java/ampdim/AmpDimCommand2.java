package ampdim;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the AmpDim settings (bank 100-8, legacy id 18) for version 11.1: DALI addresses 4 to 11.
 */
public class AmpDimCommand2 extends BankDataCommand {

    public AmpDimCommand2(Remote remote) {
        // Legacy bank id 18. The second value matches the last DALI address of this layout, 11.
        super(remote, 18, 11);
    }
}
