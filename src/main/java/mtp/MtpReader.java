/*
 * Fills the shared MtpModel from an MtpCommand in one pass and logs the result. read casts both
 * the command and the model fields, so the model given to the constructor must be an MtpModel.
 */
package mtp;

import codec.CodecException;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;

import infrared.comm.CodedException;

import logging.FileLogger;

import java.io.IOException;

public class MtpReader extends BaseReader {
    private static final String TAG = "a";

    public MtpReader(MtpCommand mtpCommand, Model model) {
        super(mtpCommand, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        BaseCommand baseCommand = this.command;
        // With no command, the model is returned unchanged but is still logged.
        if (baseCommand != null) {
            MtpCommand mtpCommand = (MtpCommand) baseCommand;
            MtpModel mtpModel = (MtpModel) this.model;
            // writeSettings prefetches the span that all the getters read, so it must come first;
            // reset releases block 113 at the end, but an exception from any getter propagates
            // before reset runs.
            mtpCommand.writeSettings();
            mtpModel.setHighTempPercentage(mtpCommand.getHighTempPercentage());
            mtpModel.setDimStart(mtpCommand.getDimStart());
            mtpModel.setDimStop(mtpCommand.getDimStop());
            mtpModel.setLampOff(mtpCommand.getLampOff());
            mtpModel.setNtcBeta(mtpCommand.getNtcBeta());
            mtpModel.setNtcResistance(mtpCommand.getNtcResistance());
            mtpModel.setEnable(mtpCommand.isEnable());
            mtpModel.setNtcSetting(mtpCommand.getNtcSetting());
            mtpCommand.reset();
        }
        FileLogger.info(TAG, "readValues = " + this.model.toString());
        return this.model;
    }
}
