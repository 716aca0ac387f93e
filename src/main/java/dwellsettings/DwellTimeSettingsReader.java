package dwellsettings;

import ecosystem.BankDataReader;

/**
 * Reads the dwell time settings through DwellTimeSettingsCommand into a DwellTimeSettingsModel.
 */
public class DwellTimeSettingsReader extends BankDataReader {

    public DwellTimeSettingsReader(DwellTimeSettingsCommand command, DwellTimeSettingsModel model) {
        // Typed to its own command and model so no other bank's pair fits.
        super(command, model);
    }
}
