/*
 * Holds the luminaire record that TraceabilityReader decodes for feature word 1, and renders it as
 * text. Numeric fields start at zero and strings start empty, so any field the reader leaves unset
 * still prints.
 */
package app.evsalia;

public class LuminaireInfo extends AdditionalInfo  {

    /**
     * Two-byte values arrive through ByteConversions.bytes2ToInt. Single-byte values are masked to
     * the range 0 to 255.
     */
    public int nominalInputPower = 0;
    public int minACMainVoltage = 0;
    public int maxACMainVoltage = 0;
    public int inputPowerErrorBandAtNominalInputPower = 0;
    public int inputPowerErrorBandAtPhysicalMinimumLevel = 0;
    public int daliDimLevel09 = 0;
    public int daliDimLevel08 = 0;
    public int daliDimLevel07 = 0;
    public int luminaireConfigurationByte = 0;
    public int luminaireLightSource = 0;
    public int luminaireColorCode = 0;
    public int nominalLightOutput = 0;
    public int cct = 0;
    public int distributionType = 0;
    /**
     * Filled from record bytes 19 and 20 as one integer; no day, month or year split is made.
     */
    public int dateOfManufacture = 0;
    public String luminaireManufacturerName = "";
    public String luminaireStyle = "";
    public String luminaireIdentification = "";

    @Override
    public String display() {
        // Writes one quoted key followed by its value per line, joined by a comma and newline,
        // with no comma after the last entry. Some keys differ from the field names, such as
        // inputPowerErrorBandAtPhysicalMinLevel, daliDimLevelAtPF09 and
        // luminaireDateOfManufacture. Anything that parses this text must match the keys, not the
        // fields.
        return  "\"nominalInputPower\"" + nominalInputPower + ",\n" +
                "\"minACMainVoltage\"" + minACMainVoltage + ",\n" +
                "\"maxACMainVoltage\"" + maxACMainVoltage + ",\n" +
                "\"inputPowerErrorBandAtNominalInputPower\"" + inputPowerErrorBandAtNominalInputPower + ",\n" +
                "\"inputPowerErrorBandAtPhysicalMinLevel\"" + inputPowerErrorBandAtPhysicalMinimumLevel + ",\n" +
                "\"daliDimLevelAtPF09\"" + daliDimLevel09 + ",\n" +
                "\"daliDimLevelAtPF08\"" + daliDimLevel08 + ",\n" +
                "\"daliDimLevelAtPF07\"" + daliDimLevel07 + ",\n" +
                "\"luminaireConfigurationByte\"" + luminaireConfigurationByte + ",\n" +
                "\"luminaireLightSource\"" + luminaireLightSource + ",\n" +
                "\"luminaireColorCode\"" + luminaireColorCode + ",\n" +
                "\"nominalLightOutput\"" + nominalLightOutput + ",\n" +
                "\"cct\"" + cct + ",\n" +
                "\"distributionType\"" + distributionType+ ",\n" +
                "\"luminaireDateOfManufacture\"" + dateOfManufacture + ",\n" +
                "\"luminaireManufacturerName\"" + luminaireManufacturerName + ",\n" +
                "\"luminaireStyle\"" + luminaireStyle + ",\n" +
                "\"luminaireIdentification\"" + luminaireIdentification;
    }
}
