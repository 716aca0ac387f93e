package app.evsalia;

import codec.ByteConversions;
import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import logging.FileLogger;

public class ScriptV1Reader extends OemTraceabilityReader {
    public ScriptV1Reader(Remote remote) {
        super(remote);
    }

    @Override
    OemTraceabilityModel readOemDetails() throws CodedException, CodecException, IOException {
        int readLength = gtinLength + identificationNumberLength + contentIdentifierLength;
        byte[] readBuffer = readBytes(fileId, headerOffset, readLength);
        String gtin = ByteConversions.toBase16(Arrays.copyOfRange(readBuffer, 0,  gtinLength));
        try { gtin = String.valueOf(ByteConversions.hexToLong(gtin)); } catch (Exception e) {}

        String identificationNumber = ByteConversions.toBase16(Arrays.copyOfRange(readBuffer, gtinLength, gtinLength + identificationNumberLength));
        try { identificationNumber = String.valueOf(ByteConversions.hexToLong(identificationNumber)); } catch (Exception e) {}

        int contentIdentifier = ByteConversions.bytes2ToInt(Arrays.copyOfRange(readBuffer, gtinLength + identificationNumberLength, gtinLength + identificationNumberLength + contentIdentifierLength));

        OemTraceabilityModel traceabilityModel = new OemTraceabilityModel(gtin, identificationNumber, contentIdentifier);

        if (contentIdentifier == 3) {
            byte[] yearWeekBuffer = readBytes(fileId, yearWeekOffset, 2);
            traceabilityModel.luminaireYearOfManufacture = ByteConversions.byteToHex(yearWeekBuffer[0]);
            traceabilityModel.luminaireWeekOfManufacture = ByteConversions.byteToHex(yearWeekBuffer[1]);

            byte[] luminaireIdentificationBuffer = readBytes(fileId, luminaireIdentificationOffset, luminaireIdentificationLength);
            traceabilityModel.luminaireIdentification = new String(Arrays.copyOfRange(luminaireIdentificationBuffer, 0, luminaireIdentificationLength), StandardCharsets.UTF_8);
        }

        FileLogger.debug("OEMTraceabilityScriptV1","readOEMDetails - GTIN:("+gtin+"), IdentificationNumber:("+identificationNumber+"), ContentIdentifier: ("+contentIdentifier+"), luminaireYearOfManufacture: ("+traceabilityModel.luminaireYearOfManufacture+") luminaireWeekOfManufacture: ("+traceabilityModel.luminaireWeekOfManufacture+") luminaireIdentification: ("+traceabilityModel.luminaireIdentification+")");

        return traceabilityModel;
    }

    String readAdditionalInfo(int contentIdentifier) throws CodedException,  IOException {
        String additionalInfo = "";

        switch (contentIdentifier) {
            case 0:
                byte[] bytes = readBytes(fileId, additionalInfoOffset, 42);
                additionalInfo = new String(bytes, StandardCharsets.UTF_8)
                        .replaceAll("\u0000", "");
                break;
            case 1:
                bytes = readBytes(fileId, additionalInfoOffset, 42);
                additionalInfo = ByteConversions.toBase16(bytes);
                FileLogger.debug("OEMTraceabilityScriptV1","readAdditionalInfo - Feature Not available [CI = 200]");
                break;
            case 200:
                FileLogger.debug("OEMTraceabilityScriptV1","readAdditionalInfo - Feature Not available [CI = 200]");
                break;
            case -1:
                FileLogger.debug("OEMTraceabilityScriptV1","readAdditionalInfo - Feature Not available [CI = UK]");
                break;
            default:
                break;
        }

        FileLogger.debug("OEMTraceabilityScriptV1","readAdditionalInfo[HEX][c =("+contentIdentifier+")] - additionalInfo: (" +
                additionalInfo +
                ")");

        return additionalInfo;
    }

        Displayable readSrContent(int contentIdentifier, String additionalInfo) throws CodecException {
        byte[] bytesAddInfo;
        Displayable display = null;

        switch (contentIdentifier) {
            case 0:
                bytesAddInfo = additionalInfo.getBytes(StandardCharsets.UTF_8);

                additionalInfo = new String(bytesAddInfo, StandardCharsets.UTF_8)
                        .replaceAll("\u0000", "");

                FileLogger.debug("OEMTraceabilityScriptV1","additionalInfo= (" + additionalInfo + ")");

                display = new AdditionalInfo(additionalInfo);

                break;
            case 1:
                bytesAddInfo = ByteConversions.hexToBytes(additionalInfo);

                LuminaireInfo luminaireInfo = new LuminaireInfo();

                luminaireInfo.nominalInputPower = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo,0,2));

                FileLogger.debug("OEMTraceabilityScriptV1","nominalInputPower = " + luminaireInfo.nominalInputPower );

                luminaireInfo.minACMainVoltage = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo,2,4));

                FileLogger.debug("OEMTraceabilityScriptV1","minACMainVolatage = "+luminaireInfo.minACMainVoltage);

                luminaireInfo.maxACMainVoltage = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo,4,6));

                FileLogger.debug("OEMTraceabilityScriptV1","maxACMainVolatage = "+luminaireInfo.maxACMainVoltage);

                luminaireInfo.inputPowerErrorBandAtNominalInputPower = bytesAddInfo[6] & 0xFF;

                FileLogger.debug("OEMTraceabilityScriptV1","inputPowerErrorBandAtNominalInputPower = "+luminaireInfo.inputPowerErrorBandAtNominalInputPower);

                luminaireInfo.inputPowerErrorBandAtPhysicalMinimumLevel = bytesAddInfo[7] & 0xFF;

                FileLogger.debug("OEMTraceabilityScriptV1","inputPowerErrorBandAtPhysicalMinimumLevel = "+luminaireInfo.inputPowerErrorBandAtPhysicalMinimumLevel);

                luminaireInfo.daliDimLevel09 = bytesAddInfo[8] & 0xFF;
                luminaireInfo.daliDimLevel08 = bytesAddInfo[9] & 0xFF;
                luminaireInfo.daliDimLevel07 = bytesAddInfo[10] & 0xFF;

                FileLogger.debug("OEMTraceabilityScriptV1","daliDimLevel_0_9 = "+luminaireInfo.daliDimLevel09);
                FileLogger.debug("OEMTraceabilityScriptV1","daliDimLevel_0_8 = "+luminaireInfo.daliDimLevel08);
                FileLogger.debug("OEMTraceabilityScriptV1","daliDimLevel_0_7 = "+luminaireInfo.daliDimLevel07);

                luminaireInfo.luminaireConfigurationByte = bytesAddInfo[11] & 0xFF;

                FileLogger.debug("OEMTraceabilityScriptV1","luminaireConfigurationByte = "+luminaireInfo.luminaireConfigurationByte);

                luminaireInfo.luminaireLightSource = bytesAddInfo[12] & 0xFF;

                FileLogger.debug("OEMTraceabilityScriptV1","luminaireLightSource = "+luminaireInfo.luminaireLightSource);

                luminaireInfo.luminaireColorCode = bytesAddInfo[13] & 0xFF;

                FileLogger.debug("OEMTraceabilityScriptV1","luminaireColorCode = "+luminaireInfo.luminaireColorCode);

                luminaireInfo.nominalLightOutput = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo,14,16));

                FileLogger.debug("OEMTraceabilityScriptV1","nominalLightOutput = "+luminaireInfo.nominalLightOutput);

                luminaireInfo.cct = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo,16,18));

                FileLogger.debug("OEMTraceabilityScriptV1","CCT = "+luminaireInfo.cct);

                luminaireInfo.distributionType = bytesAddInfo[18] & 0xFF;

                FileLogger.debug("OEMTraceabilityScriptV1","DistType = "+luminaireInfo.distributionType);

                luminaireInfo.dateOfManufacture = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo,19,21));

                FileLogger.debug("OEMTraceabilityScriptV1","dateOfManufacturer = "+luminaireInfo.dateOfManufacture);

                luminaireInfo.luminaireManufacturerName = new String(Arrays.copyOfRange(bytesAddInfo, 21,28), StandardCharsets.UTF_8).replaceAll("\u0000", "");

                FileLogger.debug("OEMTraceabilityScriptV1","luminaireManufacturerName= " + luminaireInfo.luminaireManufacturerName);

                luminaireInfo.luminaireStyle =  new String(Arrays.copyOfRange(bytesAddInfo, 28,32), StandardCharsets.UTF_8).replaceAll("\u0000", "");

                FileLogger.debug("OEMTraceabilityScriptV1","luminaireStyleFinal= " + luminaireInfo.luminaireStyle);

                luminaireInfo.luminaireIdentification =  new String(Arrays.copyOfRange(bytesAddInfo, 32,43), StandardCharsets.UTF_8).replaceAll("\u0000", "");

                FileLogger.debug("OEMTraceabilityScriptV1","additionalInfo= " + luminaireInfo.luminaireIdentification);

                display = luminaireInfo;

                break;
            case 200:
                FileLogger.debug("OEMTraceabilityScriptV1","readSRContent [c=200] - Feature Not available");
                // falls through to the unknown-identifier log

            case -1:
                FileLogger.debug("OEMTraceabilityScriptV1","readSRContent [c=UK] - Feature Not available");
                break;
        }

        return display;
    }
}
