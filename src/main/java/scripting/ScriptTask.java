/*
 * Connects a ScriptSession to an AloModel. read refreshes the task's model from the remote inside
 * a read bracket. runScript writes the model back inside a write bracket and reports the outcome
 * to a ResultCallback. The model must be an AloModel because getModel casts to it.
 */
package scripting;

import codec.CodecException;

import callback.ResultCallback;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;

import java.io.IOException;

/**
 * A Task is a command-task that reads a model.
 */
public class ScriptTask extends BaseReader {

    /**
     * Takes a ScriptSession as the command; read and runScript cast it to ScriptSession, so any
     * other command type fails there.
     */
    public ScriptTask(ScriptSession session, Model model) {
        super(session, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        AloModel model = getModel();
        if( this.command != null ) {
        	ScriptSession session = (ScriptSession)this.command;
        	session.startRead();
        	AloModel my = session.readModel();
        	// Fields are copied into the existing model rather than replacing it, so anyone
        	// holding the task's model sees the new values.
        	model.setEnabled( my.isEnabled() );
        	model.setValue( my.getValue() );
        	session.endRead();
        }
        return model;
    }

    public AloModel getModel() {
        return (AloModel)this.model;
    }

    public void runScript(ResultCallback callback) throws CodedException, ResponseException,  CodecException, IOException {
        if( this.command != null && this.model != null ) {
	    	ScriptSession session = (ScriptSession)this.command;

	        session.startWrite();
	        // Writes only when the value has reached the maximum. Value 80 with maximum 50 writes
	        // and calls onSuccess. Value 30 falls through to onError(1, ...), and so does a
	        // missing session or model.
	        if(getModel().getValue() >= getModel().getMaximum()) {
	        	session.writeModel(getModel());
	        	session.endWrite();
	        	callback.onSuccess();
	        	return;
	        }
        }
    	callback.onError(1, "Script or Model Not Found");
    }
}
