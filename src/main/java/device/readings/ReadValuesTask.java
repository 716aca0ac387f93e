/*
 * Fills the ReadValues model held by BaseReader, using the ValueReader command held by BaseReader.
 * It reads the flag first and then the level, logs the model, and returns the same model instance.
 */
package device.readings;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import logging.FileLogger;

import java.io.IOException;

public class ReadValuesTask extends BaseReader {

    private static final String logTag = "a";

    public ReadValuesTask(ValueReader reader, ReadValues values) {
        super(reader, values);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        // With no command the model is logged and returned unchanged. If readValue throws after
        // readFlag succeeded, enabled is already updated but level keeps its old value.
        if (command != null) {
            ValueReader reader = (ValueReader) this.command;
            ReadValues values = (ReadValues) this.model;

            values.setEnabled(reader.readFlag());
            values.setLevel(reader.readValue());
        }

        FileLogger.info(logTag, "readValues = " + model.toString());

        return this.model;
    }

}
