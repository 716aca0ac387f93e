package pirfilter;

import ecosystem.BankDataCommand;

import infrared.comm.Remote;

/**
 * Reads the PIR filter settings (bank 191-5) for version 63.1: DALI addresses 4 to 63.
 */
public class PirFilterCommand extends BankDataCommand {

    /**
     * 0xBF05 puts bank 191 (0xBF) in the high byte and sub-bank 5 in the low byte.
     */
    public PirFilterCommand(Remote remote) {
        super(remote, 0xBF05, 63);
    }
}
