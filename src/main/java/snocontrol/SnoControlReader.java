package snocontrol;

import ecosystem.BankDataReader;

/**
 * Reads the SNO control ALO settings through SnoControlCommand into a SnoControlModel.
 */
public class SnoControlReader extends BankDataReader {

    /**
     * Adds nothing to BankDataReader beyond fixing the command and model types.
     */
    public SnoControlReader(SnoControlCommand command, SnoControlModel model) {
        super(command, model);
    }
}
