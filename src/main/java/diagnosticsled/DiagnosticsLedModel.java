package diagnosticsled;

import ecosystem.BankDataModel;

/**
 * Raw bytes of the LED diagnostics data range, kept for the log.
 */
public class DiagnosticsLedModel extends BankDataModel {
}
