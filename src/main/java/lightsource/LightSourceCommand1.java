package lightsource;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the light source operating hours (bank 200-4, legacy id 69) for version 7.3: DALI
 * addresses 4 to 7.
 */
public class LightSourceCommand1 extends BankDataCommand {

    public LightSourceCommand1(Remote remote) {
        // Bank 69, read up to address 7.
        super(remote, 69, 7);
    }
}
