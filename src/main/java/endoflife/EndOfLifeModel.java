package endoflife;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the end of life indication data range, kept for the log.
 */
public class EndOfLifeModel extends BankDataModel {
}
