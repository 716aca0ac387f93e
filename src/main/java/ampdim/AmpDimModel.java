package ampdim;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the AmpDim settings data range, kept for the log.
 */
public class AmpDimModel extends BankDataModel {
}
