package grouping;

import ecosystem.BankDataReader;

/**
 * Reads the advanced grouping capability through AdvancedGroupingCommand into an
 * AdvancedGroupingModel.
 */
public class AdvancedGroupingReader extends BankDataReader {

    /**
     * BankDataReader does the reading; this class only fixes the command and model types.
     */
    public AdvancedGroupingReader(AdvancedGroupingCommand command, AdvancedGroupingModel model) {
        super(command, model);
    }
}
