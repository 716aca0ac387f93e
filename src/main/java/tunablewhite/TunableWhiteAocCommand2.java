package tunablewhite;

import infrared.comm.Remote;

/**
 * Tunable white AOC bank version 100.1: the two currents sit where version 92.2 has them
 * (TunableWhiteAocCommand1); the longer bank holds settings the app does not read.
 */
public class TunableWhiteAocCommand2 extends TunableWhiteAocCommand1 {

    /**
     * Adds nothing, so it reads the same four bytes of bank 121 as its parent.
     */
    public TunableWhiteAocCommand2(Remote remote) {
        super(remote);
    }
}
