package endoflife;

import ecosystem.BankDataCommand;
import ecosystem.BankDataReader;

/**
 * Reads the end of life indication through EndOfLifeCommand1 or EndOfLifeCommand2 into an
 * EndOfLifeModel.
 */
public class EndOfLifeReader extends BankDataReader {

    public EndOfLifeReader(BankDataCommand command, EndOfLifeModel model) {
        // Takes any BankDataCommand, so both EndOfLifeCommand versions fit.
        super(command, model);
    }
}
