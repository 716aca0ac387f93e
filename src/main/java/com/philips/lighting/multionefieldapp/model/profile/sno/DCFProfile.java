/*
 * Models a device configuration profile whose public fields are filled from JSON. Each Property,
 * the Owp and the PwmDevice carry a ciphertext, and each is decrypted with the one profile-wide iv
 * through DcfAesHelper. decryptAll walks those parts, and each part's handleDecryptedData parses
 * its plaintext JSON into typed fields, so payloads, memory banks and the conversion table exist
 * only after decryptAll has run on a profile whose iv and ciphertexts are set. PwmDevice then maps
 * a current to a pulse width by linear interpolation over its decrypted table. The toString
 * overrides build indented multi-line dumps.
 */
package com.philips.lighting.multionefieldapp.model.profile.sno;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import logging.FileLogger;
import app.profile.DcfAesHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCFProfile {
    /**
     * Log tag shared by every nested class when FileLogger reports a missing ciphertext or iv, or
     * a parse error.
     */
    private final static String TAG = "DCFProfile";

    /**
     * Keys looked up in the decrypted plaintext JSON, not in the outer profile JSON.
     */
    private final static String DATA_KEY = "data";
    private final static String MEMORY_BANK_PARAMETER_OFFSET_KEY = "memoryBankParameterOffset";

    private final static String READ_MEMORY_BANKS_KEY = "readMemoryBanks";
    private final static String WRITE_MEMORY_BANKS_KEY = "writeMemoryBanks";
    private final static String ENABLED_VALIDATION_KEY = "enabledValidation";
    private final static String ACCESS_PASSWORDS_KEY = "accessPasswords";

    private static final String AOC_CURRENT_2_PWM_CONVERSION_TABLE_KEY = "aocCurrent2PwmConversionTable";
    private static final String MEMORY_BANK_ID = "memoryBankId";
    private static final String MEMORY_BANK_NAME_KEY = "memoryBankName";
    private static final String MEMORY_BANK_VERSION_KEY = "memoryBankVersion";
    private static final String AOC_CURRENT_KEY = "aocCurrent";
    private static final String PULSE_WIDTH_KEY = "pulseWidth";
    private static final String PWM_DEVICE_TYPE_KEY = "pwmDeviceType";
    private static final String PAYLOAD_KEY = "payload";
    private static final String PAYLOAD_WITH_OFFSET_KEY = "payloadWithOffset";

    public String device12nc;
    public String deviceName;
    public String deviceSwVersion;
    /**
     * interface is a Java keyword and cannot name a field, so the annotation maps the JSON key
     * "interface" onto interfaceType.
     */
    @SerializedName("interface")
    public String interfaceType;
    /**
     * The same iv is passed to every decrypt call. When it is null, each part logs an error and
     * keeps its fields as deserialized.
     */
    public String iv;
    public List<Property> properties;
    public Owp owp;
    public PwmDevice pwmDevice;
    public Metadata metadata;
    public List<FeatureConfiguration> featuresConfiguration;

    public DCFProfile() {
    }

    /**
     * Decrypts in a fixed order: properties, then owp, then pwmDevice, skipping any null section.
     * A JSONException from one part propagates at once. For example, malformed plaintext in the
     * second property leaves the later properties, owp and pwmDevice undecrypted.
     */
    public void decryptAll() throws JSONException {
        if (this.properties != null) {
            for (Property property : this.properties) {
                property.decrypt(this.iv);
            }
        }

        if (this.owp != null) {
            this.owp.decrypt(this.iv);
        }

        if (this.pwmDevice != null) {
            this.pwmDevice.decrypt(this.iv);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // The dump includes the iv. Nested parts print through their own toString overrides.
        return "DCFProfile{" +
               "\ndeviceName=" + deviceName +
               "\ndevice12nc=" + device12nc +
               "\ndeviceSwVersion=" + deviceSwVersion +
               "\ninterfaceType=" + interfaceType +
               "\niv=" + iv +
               "\nproperties=\n\t" + properties +
               "\nowp=" + owp +
               "\npwmDevice=" + pwmDevice +
               "\nmetadata=" + metadata +
               "\nfeaturesConfiguration=" + featuresConfiguration +
               '}';
    }

    /**
     * featureParameters stays as raw key/value maps; nothing in this class decrypts or converts
     * it.
     */
    public static class FeatureConfiguration {
        public String featureName;
        public List<Map<String, Object>> featureParameters;

        @NonNull
        @Override
        public String toString() {
            return "\n\tFeatureConfiguration" + "{" +
                   "\n\t\tfeatureName=" + featureName +
                   "\n\t\tfeatureParameters=" + featureParameters +
                   "\t\t\n}";
        }
    }

    public static class Metadata {
        public int version;
        public String configurationID;
        public String createdAt;

        @NonNull
        @Override
        public String toString() {
            return "Metadata" + "{" +
                    "\n\tversion=" + version +
                    "\n\tconfigurationID=" + configurationID +
                    "\n\tcreatedAt=" + createdAt +
                    "\n}\n";
        }
    }

    /**
     * Pairs an integer offset with a byte list. Instances are built only by
     * Property.getPayloadWithOffset.
     */
    public static class PayloadWithOffset {
        public int memoryBankParameterOffset;
        public List<Byte> data;

        @NonNull
        @Override
        public String toString() {
            return "\n\tPayloadWithOffset" + "{" +
                    "\n\t\tmemoryBankParameterOffset=" + memoryBankParameterOffset +
                    "\n\t\tdata=" + data +
                    "\n\t\t}";
        }
    }

    /**
     * Serves both as a top-level encrypted property and as an entry inside Owp. In the Owp case
     * the plain JSON also carries memoryBankId.
     */
    public static class Property {
        public String memoryBankId;
        public String memoryBankVersion;
        public List<Byte> payload;
        public String ciphertext;
        public List<PayloadWithOffset> payloadWithOffset;


        /**
         * Converts each JSON number to a byte by keeping its low 8 bits, so 255 becomes -1, 256
         * becomes 0 and 300 becomes 44. An entry that cannot be read as a number throws
         * JSONException.
         */
        public static List<Byte> getPayload(JSONArray payload) throws JSONException {
            List<Byte> payloadList = new ArrayList<>(payload.length());
            for (int j = 0; j < payload.length(); j++) {
                //keep only the low 8 bits of the value
                payloadList.add((byte) (payload.getInt(j) & 0xFF));
            }
            return payloadList;
        }

        public static List<PayloadWithOffset> getPayloadWithOffset(JSONArray payloadWithOffset) throws JSONException {
            // Arrays.asList over an array of nulls gives a fixed-size list. set fills each slot in
            // order, but add would throw UnsupportedOperationException if a later change tried it.
            List<PayloadWithOffset> payloadWithOffsetList = Arrays.asList(new PayloadWithOffset[payloadWithOffset.length()]);
            for (int j = 0; j < payloadWithOffset.length(); j++) {
                JSONObject payloadObj = payloadWithOffset.getJSONObject(j);
                PayloadWithOffset payload = new PayloadWithOffset();
                // getInt and getJSONArray throw JSONException when the offset or data key is
                // missing. The PwmDevice parsing uses opt* calls and defaults instead.
                payload.memoryBankParameterOffset = payloadObj.getInt(MEMORY_BANK_PARAMETER_OFFSET_KEY);
                JSONArray data = payloadObj.getJSONArray(DATA_KEY);
                payload.data = new ArrayList<>(data.length());
                for (int k = 0; k < data.length(); k++) {
                    //keep only the low 8 bits of the value
                    payload.data.add((byte) (data.getInt(k) & 0xFF));
                }
                payloadWithOffsetList.set(j, payload);
            }
            return payloadWithOffsetList;
        }

        void decrypt(String iv) throws JSONException {
            if (ciphertext != null && iv != null) {
                // The helper's output is wrapped in braces before parsing, so it must be the body
                // of a JSON object. Owp and PwmDevice parse their plaintext without wrapping.
                String plaintext = "{" + DcfAesHelper.decrypt(ciphertext, iv) + "}";
                this.handleDecryptedData(plaintext);
            } else {
                // Nothing is thrown in this case; version, payload and payloadWithOffset keep
                // whatever values deserialization gave them.
                FileLogger.error(TAG, "Ciphertext or IV is null for memoryBankId " + memoryBankId);
            }
        }

        /**
         * Only keys present in the plaintext overwrite fields; absent keys leave earlier values.
         * memoryBankId is never read here, so Owp.getProperty sets it separately.
         */
        public void handleDecryptedData(String plaintext) throws JSONException {
            JSONObject decryptedPropertyObj = new JSONObject(plaintext);
            if (decryptedPropertyObj.has(MEMORY_BANK_VERSION_KEY)) {
                this.memoryBankVersion = decryptedPropertyObj.getString(MEMORY_BANK_VERSION_KEY);
            }
            if (decryptedPropertyObj.has(PAYLOAD_KEY)) {
                this.payload = getPayload(decryptedPropertyObj.getJSONArray(PAYLOAD_KEY));
            }
            if (decryptedPropertyObj.has(PAYLOAD_WITH_OFFSET_KEY)) {
                this.payloadWithOffset = getPayloadWithOffset(decryptedPropertyObj.getJSONArray(PAYLOAD_WITH_OFFSET_KEY));
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "\n\tProperty" + "{" +
                    "\n\t\tmemoryBankId=" + this.memoryBankId +
                    "\n\t\tmemoryBankVersion=" + this.memoryBankVersion +
                    "\n\t\tpayload=" + this.payload +
                    "\n\t\tpayloadWithOffset=" + this.payloadWithOffset +
                    "\n\t\t}";
        }
    }


    public static class Owp {
        public String ciphertext;
        public List<Property> enabledValidation;
        public List<Property> accessPasswords;


        void decrypt(String iv) throws JSONException {
            if (this.ciphertext != null && iv != null) {
                String plaintext = DcfAesHelper.decrypt(this.ciphertext, iv);
                this.handleDecryptedData(plaintext);
            } else {
                FileLogger.error(TAG, "Ciphertext or IV is null for Owp decryption");
            }
        }

        /**
         * Builds a Property from an entry that is already plain JSON. A JSONException is logged,
         * not thrown, so a missing memoryBankId returns a Property with null id and no payload,
         * and a bad payload returns one with only the id set.
         */
        Property getProperty(JSONObject propertyObject){
            Property property = new Property();
            try {
                property.memoryBankId = propertyObject.getString(MEMORY_BANK_ID);
                // Reuses Property's plaintext parsing by turning the object back into a JSON
                // string.
                property.handleDecryptedData(propertyObject.toString());
            } catch (JSONException e) {
                FileLogger.error(TAG, "Error parsing Property JSON: " + e.getMessage());
            }
            return property;
        }

        /**
         * When a key is present, its list is replaced wholesale; when absent, the previous list
         * stays. A malformed entry inside an array is logged by getProperty, so the slot still
         * holds a partly filled Property.
         */
        void handleDecryptedData(String objString) throws JSONException {
            JSONObject object = new JSONObject(objString);
            if (object.has(ENABLED_VALIDATION_KEY)) {
                JSONArray enabledValidationArray = object.getJSONArray(ENABLED_VALIDATION_KEY);
                // Fixed-size list of nulls, filled by index in the loop below.
                this.enabledValidation = Arrays.asList(new Property[enabledValidationArray.length()]);
                for (int i = 0; i < enabledValidationArray.length(); i++) {
                    JSONObject enabledValidationObj = enabledValidationArray.getJSONObject(i);
                    Property property = getProperty(enabledValidationObj);
                    this.enabledValidation.set(i, property);
                }
            }

            if (object.has(ACCESS_PASSWORDS_KEY)) {
                JSONArray accessPasswordsArray = object.getJSONArray(ACCESS_PASSWORDS_KEY);
                this.accessPasswords = Arrays.asList(new Property[accessPasswordsArray.length()]);
                for (int i = 0; i < accessPasswordsArray.length(); i++) {
                    JSONObject accessPasswordObject = accessPasswordsArray.getJSONObject(i);
                    Property property = getProperty(accessPasswordObject);
                    this.accessPasswords.set(i, property);
                }
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "Owp" + "{" +
                    "\n\tenabledValidation=" + this.enabledValidation +
                    "\n\taccessPasswords=" + this.accessPasswords +
                    "}\n";
        }
    }

    public static class PwmDevice {
        public String pwmDeviceType;
        public List<MemoryBank> readMemoryBanks;
        public List<MemoryBank> writeMemoryBanks;
        public List<AocCurrent2PwmConversion> aocCurrent2PwmConversionTable;
        public String ciphertext;

        void decrypt(String iv) throws JSONException {
            if (this.ciphertext != null && iv != null) {
                String plaintext = DcfAesHelper.decrypt(this.ciphertext, iv);
                this.handleDecryptedData(plaintext);
            } else {
                FileLogger.error(TAG, "Ciphertext or IV is null for PwmDevice decryption");
            }
        }

        void handleDecryptedData(String objStr) throws JSONException {
            JSONObject object = new JSONObject(objStr);

            // optString returns an empty string for a missing key, so pwmDeviceType is always
            // overwritten, unlike the list fields, which keep old values when their key is absent.
            this.pwmDeviceType = object.optString(PWM_DEVICE_TYPE_KEY);
            if (object.has(READ_MEMORY_BANKS_KEY)) {
                JSONArray readMemoryBanksArraay = object.getJSONArray(READ_MEMORY_BANKS_KEY);
                this.readMemoryBanks = new ArrayList<>(readMemoryBanksArraay.length());
                for (int i = 0; i < readMemoryBanksArraay.length(); i++) {
                    JSONObject readMemoryBankObj = readMemoryBanksArraay.getJSONObject(i);
                    MemoryBank readMemoryBank = new MemoryBank();
                    // Missing id or name keys become empty strings, not null.
                    readMemoryBank.memoryBankId = readMemoryBankObj.optString(MEMORY_BANK_ID);
                    readMemoryBank.memoryBankName = readMemoryBankObj.optString(MEMORY_BANK_NAME_KEY);
                    this.readMemoryBanks.add(readMemoryBank);
                }
            }

            if (object.has(WRITE_MEMORY_BANKS_KEY)) {
                JSONArray writeMemoryBanksArray = object.getJSONArray(WRITE_MEMORY_BANKS_KEY);
                this.writeMemoryBanks = new ArrayList<>(writeMemoryBanksArray.length());
                for (int i = 0; i < writeMemoryBanksArray.length(); i++) {
                    JSONObject writeMemoryBankObj = writeMemoryBanksArray.getJSONObject(i);
                    MemoryBank writeMemoryBank = new MemoryBank();
                    writeMemoryBank.memoryBankId = writeMemoryBankObj.optString(MEMORY_BANK_ID);
                    writeMemoryBank.memoryBankName = writeMemoryBankObj.optString(MEMORY_BANK_NAME_KEY);
                    this.writeMemoryBanks.add(writeMemoryBank);
                }
            }


            if (object.has(AOC_CURRENT_2_PWM_CONVERSION_TABLE_KEY)) {
                JSONArray aocCurrent2PwmConversionTableArray = object.getJSONArray(AOC_CURRENT_2_PWM_CONVERSION_TABLE_KEY);
                this.aocCurrent2PwmConversionTable = new ArrayList<>(aocCurrent2PwmConversionTableArray.length());
                for (int j = 0; j < aocCurrent2PwmConversionTableArray.length(); j++) {
                    JSONObject aocCurrent2PwmConversionObj = aocCurrent2PwmConversionTableArray.getJSONObject(j);
                    AocCurrent2PwmConversion aocCurrent2PwmConversion = new AocCurrent2PwmConversion();
                    // optInt yields 0 for a missing or non-numeric value, so such a row is stored
                    // with current or pulse width 0.
                    aocCurrent2PwmConversion.aocCurrent = aocCurrent2PwmConversionObj.optInt(AOC_CURRENT_KEY);
                    aocCurrent2PwmConversion.pulseWidth = aocCurrent2PwmConversionObj.optInt(PULSE_WIDTH_KEY);
                    this.aocCurrent2PwmConversionTable.add(aocCurrent2PwmConversion);
                }

            }

        }

        /**
         * Sorts the table in place by current on every call (a stable sort, so ties keep their
         * order) and interpolates linearly. With entries (100,20) and (200,60), current 150 gives
         * 20 + 0.5*40 = 40, and 175 gives 50. At or below the first current it returns the first
         * pulse width; at or above the last it returns the last. The table must be non-null and
         * non-empty.
         */
        public int getPulseWidthForCurrent(int current) {
            aocCurrent2PwmConversionTable.sort(Comparator.comparingInt(dd -> dd.aocCurrent)); // ensure this is sorted.
            if (current <= aocCurrent2PwmConversionTable.get(0).aocCurrent) {
                return aocCurrent2PwmConversionTable.get(0).pulseWidth;
            }

            // Loop invariant: current is strictly above the first entry's current and at or above
            // each lowerBound reached. So when current < upperBound the two currents differ, and
            // duplicate currents never cause a division by zero.
            for (int lowerFCIndex = 0; lowerFCIndex < aocCurrent2PwmConversionTable.size() - 1; lowerFCIndex++) {
                AocCurrent2PwmConversion lowerBound = aocCurrent2PwmConversionTable.get(lowerFCIndex);
                AocCurrent2PwmConversion upperBound = aocCurrent2PwmConversionTable.get(lowerFCIndex + 1);
                // An exact hit returns the stored width with no float arithmetic. An exact hit on
                // an upper bound is caught on the next pass or by the final return.
                if (current == lowerBound.aocCurrent) {
                    return lowerBound.pulseWidth;
                } else if (current < upperBound.aocCurrent) {
                    float coefficient = (current - lowerBound.aocCurrent) / (float) (upperBound.aocCurrent - lowerBound.aocCurrent);
                    // The int cast truncates toward zero: entries (100,20) and (300,21) with
                    // current 200 give 20.5, which returns 20.
                    return (int) (lowerBound.pulseWidth + coefficient * (upperBound.pulseWidth - lowerBound.pulseWidth));
                }
            }

            // Reached only when current is at or above the largest current in the table.
            return aocCurrent2PwmConversionTable.get(aocCurrent2PwmConversionTable.size() - 1).pulseWidth;
        }

        @NonNull
        @Override
        public String toString() {
            return "PwmDevice{" +
                    "\n\tpwmDeviceType='" + pwmDeviceType +
                    "\n\treadMemoryBanks=" + readMemoryBanks +
                    "\n\twriteMemoryBanks=" + writeMemoryBanks +
                    "\n\taocCurrent2PwmConversionTable=" + aocCurrent2PwmConversionTable +
                    '}';
        }
    }

    /**
     * Filled only from decrypted PwmDevice data, where missing keys become empty strings.
     */
    public static class MemoryBank {
        public String memoryBankId;
        public String memoryBankName;

        @NonNull
        @Override
        public String toString() {
            return "\n\tMemoryBank{" +
                    "\n\t\tmemoryBankId='" + memoryBankId +
                    "\n\t\tmemoryBankName='" + memoryBankName + '\'' +
                    "\n\t}";
        }
    }

    /**
     * One row of the current-to-pulse-width table read by getPulseWidthForCurrent.
     */
    public static class AocCurrent2PwmConversion {
        public int aocCurrent;
        public int pulseWidth;

        @NonNull
        @Override
        public String toString() {
            return "\n\tAocCurrent2PwmConversion"+ "{" +
                    "\n\t\taocCurrent=" + aocCurrent +
                    "\n\t\tpulseWidth=" + pulseWidth +
                    "\n\t}";
        }
    }
}
