package diagnosticsled;

import ecosystem.BankDataReader;

/**
 * Reads the LED diagnostics through DiagnosticsLedCommand into a DiagnosticsLedModel.
 */
public class DiagnosticsLedReader extends BankDataReader {

    public DiagnosticsLedReader(DiagnosticsLedCommand command, DiagnosticsLedModel model) {
        // Typed to the LED command and model so no other bank's pair fits.
        super(command, model);
    }
}
