package grouping;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the advanced grouping capability data range, kept for the log.
 */
public class AdvancedGroupingModel extends BankDataModel {
}
