package ecosystem;

/**
 * Reads the ECO control system settings through EcoSystemCommand into an EcoSystemModel.
 */
public class EcoSystemReader extends BankDataReader {

    public EcoSystemReader(EcoSystemCommand command, EcoSystemModel model) {
        // Typed to its own command and model so no other bank's pair fits.
        super(command, model);
    }
}
