/*
 * Reads one value from the remote with a property read. The first reply byte is taken as unsigned
 * 0 to 255 and passed to checkRange with bounds 0 and 100 before it is returned.
 */
package minmodel;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class MinSession extends BaseCommand {
	public MinSession( Remote remote ) {
		super( remote );
	}
	public int readValue()  throws CodedException, CodecException, IOException {
		byte[] stuff = readProperty( (byte)0x25, (byte)0x04, (byte)0x01);
		int value = ByteConversions.toUnsignedInt(stuff[0]);
		this.checkRange(value, 0, 100);
		return value;
	}
}
