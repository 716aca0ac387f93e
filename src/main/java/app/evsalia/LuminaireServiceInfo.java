/*
 * Holds the luminaire record that TraceabilityReader decodes for feature word 200, and renders it
 * as text. Next to LuminaireInfo, it replaces the light source, colour code and date with a
 * reserved slot, and ends in two text fields.
 */
package app.evsalia;

public class LuminaireServiceInfo extends AdditionalInfo {
    public int nominalInputPower = 0;
    public int minACMainVoltage = 0;
    public int maxACMainVoltage = 0;
    public int inputPowerErrorBandAtNominalInputPower = 0;
    public int inputPowerErrorBandAtPhysicalMinimumLevel = 0;
    public int daliDimLevel09 = 0;
    public int daliDimLevel08 = 0;
    public int daliDimLevel07 = 0;
    public int luminaireConfigurationByte = 0;
    /**
     * The reader only hex-logs record bytes 12 and 13, so this field keeps its default 0 there.
     */
    public int reserved = 0;
    public int nominalLightOutput = 0;
    public int cct = 0;
    public int distributionType = 0;
    public String serviceTag="";
    public String luminaireDesignation = "";

    @Override
    public String display(){
        // Entries are separated by a bare newline with no comma, unlike LuminaireInfo. The
        // serviceTag value prints under the key serviceTagByte, and the inherited additionalInfo
        // text is not part of the output.
        return  "\"nominalInputPower\"" + nominalInputPower + "\n" +
                "\"minACMainVoltage\"" + minACMainVoltage + "\n" +
                "\"maxACMainVoltage\"" + maxACMainVoltage + "\n" +
                "\"inputPowerErrorBandAtNominalInputPower\"" + inputPowerErrorBandAtNominalInputPower + "\n" +
                "\"inputPowerErrorBandAtPhysicalMinLevel\"" + inputPowerErrorBandAtPhysicalMinimumLevel + "\n" +
                "\"daliDimLevelAtPF09\"" + daliDimLevel09 + "\n" +
                "\"daliDimLevelAtPF08\"" + daliDimLevel08 + "\n" +
                "\"daliDimLevelAtPF07\"" + daliDimLevel07 + "\n" +
                "\"luminaireConfigurationByte\"" + luminaireConfigurationByte + "\n" +
                "\"reserved\"" + reserved + "\n" +
                "\"nominalLightOutput\"" + nominalLightOutput + "\n" +
                "\"cct\"" + cct + "\n" +
                "\"distributionType\"" + distributionType  + "\n" +
                "\"serviceTagByte\"" + serviceTag + "\n" +
                "\"luminaireDesignation\"" + luminaireDesignation;
    }
}
