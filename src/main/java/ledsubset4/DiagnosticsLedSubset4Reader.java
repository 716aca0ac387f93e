/*
 * Fills a DiagnosticsLedSubset4Model with the fault codes read from bank 41; each read replaces
 * the model's code array and returns that same model.
 */
package ledsubset4;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the fault history into its model.
 */
public class DiagnosticsLedSubset4Reader extends BaseReader {

    public DiagnosticsLedSubset4Reader(DiagnosticsLedSubset4Command command, DiagnosticsLedSubset4Model model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        // The constructor takes only a DiagnosticsLedSubset4Command, which this cast expects.
        getModel().setFaultCodes(((DiagnosticsLedSubset4Command) command).readFaultCodes());
        return model;
    }

    public DiagnosticsLedSubset4Model getModel() {
        return (DiagnosticsLedSubset4Model) model;
    }
}
