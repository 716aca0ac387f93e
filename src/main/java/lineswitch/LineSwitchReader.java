/*
 * Builds a LineSwitchModel from a line switch command, reading more registers the further down the
 * reader hierarchy the command sits. Status readers supply the basic values, extended readers add
 * the enabled flag, and full readers add the second inactive dim level settings and an extended
 * active level. The filled model is logged and returned.
 */
package lineswitch;

import codec.CodecException;
import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;
import logging.FileLogger;

import java.io.IOException;

/**
 * This is a composite registerReader used to read various capability registers together to build
 * a model object. The extended and full registers are only read when the registerReader supports them.
 */
public class LineSwitchReader extends BaseReader {
    private final static String TAG = "a";

    public LineSwitchReader(LineSwitchBaseReader messageListener, Model model) {
        super(messageListener, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        if(command != null) {
            LineSwitchModel readValues = (LineSwitchModel) this.model;
            // A full reader is also an extended reader, so both this block and the next run for
            // it.
            if(command instanceof LineSwitchExtendedReader) {
                readValues.setLineSwitchEnabled(((LineSwitchExtendedReader)command).isLineSwitchEnabled());
            }
            if(command instanceof LineSwitchFullReader) {
                // This extended active level takes precedence over the basic register value below.
                readValues.setActiveDimLevel(((LineSwitchFullReader)command).getActiveDimLevelExtended() / 100);
                readValues.setSecondInactiveDimLevelDelay(((LineSwitchFullReader)command).getSecondInactiveDimLevelDelay());
                readValues.setSecondInactiveDimLevelEnabled(((LineSwitchFullReader)command).isSecondInactiveDimLevelEnabled());
            }
            // The command must be a LineSwitchStatusReader or subclass; a bare
            // LineSwitchBaseReader fails this cast with ClassCastException.
            LineSwitchStatusReader lineswitchRegisterReader =
                    (LineSwitchStatusReader) command;
            // Skipped for full readers so the extended active level set above is not overwritten
            // by the basic register.
            if(!(command instanceof LineSwitchFullReader)) {
                readValues.setActiveDimLevel(lineswitchRegisterReader.getActiveDimLevel() / 100);
            }
            // Integer division drops the remainder: raw 2599 gives 25.
            readValues.setInactiveDimLevel(lineswitchRegisterReader.getInactiveDimLevel() / 100);

            readValues.setFadeOffTime(lineswitchRegisterReader.getFadeOffTime());
            readValues.setFadeOnTime(lineswitchRegisterReader.getFadeOnTime());
            readValues.setSwitchOffDelayTime(lineswitchRegisterReader.getSwitchOffDelayTime());
            readValues.setPolarityEnabled(lineswitchRegisterReader.isPolarityEnabled());
        }
        // Runs even without a command, logging the model unchanged, so the model must be non-null.
        FileLogger.info(TAG, "readValues = " + model.toString());
        return model;
    }
}
