/*
 * Holds the traceability data read from a device: GTIN, identification number, content identifier,
 * manufacture year and week, identification text, additional info and decoded content. A reader's
 * readOemDetails creates one with the three-argument constructor. The read task then copies that
 * object's fields into the model it was given and fills in the remaining fields.
 */
package app.evsalia;

import io.cache.Model;

public class OemTraceabilityModel implements Model {
    public String gtin;
    public String identificationNumber;
    /**
     * Boxed, so it stays null after the no-argument constructor; the read task unboxes it when
     * calling readAdditionalInfo, which would throw on null.
     */
    public Integer contentIdentifier;
    public String luminaireYearOfManufacture;                   //In Hex
    public String luminaireWeekOfManufacture;                   //In Hex
    public String luminaireIdentification;
    public String additionalInfo = "";
    /**
     * The read task sets this only in its ScriptV1Reader branch, when the decoded LuminaireInfo
     * has a dateOfManufacture of 0.
     */
    public boolean useDynamicDateIndicator = false;
    public boolean useDeviceUid = false;                        // Set to true if identificationNumber needs to use the device's UID
    /**
     * Stays null unless readSrContent handled the identifier; the shown readers build content only
     * for identifiers 0 and 1.
     */
    public Displayable otsrContent;
    /**
     * Built once, when the object is created; field initializers run before any constructor body,
     * so GTIN, IdentificationNumber and ContentIdentifier appear here as null and the flags as
     * false, whatever is assigned later.
     */
    public String description = OemTraceabilityModel.class.getName() + ": [" +
            "\"GTIN\": " + gtin +
            ",IdentificationNumber: " + identificationNumber +
            ",ContentIdentifier: " + contentIdentifier +
            ",useDynamicDateIndicator: " + useDynamicDateIndicator +
            ",useDeviceUid: " + useDeviceUid +
            ",additionalInfo:" + additionalInfo +
            "]";

    public OemTraceabilityModel() {
    };

    public OemTraceabilityModel(String gtin, String identificationNumber, int contentIdentifier) {
        this.gtin = gtin;
        this.identificationNumber = identificationNumber;
        this.contentIdentifier = contentIdentifier;
    }

    @Override
    public String toString() {
        return "OEMTraceabilityModel{" +
                "gtin=" + gtin +
                ", identificationNumber='" + identificationNumber +
                "', contentIdentifier=" + contentIdentifier +
                ", luminaireYearOfManufacture=" + luminaireYearOfManufacture +
                ", luminaireWeekOfManufacture=" + luminaireWeekOfManufacture +
                ", luminaireIdentification=" + luminaireIdentification +
                ", additionalInfo='" + additionalInfo + '\'' +
                ", useDynamicDateIndicator=" + useDynamicDateIndicator +
                ", useDeviceUid=" + useDeviceUid +
                ", otsrContent=" + otsrContent +
                ", description='" + description + '\'' +
                '}';
    }
}
