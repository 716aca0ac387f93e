/*
 * Stores the minimum dim level, range-checked by the command, in a MinimumDimLevelModel; read
 * returns the model it updated.
 */
package mindimlevel;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

/**
 * Reads the minimum dim level into its model.
 */
public class MinimumDimLevelReader extends BaseReader {

    public MinimumDimLevelReader(MinimumDimLevelCommand1 command, MinimumDimLevelModel model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        // MinimumDimLevelCommand2 also fits this cast; if readMinDim throws, the setter never
        // runs, so the previous level stays.
        getModel().setMinDim(((MinimumDimLevelCommand1) command).readMinDim());
        return model;
    }

    public MinimumDimLevelModel getModel() {
        return (MinimumDimLevelModel) model;
    }
}
