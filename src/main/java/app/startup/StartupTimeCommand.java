/*
 * Reads a startup time from a remote device as a two-byte integer through the inherited readBytes
 * call.
 */
package app.startup;

import codec.ByteConversions;
import codec.CodecException;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

public class StartupTimeCommand extends BaseCommand {
    private int readLength;

    public StartupTimeCommand(Remote remote) {
        super(remote);
        // Set once here and passed as the length argument on every read.
        this.readLength = 4;
    }

    public int readStartupTime() throws CodedException, CodecException, IOException {
        return ByteConversions.bytes2ToInt(readBytes(29, readLength, 2));
    }

}
