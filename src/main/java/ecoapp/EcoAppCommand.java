package ecoapp;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the ECO control application settings (bank 82) for versions 7.1 and 9.1: one command
 * serves both, so the data range runs from address 4 to the last address the bank reports.
 */
public class EcoAppCommand extends BankDataCommand {

    public EcoAppCommand(Remote remote) {
        // No last address is given, so readData() reads it from address 0 of bank 82.
        super(remote, 82);
    }
}
