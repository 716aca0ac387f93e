/*
 * Fills a ClockSettingsModel from a ClockDataReader, one device read per field, and returns the
 * same model it was given. The model passed in must be a ClockSettingsModel, or the cast in read
 * fails.
 */
package device.clock;

import codec.CodecException;

import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import java.io.IOException;

import logging.FileLogger;

public class ClockReadCommand extends BaseReader {

    private static final String TAG = "a";
    public ClockReadCommand(ClockDataReader command, Model model) {
        super(command, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        // With no reader, the model is returned untouched.
        if (command != null) {
            ClockSettingsModel settingsModel = (ClockSettingsModel) model;
            ClockDataReader dataReader = (ClockDataReader) command;

            // DST enable is set before the time zone check. A rejected index therefore leaves the
            // model with this one field updated when the exception is thrown.
            settingsModel.setDstEnable(dataReader.isDstEnabled());

            int timezoneIndex = dataReader.getTimeZoneIndex();
            // valid time zone indexes lie between 1 and 78
            if(timezoneIndex != 0 && timezoneIndex != -1 && timezoneIndex <= 78) {
                settingsModel.setTimeZoneIndex(timezoneIndex);
            } else{
                // An index of 0 or 79 ends the read here, before any offset or DST field is read.
                throw new CodecException("Device read failed");
            }
            settingsModel.setTimeZoneOffsetMM(dataReader.getTimeZoneOffsetMM());
            settingsModel.setDstOffset(dataReader.getDstOffset());
            settingsModel.setDstEndOffset(dataReader.getDstEndOffset());
            // New DstStart and DstEnd objects are built on each read and replace any the model
            // held before.
            ClockSettingsModel.DstStart dstStart = new ClockSettingsModel.DstStart();
            dstStart.setOccurrenceOfDayInMonth(dataReader.getDstStartOccurrence());
            dstStart.setDayOffset(dataReader.getDstStartDayOffset());
            dstStart.setDayOfTheWeek(dataReader.getDstStartDayOfWeek());
            dstStart.setMonth(dataReader.getDstStartMonth());
            dstStart.setHours(dataReader.getDstStartHours());
            dstStart.setMinutes(dataReader.getDstStartMinutes());
            settingsModel.setDstStart(dstStart);

            ClockSettingsModel.DstEnd dstEnd = new ClockSettingsModel.DstEnd();
            dstEnd.setOccurrenceOfDayInMonth(dataReader.getDstEndOccurrence());
            dstEnd.setDayOffset(dataReader.getDstEndDayOffset());
            dstEnd.setDayOfTheWeek(dataReader.getDstEndDayOfWeek());
            // Month, hours and minutes come from getters that return sign-extended bytes, so raw
            // values above 127 arrive negative.
            dstEnd.setMonth(dataReader.getDstEndMonth());
            dstEnd.setHours(dataReader.getDstEndHours());
            dstEnd.setMinutes(dataReader.getDstEndMinutes());
            settingsModel.setDstEnd(dstEnd);

            FileLogger.debug(TAG, "Timezone Read Values :: \n" + model.toString() + "\n" + dstStart.toString() + "\n" + dstEnd.toString());
        }
        return model;
    }
}
