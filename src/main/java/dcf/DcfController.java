/*
 * Programs a connected lighting driver from the DCF profile held by the application. programDevice
 * opens a session over the Remote connection and checks the profile's 12NC, firmware version and
 * device name against the device. For an NfcManager2 connection it then checks the configurable
 * banks' dirty bits and the OWP password, and writes the profile's payloads bank by bank under
 * locks. After writing, it re-reads the device through the session and passes the resulting
 * profiles to a scan result handler. The session field is set at the start of programDevice and
 * read by writePwmData and notifyDcfProfile, so those two only work after it.
 */
package dcf;

import infrared.comm.ResponseException;
import infrared.comm.Remote;

import codec.CodecException;

import app.nfc.memorybank.NfcManager2;

import ui.scan.NfcExceptionHandler;

import capability2.MemoryBankIds;
import capability2.DeviceProperties;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.model.cloning.CloneDetails;
import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;
import com.philips.lighting.multionefieldapp.model.profile.sno.DCFProfile;
import com.philips.lighting.multionefieldapp.viewmodel.CloneViewModel;

import session.AppSession;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.screen.StatusHelper;
import app.repository.CloningRepository;
import reader.ScanResultHandler;
import reader.ScanResultHandlerFactory;
import scripting.ScriptTask;
import scripting.AloModel;
import logging.FileLogger;
import codec.ByteConversions;
import infrared.comm.CodedException;
import infrared.comm.UnsupportedHeaderException;
import app.nfc.memorybank.ChipResponse;
import errors.ReadException;
import oempassword.OemPasswordReader;
import aocmain.AocMainReader;
import aocmain.AocMainModel;
import session.AppSessionFactory;

/**
 * This class is used to Program the different devices using the dcf profile assigned to it
 */
public class DcfController {

    private final NfcExceptionHandler errorHandler;
    private final ScanDeviceActivity activity;
    /**
     * Used for raw reads and writes by bank id; when it is also an NfcManager2 it carries the
     * locked config-bank writes and the bank scan.
     */
    private final Remote connection;
    /**
     * Null until programDevice assigns it; every later step of a programming run shares this one
     * session.
     */
    private AppSession session;

    public DcfController(ScanDeviceActivity activity, Remote connection, NfcExceptionHandler errorHandler) {
        this.activity = activity;
        this.connection = connection;
        this.errorHandler = errorHandler;
    }

    /**
     * Returns the part after the dot of a two-part version, e.g. "1.12" gives 12; "12" or "1.2.3"
     * throws IllegalArgumentException, and a non-numeric second part throws NumberFormatException.
     */
    private int parseMemoryBankVersion(String originalVersion) {
        String[] version = originalVersion.split("\\.");
        if (version.length != 2)
            throw new IllegalArgumentException("Invalid memory bank version format");
        return Integer.parseInt(version[1]);
    }

    private boolean isOwpEnabled(DCFProfile dcfProfile) throws Exception {
        // All validation banks are read in one pass before any check, so a read failure aborts
        // before any OWP decision is made.
        Map bankDataMap = readOwpMemoryBanks(dcfProfile.owp.enabledValidation);
        for (DCFProfile.Property property : dcfProfile.owp.enabledValidation) {
            if (property.payloadWithOffset == null) {
                FileLogger.error(DcfController.class.getSimpleName(), "OWP enabled validation property does not have payloadWithOffset for MB ID: " + property.memoryBankId);
                throw new CodedException();
            }
            // The map is keyed by the DCF id string such as "149-0", the same key
            // readOwpMemoryBanks stores under.
            byte[] bankData = (byte[]) bankDataMap.get(property.memoryBankId);
            if (bankData == null) {
                FileLogger.error(DcfController.class.getSimpleName(), "OWP enabled MB data is not available for MB ID: " + property.memoryBankId);
                throw new CodedException();
            }
            for (DCFProfile.PayloadWithOffset payloadWithOffset : property.payloadWithOffset) {
                // The read starts at address 4, so a parameter offset of 6 maps to index 2 of the
                // read data; offsets past the data read are skipped rather than treated as
                // failure.
                int offset = payloadWithOffset.memoryBankParameterOffset - 4; // -4 because the first 4 bytes are part of header
                if (offset < bankData.length) {
                    int value = bankData[offset] & 0xFF;
                    // Only the first byte of each data list is used, as a bit mask.
                    int expectedValue = payloadWithOffset.data.get(0);
                    // Any shared bit counts as enabled, e.g. device byte 0x05 with mask 0x04 gives
                    // 4, so OWP is reported enabled at the first such match.
                    if ((value & expectedValue) > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false when a configurable bank whose flag is false is not one the profile writes;
     * banks the profile writes, and bank 149-0 for PWM profiles, are allowed in any state.
     */
    private boolean verifyDirtyBits(NfcManager2 scan, DCFProfile dcfProfile) throws InvalidObjectException {
        Set<Integer> allowedBanks = new HashSet<>();
        for (DCFProfile.Property property : dcfProfile.properties) {
            int memoryBankId = toMemoryBankId(property.memoryBankId);
            allowedBanks.add(MemoryBankIds.normalizeBankId(memoryBankId));
        }
        if (dcfProfile.pwmDevice != null) {
            allowedBanks.add(MemoryBankIds.normalizeBankId(toMemoryBankId("149-0")));
        }

        int headerVersion = scan.getVersion();
        // The layout is requested before scanBanks, because its callback fills the bank lists that
        // the scan works from.
        loadMemoryBankLayout(scan);
        scan.scanBanks();
        // dirty bits do not exist for header 1
        Map<Integer, Boolean> dirtyBitsMap = scan.getConfigurableBanks();
        // A null map passes only for header version 1; for any later header it is treated as a
        // read problem and fails the check.
        if (dirtyBitsMap == null) {
            if (headerVersion == 1) return true;

            FileLogger.warn(DcfController.class.getSimpleName(), "Dirty Bits Map is null for header version > 1. possible issue in reading dirty bits.");
            return false;
        }
        for (Map.Entry<Integer, Boolean> entry : dirtyBitsMap.entrySet()) {
            int memoryBankId = MemoryBankIds.normalizeBankId(entry.getKey());
            boolean isDirty = entry.getValue();
            // Ids that normalize to -1 are ignored, as are banks flagged true and banks in the
            // profile.
            if (memoryBankId == -1 || isDirty || allowedBanks.contains(memoryBankId)) continue;
            FileLogger.debug(DcfController.class.getSimpleName(), "Corrupted Memory Bank not in DCF: " + memoryBankId);
            return false;
        }
        return true;
    }

    /**
     * Returns true when the device has no OWP handler, when the device password is all 0x00 or all
     * 0xFF, or when the profile's validation banks show OWP off; otherwise a profile access
     * password must match the device's 4 bytes.
     */
    private boolean verifyOwpPassword(DCFProfile dcfProfile, AppSession session) throws Exception {
        OemPasswordReader owpPasswordHandler = session.getHandler(OemPasswordReader.class); // read owp password from device
        if (owpPasswordHandler == null) {
            FileLogger.debug(DcfController.class.getSimpleName(), "OWP Password Data Handler is not available in the device.");
            return true;
        }
        owpPasswordHandler.read();
        byte[] deviceOwpPassword = owpPasswordHandler.getModel().getPassword();
        FileLogger.debug(DcfController.class.getSimpleName(), "Current OWP Password in device: [hidden]");
        if (Arrays.equals(deviceOwpPassword, new byte[]{0x00, 0x00, 0x00, 0x00}) || Arrays.equals(deviceOwpPassword, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF})) {
            FileLogger.debug(DcfController.class.getSimpleName(), "OWP is disabled in the device.");
            return true;
        }
        // A device with an active password cannot be programmed by a profile that has no OWP
        // validation data.
        if (dcfProfile.owp == null || dcfProfile.owp.enabledValidation == null) {
            FileLogger.debug(DcfController.class.getSimpleName(), "OWP is not available in the DCF Profile.");
            return false;
        }
        if (!isOwpEnabled(dcfProfile)) {
            return true;
        }
        for (DCFProfile.Property accessPasswordProperty : dcfProfile.owp.accessPasswords) {
            // Entries without exactly four payload bytes cannot be compared against the 4-byte
            // device password and are skipped.
            if (accessPasswordProperty.payload == null || accessPasswordProperty.payload.size() != 4) continue;
            byte[] accessPassword = new byte[4];
            for (int i = 0; i < 4; i++) {
                accessPassword[i] = accessPasswordProperty.payload.get(i);
            }
            FileLogger.debug(DcfController.class.getSimpleName(), "OWP Password in DCF for MB ID " + accessPasswordProperty.memoryBankId + ": [hidden]");
            if (Arrays.equals(deviceOwpPassword, accessPassword)) {
                FileLogger.debug(DcfController.class.getSimpleName(), "OWP Password match found in DCF");
                return true;
            }
        }
        FileLogger.debug(DcfController.class.getSimpleName(), "No OWP Password match found in DCF");
        return false;
    }

    /**
     * Case-insensitive match; a profile without a 12NC never matches.
     */
    private boolean matches12nc(DCFProfile profile, DeviceProperties deviceProperties) {
        String deviceProperties12ncNumber = profile.device12nc;
        return deviceProperties12ncNumber != null && deviceProperties12ncNumber.equalsIgnoreCase(deviceProperties.getProduct12NCNumber());
    }

    /**
     * Checks 12NC, then firmware, then name, and reports only the first mismatch to the activity
     * with its own status; a false result makes programDevice stop without throwing.
     */
    private boolean checkTargetDevice(DCFProfile profile, DeviceProperties deviceProperties) {
        if (!matches12nc(profile, deviceProperties)) {
            FileLogger.debug(DcfController.class.getSimpleName(), "DCF Write Error Status = 400 Bad Target Device");
            activity.onDriverStatusChanged(StatusHelper.ErrorType.DCF_PROGRAMMING_DEVICE_12NC_MISMATCH);
            return false;
        } else if (!matchesSwVersion(profile, deviceProperties)) {
            FileLogger.debug(DcfController.class.getSimpleName(), "DCF Write Error Status = 400 Bad Target Device");
            activity.onDriverStatusChanged(StatusHelper.ErrorType.DCF_PROGRAMMING_FIRMWARE_MISMATCH);
            return false;
        } else if (!matchesDeviceName(profile, deviceProperties)) {
            FileLogger.debug(DcfController.class.getSimpleName(), "DCF Write Error Status = 400 Bad Target Device");
            activity.onDriverStatusChanged(StatusHelper.ErrorType.DCF_PROGRAMMING_DEVICE_NAME_MISMATCH);
            return false;
        }
        return true;
    }

    private boolean matchesDeviceName(DCFProfile profile, DeviceProperties deviceProperties) {
        String deviceName = profile.deviceName;
        // Only the device side is trimmed, so a profile name with surrounding spaces never
        // matches.
        return deviceName != null && deviceName.equalsIgnoreCase(deviceProperties.getDeviceName().trim());
    }

    private boolean matchesSwVersion(DCFProfile profile, DeviceProperties deviceProperties) {
        String dcfSwVersion = profile.deviceSwVersion;
        // Compared as "major.minor", e.g. major 2 and minor 5 give "2.5"; a profile value of
        // "2.05" does not match.
        return dcfSwVersion != null && dcfSwVersion.equalsIgnoreCase(deviceProperties.getFirmwareMajorVersion() + "." + deviceProperties.getFirmwareMinorVersion());
    }

    /**
     * This method is used to provide the MemoryBankID value
     */
    private int toMemoryBankId(String memoryBankId) {
        // "149-0" becomes makeBankId(149, 0); a string without a dash throws
        // ArrayIndexOutOfBoundsException, and "-0" throws IllegalArgumentException for the empty
        // bank part.
        String[] twoValues = memoryBankId.split("-");
        String bankId = twoValues[0];
        String subBankId = twoValues[1];
        if (bankId == null || bankId.equalsIgnoreCase(""))
            throw new IllegalArgumentException("Invalid memory bank id");
        if (subBankId == null || subBankId.equalsIgnoreCase(""))
            throw new IllegalArgumentException("Invalid sub memory bank id");
        return MemoryBankIds.makeBankId(Integer.parseInt(bankId), Integer.parseInt(subBankId));
    }

    /**
     * Reads the OWP validation memory banks starting at address 4, keyed by the DCF memory bank id
     */
    private Map<String, byte[]> readOwpMemoryBanks(List<DCFProfile.Property> owpEnabledValidation) throws Exception {
        Map<String, byte[]> bankDataMap = new HashMap<>();
        for (DCFProfile.Property property : owpEnabledValidation) {
            int memoryBankId = toMemoryBankId(property.memoryBankId);
            memoryBankId = MemoryBankIds.normalizeBankId(memoryBankId);
            int memoryBankVersion = parseMemoryBankVersion(property.memoryBankVersion);
            // The byte count is the version's second part minus 3, e.g. version "1.12" reads 9
            // bytes from address 4.
            int numberOfBytesToRead = memoryBankVersion - 3;
            FileLogger.debug(DcfController.class.getSimpleName(), "Reading Memory Bank: " + memoryBankId + " for OWP enabled validation. Number of bytes to read: " + numberOfBytesToRead);
            ChipResponse response = connection.sendCommand(memoryBankId, 4, numberOfBytesToRead);
            // Only FAILED aborts; any other status is accepted and its data stored.
            if (response.getStatus() == ChipResponse.ResponseStatus.FAILED) {
                throw new Exception("Failed to read Memory Bank: " + memoryBankId + " for OWP enabled validation");
            }
            byte[] bankData = response.getData();
            // A repeated DCF id overwrites the earlier read, so only the last read for that id is
            // kept.
            bankDataMap.put(property.memoryBankId, bankData);
        }
        return bankDataMap;
    }

    /**
     * Does nothing for a null list or when the factory gives no handler for this activity.
     */
    private void notifyDcfProfile(List profiles) {
        if (profiles != null) {
            ScanResultHandlerFactory scanResultHandlerFactory = new ScanResultHandlerFactory();
            ScanResultHandler scanResultHandler = scanResultHandlerFactory.createHandler(activity);
            if (scanResultHandler != null) {
                // The session is published app-wide before the handler runs so the handler sees
                // the session that produced these profiles.
                MultiOneFieldAppApplication.setCurrentSession(session);
                scanResultHandler.handleProfiles(profiles);
            }
        }
    }

    /**
     * Runs two passes: whole payloads first, then offset payloads, so an offset write to a bank
     * also named with a full payload lands after it.
     */
    private void writeProperties(NfcManager2 scan, List<DCFProfile.Property> propertyList, DCFProfile.PwmDevice pwmDevice) throws Exception {
        for (DCFProfile.Property property : propertyList) {
            // Banks "0-0" and "1-0" take their full payload from address 3, all others from
            // address 4.
            int address = Objects.equals(property.memoryBankId, "0-0") || Objects.equals(property.memoryBankId, "1-0") ? 3 : 4;
            int mb = MemoryBankIds.normalizeBankId(toMemoryBankId(property.memoryBankId));
            if (property.payload != null) {
                // For a PWM profile, banks 114 and 73 also lock bank 149 and write PWM data
                // between the config write and the commit.
                boolean isPwmDevice = (pwmDevice != null) && (mb == 114 || mb == 73);
                // Lock the config bank
                scan.lockBank(mb);
                if (isPwmDevice) {
                    // lock pwm data bank 0x95
                    scan.lockBank(149);
                }
                ChipResponse dataWriteResponse = scan.writeConfigBank(mb, address, ByteConversions.listToByteArray(property.payload));
                if (dataWriteResponse.getStatus() == ChipResponse.ResponseStatus.FAILED) {
                    FileLogger.error(DcfController.class.getSimpleName(), "Failed to write to Memory Bank: " + mb + " with payload: " + property.payload);
                    // Throwing here leaves the rest of the list unwritten and skips commitLock for
                    // this bank.
                    throw new Exception("Failed to write to Memory Bank: " + mb);
                }
                if (isPwmDevice) {
                    // write pwm data bank 0x95 if write success
                    writePwmData(pwmDevice);
                }
                scan.commitLock();
            }
        }
        for (DCFProfile.Property property : propertyList) {
            int mb = MemoryBankIds.normalizeBankId(toMemoryBankId(property.memoryBankId));
            if (property.payloadWithOffset != null) {
                boolean isPwmDevice = (pwmDevice != null) && (mb == 114 || mb == 73);
                // Lock the config bank
                scan.lockBank(mb);
                if (isPwmDevice) {
                    // lock pwm data bank 0x95
                    scan.lockBank(149);
                }
                for (DCFProfile.PayloadWithOffset payloadWithOffset : property.payloadWithOffset) {
                    // Each offset payload is written at its own bank offset, with no header
                    // adjustment as in isOwpEnabled.
                    ChipResponse dataWriteResponse = scan.writeConfigBank(mb, payloadWithOffset.memoryBankParameterOffset, ByteConversions.listToByteArray(payloadWithOffset.data));
                    if (dataWriteResponse.getStatus() == ChipResponse.ResponseStatus.FAILED) {
                        FileLogger.error(DcfController.class.getSimpleName(), "Failed to write to Memory Bank: " + mb + " with payload: " + property.payload);
                        throw new Exception("Failed to write to Memory Bank: " + mb);
                    }
                }
                if (isPwmDevice) {
                    // write pwm data bank 0x95 if write success
                    writePwmData(pwmDevice);
                }
                scan.commitLock();
            }
        }
    }

    /**
     * Skips with only a log message when the profile has no conversion table or the session lacks
     * the AOC or script handler, so programming still reports success.
     */
    private void writePwmData(DCFProfile.PwmDevice pwmDevice) throws CodedException, ResponseException, CodecException, IOException {
        if (pwmDevice != null && pwmDevice.aocCurrent2PwmConversionTable != null) {
            int alo;
            AocMainReader aocDataHandler = session.getHandler(AocMainReader.class);
            if (aocDataHandler == null) {
                FileLogger.warn(DcfController.class.getSimpleName(), "Aoc Data Handler is not available in the device. PWM data write skipped.");
                return;
            }
            ScriptTask scriptTask = session.getHandler(ScriptTask.class);
            if (scriptTask == null) {
                FileLogger.warn(DcfController.class.getSimpleName(), "Alo Data Handler is not available in the device. PWM data write skipped.");
                return;
            }
            AloModel aloModel = (AloModel) scriptTask.read();
            AocMainModel aocData = aocDataHandler.getModel();
            int aoc = aocData.getPercentage();
            boolean invertOutput = aocData.isInverted();
            alo = aloModel.getValue();
            // A disabled ALO counts as 100 percent, leaving the AOC unscaled.
            if (!aloModel.isEnabled()) alo = 100;
            // Integer scaling truncates, e.g. AOC 75 with ALO 33 gives 2475 / 100 = 24.
            aoc = aoc * alo / 100;
            int pulseWidthValue = pwmDevice.getPulseWidthForCurrent(aoc);
            FileLogger.debug(DcfController.class.getSimpleName(), "Calculated Pulse Width Value to write: " + pulseWidthValue);
            // Bit 15 carries the inversion flag: set when the output is inverted, cleared
            // otherwise, leaving the lower 15 bits as the pulse width.
            if (invertOutput) {
                pulseWidthValue |= 0x8000;
            } else {
                pulseWidthValue &= (0xFFFF ^ 0x8000);
            }
            byte[] pwmMemoryBankPayload = new byte[4];
            pwmMemoryBankPayload[0] = (byte) 0xA0;
            pwmMemoryBankPayload[1] = 0x0F;
            // The pulse width is stored low byte first, e.g. 0x8123 gives bytes 0x23 then 0x81.
            pwmMemoryBankPayload[2] = (byte) (pulseWidthValue & 0xFF); // pwm value
            pwmMemoryBankPayload[3] = (byte) ((pulseWidthValue >> 8) & 0xFF); // pwm value
            FileLogger.debug(DcfController.class.getSimpleName(), "Writing PWM Memory Bank Payload: " + Arrays.toString(pwmMemoryBankPayload));
            // Sent straight over the connection rather than through writeConfigBank, inside the
            // bank 149 lock taken by writeProperties.
            connection.sendCommandData(149, 4, pwmMemoryBankPayload);
        } else {
            FileLogger.debug(DcfController.class.getSimpleName(), "Device is not a pwm driver");
        }
    }

    /**
     * Builds a fresh repository and view model on each call; the callback clears the scan's bank
     * lists and refills them from the clone details' config and non-config banks.
     */
    void loadMemoryBankLayout(NfcManager2 scan) throws InvalidObjectException {
        CloningRepository cloningRepository = new CloningRepository(null, AppDatabase.getInstance(activity.getApplicationContext()), activity);
        CloneViewModel cloneViewModel = new CloneViewModel(cloningRepository);
        cloneViewModel.startClone(activity, (CloneDetails bank) -> {
            scan.clearBankLists();
            for (ConfigMB configMB : bank.getConfigMBList())
                scan.addConfigBank(configMB.memoryBank, configMB.subMemoryBank);
            for (NonConfigMB nonConfigMB : bank.getNonConfigMBList())
                scan.addNonConfigBank(nonConfigMB.memoryBank, nonConfigMB.subMemoryBank);
        });
    }

    public void programDevice() {
        try {
            // Driver init comes before the session is created so the session reads an initialized
            // device.
            activity.runDriverInit();

            // loading properties from drivers
            session = AppSessionFactory.create(connection);
            // A missing session or missing properties goes to handleException as a generic coded
            // error.
            if (session == null) throw new CodedException();
            DeviceProperties deviceProperties = session.getDeviceProperties();
            if (deviceProperties == null) throw new CodedException();

            // loading dcf profile from the app
            DCFProfile dcfProfile = MultiOneFieldAppApplication.getDcfProfile();
            if (dcfProfile == null) throw new Exception("DCF Profile is null");
            // On a mismatch the status has already been shown, so the method ends without an
            // error.
            if (checkTargetDevice(dcfProfile, deviceProperties)) {
                // Dirty-bit and locked writes need NfcManager2; any other connection is rejected
                // with a generic coded error.
                if (connection instanceof NfcManager2) {
                    NfcManager2 scan = (NfcManager2) connection;
                    if (verifyDirtyBits(scan, dcfProfile)) {
                        if (verifyOwpPassword(dcfProfile, session)) {
                            writeProperties(scan, dcfProfile.properties, dcfProfile.pwmDevice);
                            // Re-reads the device after writing and passes the profile list on;
                            // the success status is set as soon as this call returns.
                            session.executeRead(profileList -> DcfController.this.notifyDcfProfile(profileList));
                            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
                        } else {
                            // string resource id of the error message
                            throw new CodedException(R.string.error_code_dcf_owp_password_not_valid);
                        }
                    } else {
                        // string resource id of the error message
                        throw new CodedException(R.string.error_code_dcf_features_not_available);
                    }
                } else throw new CodedException();
            }
        } catch (CodedException | IOException e) {
            // Specific handlers come before the general catch; anything else, including
            // IllegalArgumentException from id parsing and failed writes, reaches
            // handleNfcReadingIssue.
            errorHandler.handleException(e);
        } catch (ResponseException e) {
            errorHandler.handleFeatureNotConfigurable(e);
        } catch (ReadException e) {
            errorHandler.handleUnsupportedMemoryBank(e);
        } catch (UnsupportedHeaderException e) {
            errorHandler.handleUnsupportedHeader(e);
        } catch (Exception e) {
            errorHandler.handleNfcReadingIssue(e);
        }
    }

}
