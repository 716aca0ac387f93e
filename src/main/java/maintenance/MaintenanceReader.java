package maintenance;

import ecosystem.BankDataReader;

/**
 * Reads the ECO maintenance settings through MaintenanceCommand into a MaintenanceModel.
 */
public class MaintenanceReader extends BankDataReader {

    /**
     * BankDataReader does the reading; this class only fixes the command and model types.
     */
    public MaintenanceReader(MaintenanceCommand command, MaintenanceModel model) {
        super(command, model);
    }
}
