package mindimlevel;

import infrared.comm.Remote;

/**
 * Minimum dim level bank version 5.1: the level stays at address 4 (MinimumDimLevelCommand1); the
 * added address 5 is not read by the app.
 */
public class MinimumDimLevelCommand2 extends MinimumDimLevelCommand1 {

    /**
     * Adds nothing. readMinDim is inherited, so both versions read address 4.
     */
    public MinimumDimLevelCommand2(Remote remote) {
        super(remote);
    }
}
