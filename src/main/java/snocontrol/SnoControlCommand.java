package snocontrol;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the SNO control ALO settings (bank 191-12) for version 5.1: DALI addresses 4 to 5.
 */
public class SnoControlCommand extends BankDataCommand {

    /**
     * 0xBF0C is bank 191 in the high byte and 12 in the low byte.
     */
    public SnoControlCommand(Remote remote) {
        super(remote, 0xBF0C, 5);
    }
}
