package pirfilter;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the PIR filter settings data range, kept for the log.
 */
public class PirFilterModel extends BankDataModel {
}
