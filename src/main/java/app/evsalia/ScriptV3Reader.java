package app.evsalia;

import com.google.common.primitives.Bytes;

import codec.ByteConversions;
import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import logging.FileLogger;

public class ScriptV3Reader extends ScriptV1Reader {
    private final String logTag = "OEMTraceabilityScriptV3";
    private final int additionalInfoEnd = 101;
    private final int halfBlockLength = 70;

    public ScriptV3Reader(Remote remote) {
        super(remote);
    }

    @Override
    String readAdditionalInfo(int contentIdentifier) throws CodedException,  IOException {
        byte[] bytes;
        String additionalInfo = "";

        byte[] firstHalf = readBytes(fileId, additionalInfoOffset, halfBlockLength - 20);
        byte[] secondHalf = readBytes(fileId, additionalInfoOffset + (halfBlockLength - 20), halfBlockLength - 20);

        bytes = Bytes.concat(firstHalf, secondHalf);

        switch (contentIdentifier) {
            case 0:
                additionalInfo = new String(bytes, StandardCharsets.UTF_8)
                        .replaceAll("\u0000", "");
                break;
            case 1:
            case 200:
                additionalInfo = ByteConversions.toBase16(bytes);
                FileLogger.debug(logTag,"readAdditionalInfo - Feature Not available [CI = 200]");
                break;
            case -1:
                FileLogger.debug(logTag,"readAdditionalInfo - Feature Not available [CI = UK]");
                break;
            default:
                break;
        }

        return additionalInfo;
    }

    @Override
    Displayable readSrContent(int contentIdentifier, String additionalInfo) throws CodecException {
        byte[] bytesAddInfo;
        Displayable display = null;

        switch (contentIdentifier) {
            case 0:
                bytesAddInfo = additionalInfo.getBytes(StandardCharsets.UTF_8);

                additionalInfo = new String(bytesAddInfo, StandardCharsets.UTF_8)
                        .replaceAll("\u0000", "");

                FileLogger.debug(logTag,"additionalInfo= ("+additionalInfo+")");
                display = new AdditionalInfo(additionalInfo);

                break;
            case 1:
                bytesAddInfo = ByteConversions.hexToBytes(additionalInfo);

                LuminaireInfo luminaireInfo = new LuminaireInfo();

                luminaireInfo.nominalInputPower = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo, 0, 2));

                FileLogger.debug(logTag,"nominalInputPower = (" + luminaireInfo.nominalInputPower + ")");

                luminaireInfo.minACMainVoltage = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo, 2, 4));

                FileLogger.debug(logTag,"minACMainVolatage = (" + luminaireInfo.minACMainVoltage + ")");

                luminaireInfo.maxACMainVoltage = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo, 4, 6));

                FileLogger.debug(logTag,"maxACMainVolatage = (" + luminaireInfo.maxACMainVoltage + ")");

                luminaireInfo.inputPowerErrorBandAtNominalInputPower = bytesAddInfo[6] & 0xFF;

                FileLogger.debug(logTag,"inputPowerErrorBandAtNominalInputPower = (" +luminaireInfo.inputPowerErrorBandAtNominalInputPower+ ")");

                luminaireInfo.inputPowerErrorBandAtPhysicalMinimumLevel = bytesAddInfo[7] & 0xFF;

                FileLogger.debug(logTag,"inputPowerErrorBandAtPhysicalMinimumLevel = (" +luminaireInfo.inputPowerErrorBandAtPhysicalMinimumLevel+ ")");

                luminaireInfo.daliDimLevel09 = bytesAddInfo[8] & 0xFF;
                luminaireInfo.daliDimLevel08 = bytesAddInfo[9] & 0xFF;
                luminaireInfo.daliDimLevel07 = bytesAddInfo[10] & 0xFF;

                FileLogger.debug(logTag,"daliDimLevel_0_9 = (" +luminaireInfo.daliDimLevel09+ ")");
                FileLogger.debug(logTag,"daliDimLevel_0_8 = (" +luminaireInfo.daliDimLevel08+ ")");
                FileLogger.debug(logTag,"daliDimLevel_0_7 = (" +luminaireInfo.daliDimLevel07+ ")");

                luminaireInfo.luminaireConfigurationByte = bytesAddInfo[11] & 0xFF;

                FileLogger.debug(logTag,"luminaireConfigurationByte = (" +luminaireInfo.luminaireConfigurationByte+ ")");

                luminaireInfo.luminaireLightSource = bytesAddInfo[12] & 0xFF;

                FileLogger.debug(logTag,"luminaireLightSource = (" +luminaireInfo.luminaireLightSource+ ")");

                luminaireInfo.luminaireColorCode = bytesAddInfo[13] & 0xFF;

                FileLogger.debug(logTag,"luminaireColorCode = (" +luminaireInfo.luminaireColorCode+ ")");

                luminaireInfo.nominalLightOutput = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo, 14, 16));

                FileLogger.debug(logTag,"nominalLightOutput = (" +luminaireInfo.nominalLightOutput+ ")");

                luminaireInfo.cct = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo, 16, 18));

                FileLogger.debug(logTag,"CCT =(" + luminaireInfo.cct + ")");

                luminaireInfo.distributionType = ByteConversions.toUnsignedInt(bytesAddInfo[18]);

                FileLogger.debug(logTag,"DistType = (" + luminaireInfo.distributionType + ")");

                luminaireInfo.dateOfManufacture = ByteConversions.bytes2ToInt(Arrays.copyOfRange(bytesAddInfo, 19, 21));

                FileLogger.debug(logTag,"dateOfManufacturer = (" + luminaireInfo.dateOfManufacture + ")");

                luminaireInfo.luminaireManufacturerName = new String(Arrays.copyOfRange(bytesAddInfo, 21, 28), StandardCharsets.UTF_8).replaceAll("\u0000", "");

                FileLogger.debug(logTag,"luminaireManufacturerName= (" + luminaireInfo.luminaireManufacturerName+")");

                luminaireInfo.luminaireStyle = new String(Arrays.copyOfRange(bytesAddInfo, 28, 32), StandardCharsets.UTF_8).replaceAll("\u0000", "");

                FileLogger.debug(logTag,"luminaireStyleFinal= (" + luminaireInfo.luminaireStyle +")");

                luminaireInfo.luminaireIdentification = new String(Arrays.copyOfRange(bytesAddInfo, 32, additionalInfoEnd + 1), StandardCharsets.UTF_8).replaceAll("\u0000", "");

                FileLogger.debug(logTag,"additionalInfo= (" + luminaireInfo.luminaireIdentification + ")");

                display = luminaireInfo;

                break;
            case 200:
                FileLogger.debug(logTag,"readSRContent [c=200] - Feature Not available");
                // falls through to the unknown-identifier log

            case -1:
                FileLogger.debug(logTag,"readSRContent [c=UK] - Feature Not available");
                break;
        }

        return display;
    }
}
