package dwellactivation;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the dwell time activation data range, kept for the log.
 */
public class DwellTimeActivationModel extends BankDataModel {
}
