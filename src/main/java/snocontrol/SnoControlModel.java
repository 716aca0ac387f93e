package snocontrol;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the SNO control ALO settings data range, kept for the log.
 */
public class SnoControlModel extends BankDataModel {
}
