/*
 * Exchanges the ALO domain's status with the remote through BaseCommand, always using the same
 * domain, property and driver-function ids. startRead/endRead and startWrite/endWrite bracket an
 * exchange. readModel decodes a two-byte status, and writeModel encodes a model back into the same
 * layout.
 */
package scripting;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;

import java.io.IOException;

public class ScriptSession extends BaseCommand {
	public ScriptSession( Remote remote ) {
		super( remote );
	}

	public static final byte ALO_DOMAIN = (byte) 0x49;
	public static final byte PROPERTY_ID = (byte) 0x04;
	public static final byte DRIVER_FUNCTION_ID = (byte) 0x02;

    public void startRead() {
		beginRead(ALO_DOMAIN,PROPERTY_ID,DRIVER_FUNCTION_ID);
    }
    public void endRead() {
		finishRead(ALO_DOMAIN);
    }
    public void startWrite() {
		beginWrite(ALO_DOMAIN,PROPERTY_ID,DRIVER_FUNCTION_ID);
    }
    public void endWrite() throws CodedException, IOException, ResponseException {
		finishWrite(ALO_DOMAIN);
    }
    // Reads the enabled flag and the value into a new model.
	public AloModel readModel() throws CodedException, IOException {
        AloModel model = new AloModel();
		byte[] status = readProperty(ALO_DOMAIN,PROPERTY_ID,DRIVER_FUNCTION_ID);
        // Byte 0 is the enabled flag, where only 1 means enabled. Byte 1 is the value, read
        // unsigned so that 0 to 255 keep their values.
        int enabled = ByteConversions.toUnsignedInt(status[0]);
        int value = ByteConversions.toUnsignedInt(status[1]);
        model.setValue(value);
        model.setEnabled(enabled == 1 );
        return model;
	}

	// Actually perform the write operation.
	public void writeModel( AloModel model ) throws CodedException, ResponseException,  CodecException, IOException {
		int value = model.getValue();
        this.checkRange(value,0,100);
        // The payload mirrors readModel as {enabled ? 1 : 0, value}. An enabled model with value
        // 75 gives {0x01, 0x4B}.
        writeProperty(ALO_DOMAIN,PROPERTY_ID, new byte [] {model.isEnabled() ? (byte) 0x01 : (byte) 0x00, (byte)model.getValue()});
	}
}
