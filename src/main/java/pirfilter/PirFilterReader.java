package pirfilter;

import ecosystem.BankDataReader;

/**
 * Reads the PIR filter settings through PirFilterCommand into a PirFilterModel.
 */
public class PirFilterReader extends BankDataReader {

    /**
     * Both arguments go to BankDataReader unchanged; nothing is checked here.
     */
    public PirFilterReader(PirFilterCommand command, PirFilterModel model) {
        super(command, model);
    }
}
