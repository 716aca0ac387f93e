package dwellsettings;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the dwell time settings data range, kept for the log.
 */
public class DwellTimeSettingsModel extends BankDataModel {
}
