package dynadim;

import infrared.comm.Remote;

/**
 * DynaDimmer bank version 33.2: the schedule sits where version 34.1 has it (DynadimCommand1); the
 * rest of the bank holds settings the app does not read.
 */
public class DynadimCommand2 extends DynadimCommand1 {

    public DynadimCommand2(Remote remote) {
        // Reads and writes through DynadimCommand1 unchanged; only the class differs.
        super(remote);
    }
}
