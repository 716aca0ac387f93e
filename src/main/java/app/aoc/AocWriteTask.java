/*
 * Wraps an AocDevice and an AocModel, both held by BaseReader, so the model can be filled from the
 * device with read and pushed back with applyModel.
 */
package app.aoc;

import callback.ResultCallback;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;

public class AocWriteTask extends BaseReader {

    //
    // Interface
    //

    public AocWriteTask(AocDevice cmd, AocModel model) {
        super(cmd, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        AocModel model = (AocModel) this.model;
        AocDevice cmd = (AocDevice) command;
        if (cmd!= null){
            // Fresh values are copied into the existing model object rather than replacing it, so
            // holders of that model see them; with no command the model comes back unchanged.
            AocModel data = cmd.readModel();
                model.setEnabled(data.getEnabled());
                model.setChannels(data.getChannels());
                model.setChannelCount(data.getChannelCount());
        }
        return model;
    }

    public AocModel getModel(){
        return (AocModel) model;
    }

    public void applyModel(ResultCallback callback)
        throws CodedException, ResponseException, CodecException, IOException
        {
            AocDevice cmd = (AocDevice) command;
            AocModel model = getModel();
            if (cmd!= null && model != null) {
                cmd.writeModel((AocModel) model);
                // Runs only after writeModel returns; if it throws, the exception propagates and
                // neither callback is called.
                callback.onSuccess();
            } else callback.onError(1, "Script or Model Not Found");
        }
}
