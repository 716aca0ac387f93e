package capability2;

import infrared.comm.CodedException;
import infrared.comm.Remote;

import java.io.IOException;

/**
 * A request sent to the driver for one memory bank (address = joined bank id): execute reads
 * what it needs through the remote, and getName gives the result as text.
 */
public abstract class DaliMessage {
    /**
     * The joined bank id, (bank << 8) + sub, set by subclasses.
     */
    protected int address;

    public int getAddress() {
        return this.address;
    }

    public abstract String getName();

    public abstract void execute(Remote remote) throws CodedException, IOException;
}
