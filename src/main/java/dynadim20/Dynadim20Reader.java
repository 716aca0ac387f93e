package dynadim20;

import ecosystem.BankDataReader;

/**
 * Reads the Dynadim 2.0 settings through Dynadim20Command into a Dynadim20Model.
 */
public class Dynadim20Reader extends BankDataReader {

    public Dynadim20Reader(Dynadim20Command command, Dynadim20Model model) {
        // Typed to its own command and model so no other bank's pair fits.
        super(command, model);
    }
}
