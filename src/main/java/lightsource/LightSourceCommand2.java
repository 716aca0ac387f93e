package lightsource;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the light source operating hours (bank 200-4, legacy id 69) for version 14.1 and 14.2:
 * DALI addresses 4 to 14.
 */
public class LightSourceCommand2 extends BankDataCommand {

    public LightSourceCommand2(Remote remote) {
        // Same bank as LightSourceCommand1, but read further, up to address 14.
        super(remote, 69, 14);
    }
}
