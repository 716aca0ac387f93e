package ecosystem;

import infrared.comm.CodedException;

import io.cache.BaseReader;
import io.cache.Model;

import logging.FileLogger;

import java.io.IOException;

/**
 * Reads a bank's data range through its BankDataCommand into a BankDataModel and logs it.
 */
public class BankDataReader extends BaseReader {
    private static final String TAG = "a";

    public BankDataReader(BankDataCommand command, BankDataModel model) {
        // A null command is accepted; read() then only logs the model.
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, IOException {
        // With no command, the model is logged and returned unchanged.
        if (command != null) {
            ((BankDataModel) model).setData(((BankDataCommand) command).readData());
        }
        // Logs on every read, including an empty data range.
        FileLogger.info(TAG, "readValues = " + model.toString());
        // The same model object every call, overwritten by the next read.
        return model;
    }
}
