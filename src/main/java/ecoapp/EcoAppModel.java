package ecoapp;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the ECO control application settings data range, kept for the log.
 */
public class EcoAppModel extends BankDataModel {
}
