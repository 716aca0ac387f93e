package diagnosticsled;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the LED diagnostics (bank 207-13, legacy id 116) for versions 122.1 and 156.1: one command
 * serves both, so the data range runs from address 4 to the last address the bank reports.
 */
public class DiagnosticsLedCommand extends BankDataCommand {

    public DiagnosticsLedCommand(Remote remote) {
        // No last address is given, so readData() first reads address 0 of the bank to learn it.
        super(remote, 116);
    }
}
