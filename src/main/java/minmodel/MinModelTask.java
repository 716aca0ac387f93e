package minmodel;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

/**
 * A Task is a command-Task that reads a Model.
 */
public class MinModelTask extends BaseReader {

    public MinModelTask(MinSession session, Model model) {
        super(session, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        // With a null command the model is returned unchanged.
        if( this.command != null ) {
        	MinSession session = (MinSession)this.command;
        	int value = session.readValue();
        	// The read method updates the model.
        	((MinModel)this.model).setValue(value);
        }
        return this.model;
    }

    /**
     * Casts, so the model passed in must be a MinModel.
     */
    public MinModel getModel() {
        return (MinModel)this.model;
    }
}
