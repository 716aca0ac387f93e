package ampdim;

import ecosystem.BankDataCommand;
import ecosystem.BankDataReader;

/**
 * Reads the AmpDim settings through AmpDimCommand1 or AmpDimCommand2 into an AmpDimModel.
 */
public class AmpDimReader extends BankDataReader {

    /**
     * Either AmpDim command fits here. The command alone decides which address range ends up in
     * the model.
     */
    public AmpDimReader(BankDataCommand command, AmpDimModel model) {
        super(command, model);
    }
}
