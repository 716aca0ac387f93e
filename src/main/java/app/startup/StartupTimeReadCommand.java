/*
 * Fills a StartupTimeModel with the startup time that a StartupTimeCommand reads, logs the model,
 * and returns it.
 */
package app.startup;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import logging.FileLogger;

import java.io.IOException;

public class StartupTimeReadCommand extends BaseReader {
    private static final String TAG = "a";

    public StartupTimeReadCommand(StartupTimeCommand command, Model item) {
        super(command, item);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        // With no command, the model is logged and returned unchanged; either cast throws
        // ClassCastException if the supplied command or model is of another type.
        if (this.command != null) {
            StartupTimeCommand command = (StartupTimeCommand) this.command;
            ((StartupTimeModel) model).setStartupTime(command.readStartupTime());
        }
        FileLogger.info(TAG, "readValues = " + model.toString());
        return model;
    }

}
