/*
 * Fills a caller-supplied model with traceability data through the command it was built with. read
 * takes the base fields from readOemDetails, then picks the additional-info and content decoding
 * by the command's concrete class, then sets the UID flag and logs the result. The command must be
 * an OemTraceabilityReader and the model an OemTraceabilityModel, or the casts throw
 * ClassCastException.
 */
package app.evsalia;

import io.cache.BaseCommand;
import io.cache.BaseReader;
import io.cache.Model;
import infrared.comm.CodedException;
import codec.CodecException;
import java.io.IOException;
import logging.FileLogger;

public class OemTraceabilityReadTask extends BaseReader {

    public OemTraceabilityReadTask(BaseCommand reader, Model model) {
        super(reader, model);
    }

    @Override
    public Model read() throws CodedException, CodecException, IOException {
        OemTraceabilityReader reader = (OemTraceabilityReader) this.command;
        OemTraceabilityModel model = (OemTraceabilityModel) this.model;

        FileLogger.debug("OEMTraceabilityModel", "[BLE][Read] - Start - (" + model.description + ")");
        OemTraceabilityModel oemTraceabilityModel = reader.readOemDetails();

        // Copies into the existing model instead of replacing it, because the caller keeps its
        // reference to that instance.
        model.gtin = oemTraceabilityModel.gtin;
        model.identificationNumber = oemTraceabilityModel.identificationNumber;
        model.contentIdentifier = oemTraceabilityModel.contentIdentifier;
        model.luminaireYearOfManufacture = oemTraceabilityModel.luminaireYearOfManufacture;
        model.luminaireWeekOfManufacture = oemTraceabilityModel.luminaireWeekOfManufacture;
        model.luminaireIdentification = oemTraceabilityModel.luminaireIdentification;

        // ScriptV3Reader and ScriptV2Reader extend ScriptV1Reader, so they must be tested before
        // it or they would take the V1 branch. A command matching none of the four leaves
        // additionalInfo as "" and otsrContent as null. readSrContent receives the additionalInfo
        // string produced just before it.
        if (command instanceof TraceabilityReader) {
            final TraceabilityReader readerV4 = (TraceabilityReader) command;
            FileLogger.debug("OEMTraceabilityModel", "Script = 4, ContentIdentifier:("+model.contentIdentifier+")");
            model.additionalInfo = readerV4.readAdditionalInfo(model.contentIdentifier);
            model.otsrContent = readerV4.readSrContent(model.contentIdentifier, model.additionalInfo);
        } else if (command instanceof ScriptV3Reader) {
            final ScriptV3Reader readerV3 = (ScriptV3Reader) command;
            FileLogger.debug("OEMTraceabilityModel", "Script = 3, ContentIdentifier:("+model.contentIdentifier+")");
            model.additionalInfo = readerV3.readAdditionalInfo(model.contentIdentifier);
            model.otsrContent = readerV3.readSrContent(model.contentIdentifier, model.additionalInfo);
        } else if (command instanceof ScriptV2Reader) {
            final ScriptV2Reader readerV2 = (ScriptV2Reader) command;
            FileLogger.debug("OEMTraceabilityModel", "Script = 2, ContentIdentifier:("+model.contentIdentifier+")");
            model.additionalInfo = readerV2.readAdditionalInfo(model.contentIdentifier);
            model.otsrContent = readerV2.readSrContent(model.contentIdentifier, model.additionalInfo);
        } else if (command instanceof ScriptV1Reader) {
            final ScriptV1Reader readerV1 = (ScriptV1Reader) command;
            FileLogger.debug("OEMTraceabilityModel", "Script = 1, ContentIdentifier:("+model.contentIdentifier+")");
            model.additionalInfo = readerV1.readAdditionalInfo(model.contentIdentifier);
            model.otsrContent = readerV1.readSrContent(model.contentIdentifier, model.additionalInfo);
            // The date check exists only in this branch, so V2 and V3 readers, which stop at
            // earlier branches, never set useDynamicDateIndicator.
            if ((model.otsrContent instanceof LuminaireInfo) && ((LuminaireInfo) model.otsrContent).dateOfManufacture == 0) {
                model.useDynamicDateIndicator = true;
            }
        }

        // The all-F default identificationNumber means the device UID has to be used instead
        if (model.identificationNumber.equals("FFFFFFFFFFFFFFFF")) {
            FileLogger.debug("OEMTraceabilityModel", "1. useDeviceUid = true");
            model.useDeviceUid = true;
        }

        if (model.otsrContent != null) {
            FileLogger.debug("OEMTraceabilityModel", "SR Content = ("+model.otsrContent.display()+")");
        }

        FileLogger.debug("OEMTraceabilityModel", "SModel = ("+model.toString()+")");

        // Returns the same instance that was passed in, now updated in place.
        return this.model;
    }
}
