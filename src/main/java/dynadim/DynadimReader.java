/*
 * Ties a DynadimCommand1, or a subclass for another bank version, to one DynadimModel: read()
 * fills that model in place and returns it; applyModel() writes it back.
 */
package dynadim;

import callback.ResultCallback;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;

/**
 * Reads the DynaDimmer schedule into its model and writes the model back.
 */
public class DynadimReader extends BaseReader {

    public DynadimReader(DynadimCommand1 command, DynadimModel model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        ((DynadimCommand1) command).readInto(getModel());
        return model;
    }

    public DynadimModel getModel() {
        return (DynadimModel) model;
    }

    public void applyModel(ResultCallback callback) throws CodedException, ResponseException, IOException {
        ((DynadimCommand1) command).writeModel(getModel());
        // Runs only after a write that threw nothing; a failed write propagates and skips the
        // callback.
        callback.onSuccess();
    }
}
