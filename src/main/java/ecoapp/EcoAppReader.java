package ecoapp;

import ecosystem.BankDataReader;

/**
 * Reads the ECO control application settings through EcoAppCommand into an EcoAppModel.
 */
public class EcoAppReader extends BankDataReader {

    public EcoAppReader(EcoAppCommand command, EcoAppModel model) {
        // Typed to its own command and model so no other bank's pair fits.
        super(command, model);
    }
}
