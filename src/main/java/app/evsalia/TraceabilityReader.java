/*
 * Reads a 236-byte traceability block through the inherited readBlock and decodes it according to
 * a feature control word. readAdditionalInfo joins two 118-byte reads and returns the buffer
 * either as UTF-8 text with NULs removed or as a hex string. readSrContent takes such a string
 * and, by the same word, builds a plain AdditionalInfo for 0, a LuminaireServiceInfo for 200 or a
 * LuminaireInfo for 1. Word -1 yields an empty string or null. The binary cases cut the buffer at
 * fixed byte offsets, so every slice boundary below must match the layout of the stored block.
 */
package app.evsalia;

import com.google.common.primitives.Bytes;

import codec.ByteConversions;
import codec.CodecException;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import logging.FileLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class TraceabilityReader extends ScriptV1Reader {

    /**
     * Used as the tag on each debug line this class writes.
     */
    private final String scriptName = "OEMTraceabilityScriptV4";
    private final int dataLength = 236;
    private final int totalLength = 205;

    /**
     * The Remote goes to ScriptV1Reader, which supplies readBlock, source and dataOffset used
     * below.
     */
    public TraceabilityReader(Remote remote) {
        super(remote);
    }

    /**
     * Both blocks are read before the switch. The reads therefore happen even for -1 and for
     * unknown words, whose data is then dropped.
     */
    @Override
    String readAdditionalInfo(int featureControlWord) throws CodedException, IOException {
        // The second read starts 118 bytes after the first, and Bytes.concat keeps the order, so
        // the result is one contiguous 236-byte buffer.
        var completeData = Bytes.concat(readBlock(source, dataOffset, 118),
                readBlock(source, (dataOffset + 118), 118));

        switch (featureControlWord) {
            case -1:
                FileLogger.debug(scriptName, "readAdditionalInfo - Feature Not available [CI = UK]");

                return "";
            // Zero padding in the buffer decodes to NUL characters. Stripping them leaves only the
            // written text, and an all-zero block gives an empty string.
            case 0:
                // plain text content
                return new String(completeData, StandardCharsets.UTF_8).replaceAll("\0", "");
            // Words 1 and 200 return the whole buffer as hex at two characters per byte, so 236
            // bytes become 472 characters. readSrContent turns these back into bytes with
            // hexToBytes.
            case 1:
            case 200:
                // binary content, returned hex-encoded
                var hexData = ByteConversions.toBase16(completeData);
                FileLogger.debug(scriptName, "readAdditionalInfo - Feature Not available [CI = 200]");

                return hexData;
        }
        // Any other word, for example 2, gets an empty string with no log line.
        return "";
    }

    /**
     * Builds a Displayable from the string readAdditionalInfo returned, choosing the record type
     * by the same feature word. Both -1 and unknown words return null, so callers must check the
     * result before calling display.
     */
    @Override
    Displayable readSrContent(int featureControlWord, String allData) throws CodecException {
        switch (featureControlWord) {
            case -1:
                FileLogger.debug(scriptName, "readSRContent [c=UK] - Feature Not available");
                return null;
            case 0:
                // The UTF-8 round trip leaves ordinary text as it was. The step that changes the
                // value is the NUL strip before the text is wrapped in an AdditionalInfo.
                byte[] ascii = allData.getBytes(StandardCharsets.UTF_8);
                String stringFinalAscii = new String(ascii, StandardCharsets.UTF_8).replaceAll("\0", "");
                FileLogger.debug(scriptName, "additionalInfo= (" + stringFinalAscii + ")");
                return new AdditionalInfo(stringFinalAscii);
            case 200:
                FileLogger.debug(scriptName, "type200");

                // allData must be hex text here, and every index below counts from the start of
                // the decoded buffer. The buffer needs at least 19 bytes, because the direct reads
                // reach index 18; a shorter buffer throws ArrayIndexOutOfBoundsException.
                var hexBytes = ByteConversions.hexToBytes(allData);
                var additionalDataLuminaireServices = new LuminaireServiceInfo();

                // Bytes 0-1, 2-3 and 4-5 hold nominal input power and the minimum and maximum
                // mains voltage, each read as a two-byte value.
                var bindnominalInputPower = Arrays.copyOfRange(hexBytes, 0, 2);
                additionalDataLuminaireServices.nominalInputPower = ByteConversions.bytes2ToInt(bindnominalInputPower);
                FileLogger.debug(scriptName, "nominalInputPower = (" + additionalDataLuminaireServices.nominalInputPower + ")");

                var bindminACMainVoltage = Arrays.copyOfRange(hexBytes, 2, 4);
                additionalDataLuminaireServices.minACMainVoltage = ByteConversions.bytes2ToInt(bindminACMainVoltage);
                FileLogger.debug(scriptName, "minACMainVolatage = (" + additionalDataLuminaireServices.minACMainVoltage + ")");


                var bindmaxACMainVoltage = Arrays.copyOfRange(hexBytes, 4, 6);
                additionalDataLuminaireServices.maxACMainVoltage = ByteConversions.bytes2ToInt(bindmaxACMainVoltage);
                FileLogger.debug(scriptName, "maxACMainVolatage = (" + additionalDataLuminaireServices.maxACMainVoltage + ")");

                // Single bytes are read unsigned, 0 to 255.
                additionalDataLuminaireServices.inputPowerErrorBandAtNominalInputPower = hexBytes[6] & 0xFF;
                FileLogger.debug(scriptName, "inputPowerErrorBandAtNominalInputPower = (" + additionalDataLuminaireServices.inputPowerErrorBandAtNominalInputPower + ")");

                additionalDataLuminaireServices.inputPowerErrorBandAtPhysicalMinimumLevel = hexBytes[7] & 0xFF;
                FileLogger.debug(scriptName, "inputPowerErrorBandAtPhysicalMinimumLevel = (" + additionalDataLuminaireServices.inputPowerErrorBandAtPhysicalMinimumLevel + ")");

                // The mask is needed because Java bytes are signed. A stored 0xC8 reads as -56,
                // and -56 & 0xFF gives 200.
                additionalDataLuminaireServices.daliDimLevel09 = hexBytes[8] & 0xFF;
                additionalDataLuminaireServices.daliDimLevel08 = hexBytes[9] & 0xFF;
                additionalDataLuminaireServices.daliDimLevel07 = hexBytes[10] & 0xFF;

                FileLogger.debug(scriptName, "daliDimLevel_0_9 = (" + additionalDataLuminaireServices.daliDimLevel09 + ")");
                FileLogger.debug(scriptName, "daliDimLevel_0_8 = (" + additionalDataLuminaireServices.daliDimLevel08 + ")");
                FileLogger.debug(scriptName, "daliDimLevel_0_7 = (" + additionalDataLuminaireServices.daliDimLevel07 + ")");
                additionalDataLuminaireServices.luminaireConfigurationByte = hexBytes[11] & 0xFF;
                FileLogger.debug(scriptName, "LuminaireConfigurationByte = (" + hexBytes[11] + ")");

                // Bytes 12 and 13 are only hex-encoded for the log. They never reach the record.
                var bindreserved = Arrays.copyOfRange(hexBytes, 12, 14);
                var reserved = ByteConversions.toBase16(bindreserved);
                FileLogger.debug(scriptName, "Reserved = (" + reserved + ")");

                // Bytes 14-15 and 16-17 hold nominal light output and CCT. Byte 18, read next, is
                // the last numeric field before the text area.
                var bindnominalLightOutput = Arrays.copyOfRange(hexBytes, 14, 16);
                var nominalLightOutput = ByteConversions.bytes2ToInt(bindnominalLightOutput);
                additionalDataLuminaireServices.nominalLightOutput = nominalLightOutput;
                FileLogger.debug(scriptName, "nominalLightOutput = (" + nominalLightOutput + ")");

                var bindCCT = Arrays.copyOfRange(hexBytes, 16, 18);
                additionalDataLuminaireServices.cct = ByteConversions.bytes2ToInt(bindCCT);
                FileLogger.debug(scriptName, "CCT = (" + additionalDataLuminaireServices.cct + ")");

                // Read as unsigned, 0 to 255, like the single-byte fields above.
                additionalDataLuminaireServices.distributionType = ByteConversions.toUnsignedInt(hexBytes[18]);
                FileLogger.debug(scriptName, "DistType = (" + additionalDataLuminaireServices.distributionType + ")");

                // Copies record bytes 19 to 100 into an 82-byte buffer. The three text slices
                // below index this buffer from zero, so its position 0 is record byte 19.
                var fiftysixBytes = Arrays.copyOfRange(hexBytes, 19, 101);

                // The service tag is buffer bytes 0 to 21, which are record bytes 19 to 40. No
                // charset is passed, so they decode with the platform default before the NUL
                // strip.
                var bindServiceTag = Arrays.copyOfRange(fiftysixBytes, 0, 22);
                var stringServiceTag = new String(bindServiceTag).replaceAll("\0", "");
                FileLogger.debug(scriptName, "serviceTag= (" + stringServiceTag + ")");
                additionalDataLuminaireServices.serviceTag = stringServiceTag;

                // The designation is buffer bytes 22 to 61, which are 40 bytes at record offsets
                // 41 to 80. They decode as UTF-8.
                var bindLuminaireDesignation = Arrays.copyOfRange(fiftysixBytes, 22, 62);
                var luminaireDesignation = new String(bindLuminaireDesignation, StandardCharsets.UTF_8);
                var luminaireDesignationUpdated = luminaireDesignation.replaceAll("\0", "");
                FileLogger.debug(scriptName, "luminaireDesignation= (" + luminaireDesignationUpdated + ")");
                additionalDataLuminaireServices.luminaireDesignation = luminaireDesignationUpdated;

                // This slice asks for buffer bytes 62 to 82, which is 21 bytes. The buffer ends at
                // index 81, so copyOfRange appends one zero byte, and the NUL strip removes it.
                // The text goes into the inherited additionalInfo field.
                var bindadditionalinfo = Arrays.copyOfRange(fiftysixBytes, 62, 83);
                var stringadditionalinfo = new String(bindadditionalinfo, StandardCharsets.UTF_8);
                var stringAdditionalinfoUpdated = stringadditionalinfo.replaceAll("\0", "");
                FileLogger.debug(scriptName, "additionalInfo= (" + stringAdditionalinfoUpdated + ")");
                additionalDataLuminaireServices.additionalInfo = stringAdditionalinfoUpdated;


                return additionalDataLuminaireServices;
            // Word 1 shares the word 200 layout through byte 11. It then has light source and
            // colour code at bytes 12 and 13, a two-byte date at 19-20, and three text fields from
            // byte 21 on. The decoded buffer needs at least 32 bytes, because the last slice
            // starts at index 32.
            case 1:
                var bytes = ByteConversions.hexToBytes(allData);
                var additionalDataLuminaire = new LuminaireInfo();

                var bindNominalInputPower = Arrays.copyOfRange(bytes, 0, 2);
                additionalDataLuminaire.nominalInputPower = ByteConversions.bytes2ToInt(bindNominalInputPower);
                FileLogger.debug(scriptName, "nominalInputPower = (" + additionalDataLuminaire.nominalInputPower + ")");

                var bindMinACMainVoltage = Arrays.copyOfRange(bytes, 2, 4);
                additionalDataLuminaire.minACMainVoltage = ByteConversions.bytes2ToInt(bindMinACMainVoltage);
                FileLogger.debug(scriptName, "minACMainVolatage = (" + additionalDataLuminaire.minACMainVoltage + ")");

                var bindMaxACMainVoltage = Arrays.copyOfRange(bytes, 4, 6);
                additionalDataLuminaire.maxACMainVoltage = ByteConversions.bytes2ToInt(bindMaxACMainVoltage);
                FileLogger.debug(scriptName, "maxACMainVolatage = (" + additionalDataLuminaire.maxACMainVoltage + ")");

                additionalDataLuminaire.inputPowerErrorBandAtNominalInputPower = bytes[6] & 0xFF;
                FileLogger.debug(scriptName, "inputPowerErrorBandAtNominalInputPower = (" + additionalDataLuminaire.inputPowerErrorBandAtNominalInputPower + ")");

                additionalDataLuminaire.inputPowerErrorBandAtPhysicalMinimumLevel = bytes[7] & 0xFF;
                FileLogger.debug(scriptName, "inputPowerErrorBandAtPhysicalMinimumLevel = (" + additionalDataLuminaire.inputPowerErrorBandAtPhysicalMinimumLevel + ")");

                additionalDataLuminaire.daliDimLevel09 = bytes[8] & 0xFF;
                additionalDataLuminaire.daliDimLevel08 = bytes[9] & 0xFF;
                additionalDataLuminaire.daliDimLevel07 = bytes[10] & 0xFF;

                FileLogger.debug(scriptName, "daliDimLevel_0_9 = (" + additionalDataLuminaire.daliDimLevel09 + ")");
                FileLogger.debug(scriptName, "daliDimLevel_0_8 = (" + additionalDataLuminaire.daliDimLevel08 + ")");
                FileLogger.debug(scriptName, "daliDimLevel_0_7 = (" + additionalDataLuminaire.daliDimLevel07 + ")");

                additionalDataLuminaire.luminaireConfigurationByte = bytes[11] & 0xFF;
                FileLogger.debug(scriptName, "luminaireConfigurationByte = (" + additionalDataLuminaire.luminaireConfigurationByte + ")");

                // Light source and colour code sit in the two bytes that word 200 treats as
                // reserved.
                additionalDataLuminaire.luminaireLightSource = bytes[12] & 0xFF;
                FileLogger.debug(scriptName, "luminaireLightSource = (" + additionalDataLuminaire.luminaireLightSource + ")");

                additionalDataLuminaire.luminaireColorCode = bytes[13] & 0xFF;
                FileLogger.debug(scriptName, "luminaireColorCode = (" + additionalDataLuminaire.luminaireColorCode + ")");

                var bindNominalLightOutput = Arrays.copyOfRange(bytes, 14, 16);
                additionalDataLuminaire.nominalLightOutput = ByteConversions.bytes2ToInt(bindNominalLightOutput);

                FileLogger.debug(scriptName, "nominalLightOutput = (" + additionalDataLuminaire.nominalLightOutput + ")");

                var bindCct = Arrays.copyOfRange(bytes, 16, 18);
                additionalDataLuminaire.cct = ByteConversions.bytes2ToInt(bindCct);
                FileLogger.debug(scriptName, "CCT =(" + additionalDataLuminaire.cct + ")");

                additionalDataLuminaire.distributionType = ByteConversions.unsignedByte(bytes[18]);
                FileLogger.debug(scriptName, "DistType = (" + additionalDataLuminaire.distributionType + ")");

                // bytes2ToInt combines bytes 19 and 20 into a single integer.
                var bindDateOfManufacturer = Arrays.copyOfRange(bytes, 19, 21);
                additionalDataLuminaire.dateOfManufacture = ByteConversions.bytes2ToInt(bindDateOfManufacturer);
                FileLogger.debug(scriptName, "dateOfManufacturer = (" + additionalDataLuminaire.dateOfManufacture + ")");


                // Manufacturer name covers bytes 21 to 27. The style slice that follows starts at
                // 28.
                var bindLuminaireManufacturerName = Arrays.copyOfRange(bytes, 21, 28);
                var stringluminaireManufacturerNameupdated = new String(bindLuminaireManufacturerName, StandardCharsets.UTF_8).replaceAll("\0", "");
                FileLogger.debug(scriptName, "luminaireManufacturerName= (" + stringluminaireManufacturerNameupdated + ")");
                additionalDataLuminaire.luminaireManufacturerName = stringluminaireManufacturerNameupdated;

                // The style is the four bytes 28 to 31. The identification slice therefore begins
                // at 32.
                var bindLuminaireStyleFinal = Arrays.copyOfRange(bytes, 28, 32);
                var stringLuminaireStyleFinal = new String(bindLuminaireStyleFinal, StandardCharsets.UTF_8).replaceAll("\0", "");
                FileLogger.debug(scriptName, "luminaireStyleFinal= (" + stringLuminaireStyleFinal + ")");
                additionalDataLuminaire.luminaireStyle = stringLuminaireStyleFinal;

                // Takes bytes 32 through 236, 205 bytes in all, and starts after the last style byte.
                // If the decoded data has fewer than 237 bytes, copyOfRange fills the tail with
                // zeros, and the NUL strip then removes them.
                var bindadditionalinfoASCII = Arrays.copyOfRange(bytes, 32, 237);
                var stringadditionalinfoASCII = new String(bindadditionalinfoASCII, StandardCharsets.US_ASCII).replaceAll("\0", "");
                FileLogger.debug(scriptName, "additionalInfo= (" + stringadditionalinfoASCII + ")");
                additionalDataLuminaire.luminaireIdentification = stringadditionalinfoASCII;
                return additionalDataLuminaire;
        }

        // Words outside 0, 1 and 200, for example 2, end here and get null, the same as -1.
        return null;
    }

}
