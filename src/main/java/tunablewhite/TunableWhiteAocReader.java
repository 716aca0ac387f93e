/*
 * Runs the command's readInto on the shared model and returns that same model; the cast in read
 * holds because the constructor accepts only TunableWhiteAocCommand1, which
 * TunableWhiteAocCommand2 extends.
 */
package tunablewhite;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the tunable white AOC currents into their model.
 */
public class TunableWhiteAocReader extends BaseReader {

    public TunableWhiteAocReader(TunableWhiteAocCommand1 command, TunableWhiteAocModel model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        ((TunableWhiteAocCommand1) command).readInto(getModel());
        return model;
    }

    public TunableWhiteAocModel getModel() {
        return (TunableWhiteAocModel) model;
    }
}
