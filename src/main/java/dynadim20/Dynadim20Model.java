package dynadim20;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the Dynadim 2.0 settings data range, kept for the log.
 */
public class Dynadim20Model extends BankDataModel {
}
