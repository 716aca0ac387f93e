package aocmain;

import callback.ResultCallback;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;

/**
 * Reads the AOC setting into its model and writes the model's output current back.
 */
public class AocMainReader extends BaseReader {

    public AocMainReader(AocMainCommand command, AocMainModel model) {
        super(command, model);
    }

    /**
     * Fills the reader's own model in place and returns that same instance, so holders of getModel
     * see the new values.
     */
    @Override
    public Model read() throws CodedException, CodecException, IOException {
        ((AocMainCommand) command).readInto(getModel());
        return model;
    }

    /**
     * The constructor accepts only an AocMainModel, and this cast relies on that.
     */
    public AocMainModel getModel() {
        return (AocMainModel) model;
    }

    /**
     * Only the current is written; the mode and options stay as the driver has them.
     */
    public void applyModel(ResultCallback callback) throws CodedException, ResponseException, IOException {
        ((AocMainCommand) command).writeCurrent(getModel().getPercentage());
        // Reached only after the write returns. A thrown exception skips onSuccess and goes to the
        // caller.
        callback.onSuccess();
    }
}
