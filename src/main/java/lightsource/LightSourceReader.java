package lightsource;

import ecosystem.BankDataCommand;
import ecosystem.BankDataReader;

/**
 * Reads the light source operating hours through LightSourceCommand1 or LightSourceCommand2 into a
 * LightSourceModel.
 */
public class LightSourceReader extends BankDataReader {

    /**
     * Takes either command, so the caller chooses it by bank version.
     */
    public LightSourceReader(BankDataCommand command, LightSourceModel model) {
        super(command, model);
    }
}
