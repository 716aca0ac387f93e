package maintenance;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the ECO maintenance settings data range, kept for the log.
 */
public class MaintenanceModel extends BankDataModel {
}
