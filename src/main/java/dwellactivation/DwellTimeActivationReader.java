package dwellactivation;

import ecosystem.BankDataReader;

/**
 * Reads the dwell time activation through DwellTimeActivationCommand into a
 * DwellTimeActivationModel.
 */
public class DwellTimeActivationReader extends BankDataReader {

    public DwellTimeActivationReader(DwellTimeActivationCommand command, DwellTimeActivationModel model) {
        // Typed to its own command and model so no other bank's pair fits.
        super(command, model);
    }
}
