/*
 * Loads a DCF profile from JSON with Gson and checks it before use. parseProfile only builds the
 * object and runs its decryptAll; callers must run validateProfile separately. validateProfile
 * checks, in order, that mandatory fields are present, that the IV matches a SHA-256 of
 * configurationID and device12nc, the payload lengths of each property list, and the PWM table
 * size. Each check logs its failure and returns false, but a bad memoryBankVersion in
 * isPayloadValid throws to the caller.
 */
package app.profile;

import com.google.gson.Gson;
import com.philips.lighting.multionefieldapp.model.profile.sno.DCFProfile;
import logging.FileLogger;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

public abstract class DcfParser {


        /**
         * Every listed field must be non-null. metadata is tested before configurationID, so the
         * second test never dereferences null. The profile itself must not be null.
         */
        public static boolean isProfileComplete(DCFProfile profile) {
            if (profile.deviceName == null ||
                    profile.device12nc == null ||
                    profile.deviceSwVersion == null ||
                    profile.iv == null ||
                    profile.properties == null ||
                    (profile.metadata == null || profile.metadata.configurationID == null)
            ) {
                return false;
            }
            return true;
        }

        /**
         * Gson returns null for empty input, and that null is passed back as is; an exception from
         * parsing or decryptAll is logged and also gives null.
         */
        public static DCFProfile parseProfile(String decodedData) {
            try (StringReader reader = new StringReader(decodedData)) {
                Gson gson = new Gson();
                DCFProfile profile = gson.fromJson(reader, DCFProfile.class);
                if (profile == null) {
                    return null;
                }
                profile.decryptAll();
                return profile;
            } catch (Exception e) {
                FileLogger.error("DCFParser", "Error parsing DCF data: " + e.getMessage());
            }
            return null;
        }

        /**
         * A missing PWM device passes; otherwise the table must have 2 to 4 entries, so sizes 1
         * and 5 fail.
         */
        public static boolean isPwmTableValid(DCFProfile.PwmDevice pwmDevice) {
            if(pwmDevice==null){
                return true;
            }
        if (pwmDevice.aocCurrent2PwmConversionTable.size() <2 || pwmDevice.aocCurrent2PwmConversionTable.size() > 4){
            FileLogger.debug("DCFParser", "aocCurrent2PwmConversionTable size is out of bounds: " + pwmDevice.aocCurrent2PwmConversionTable.size());
            return false;
        }
            return true;
        }

        public static boolean validateProfile(DCFProfile profile) {
            // Completeness runs first because isIvValid and isPayloadValid below read
            // metadata.configurationID and properties without null checks.
            if (!isProfileComplete(profile)) {
                FileLogger.error("DCFParser", "DCFProfile missing mandatory fields");
                return false;
            }

            if (!isIvValid(profile.iv, profile.metadata.configurationID, profile.device12nc)) {
                FileLogger.error("DCFParser", "DCFProfile IV validation failed");
                return false;
            }

            if (!isPayloadValid(profile.properties)) {
                FileLogger.error("DCFParser", "DCFProfile payload length validation failed");
                return false;
            }

            // The OWP lists are optional and are checked only when both owp and the list exist.
            if (profile.owp != null && profile.owp.enabledValidation != null && !isPayloadValid(profile.owp.enabledValidation)) {
                FileLogger.error("DCFParser", "DCFProfile OWP enabledValidation payload length validation failed");
                return false;
            }

            if (profile.owp != null && profile.owp.accessPasswords != null && !isPayloadValid(profile.owp.accessPasswords)) {
                FileLogger.error("DCFParser", "DCFProfile OWP accessPasswords payload length validation failed");
                return false;
            }

            // Validate PWM table length

            if (!isPwmTableValid(profile.pwmDevice)) {
                FileLogger.error("DCFParser", "DCFProfile AOC pwm table length validation failed");
                return false;
            }

            return true;
        }

        /**
         * A 32-byte SHA-256 digest is cut to 16 bytes, whose Base64 form is always 24 characters
         * ending in "==", so iv must match that exact text. For example, configurationID "C1" with
         * device12nc "X" hashes "C1 X". Any exception, including from a null iv, gives false.
         */
        public static boolean isIvValid(String iv, String configurationID, String device12nc) {
            try {
                // Concatenate configurationID and device12nc
                String concatenated = configurationID + " " + device12nc;

                // Compute SHA-256 hash
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hash = digest.digest(concatenated.getBytes(java.nio.charset.StandardCharsets.UTF_8));

                // Extract the first 16 bytes of the hash
                byte[] first16Bytes = new byte[16];
                System.arraycopy(hash, 0, first16Bytes, 0, 16);

                // Encode the first 16 bytes to Base64
                String encodedIv = java.util.Base64.getEncoder().encodeToString(first16Bytes);
                FileLogger.debug("DCFParser", "Computed IV: " + encodedIv);

                // isEqual compares the whole arrays, so a difference in length or in any byte
                // gives false.
                return MessageDigest.isEqual(encodedIv.getBytes(StandardCharsets.UTF_8),iv.getBytes(StandardCharsets.UTF_8)); // Compare with the provided Base64-encoded IV
            } catch (Exception e) {
                FileLogger.error("DCFParser", "Error validating IV: " + e.getMessage());
            }
            return false;
        }

        public static boolean isPayloadValid(List<DCFProfile.Property> properties) {
            // An empty list passes; the first property that fails ends the loop with false.
            for (DCFProfile.Property property : properties) {
                if (property.memoryBankId == null) {
                    FileLogger.error("DCFParser", "Property memoryBankId is null");
                    return false;
                }

                // Extract the minor version number from memoryBankVersion
                String memoryBankVersion = property.memoryBankVersion;
                if (memoryBankVersion == null) {
                    FileLogger.error("DCFParser", "Property memoryBankVersion is null");
                    return false;
                }
                String[] versionParts = memoryBankVersion.split("\\.");
                // memoryBankVersion needs a dot followed by an integer; "1.12" gives 12. A value
                // with no dot or a non-numeric part throws, and nothing here catches it.
                int minorVersion = Integer. parseInt(versionParts[1]);

                // Determine header length based on property type
                int headerLength = property.memoryBankId.equals("0-0") || property.memoryBankId.equals("1-0") ? 3 : 4;

                // Validate payload length
                if (property.payload != null) {
                    // Banks "0-0" and "1-0" have a 3-byte header and all others 4. With version
                    // "1.12", a "2-0" bank expects 12 + 1 - 4 = 9 payload entries and a "0-0" bank
                    // expects 10.
                    int expectedLength = minorVersion + 1 - headerLength;
                    if (property.payload.size() != expectedLength) {
                        FileLogger.debug("DCFParser", "Property payload length mismatch. Expected: " + expectedLength + ", Actual: " + property.payload.size());
                        return false;
                    }
                }

                // Validate payloadWithOffset
                if (property.payloadWithOffset != null) {
                    for (DCFProfile.PayloadWithOffset payloadWithOffset : property.payloadWithOffset) {
                        int offset = payloadWithOffset.memoryBankParameterOffset;
                        int maxLength = minorVersion + 1;
                        // The end of the offset data is checked against minorVersion + 1, with no
                        // header subtracted. With minor 12 the limit is 13, so offset 10 with 4
                        // bytes (ending at 14) fails, while 3 bytes passes.
                        if (offset + payloadWithOffset.data.size() > maxLength) {
                            FileLogger.debug("DCFParser", "Property payloadWithOffset length exceeds memory bank limits. Offset: " + offset + ", Data Size: " + payloadWithOffset.data.size() + ", Max Size: " + maxLength);
                            return false;
                        }
                    }
                }
            }
            return true;
        }


    }
