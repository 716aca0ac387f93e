package oempassword;

import io.cache.BaseCommand;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * OEM write password bank (44): the four password bytes at addresses 4 to 7.
 */
public class OemPasswordCommand extends BaseCommand {

    public OemPasswordCommand(Remote remote) {
        super(remote);
    }

    public byte[] readPassword() throws CodedException, IOException {
        // Bank 44, four bytes from address 4, in address order 4 to 7.
        return read(44, 4, 4);
    }
}
