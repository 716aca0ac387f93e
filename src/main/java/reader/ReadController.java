/*
 * Runs one NFC session with a device and routes it by reader mode. startReading opens an
 * AppSession on the given Remote, rejects a missing session or missing properties, and starts the
 * whitelist loader; it then branches into plain read, plain write, clone read or clone write. The
 * plain modes wait for the whitelist, check the configurable banks' dirty bits, and then either
 * hand the read profiles to a result handler or check the target and start programming. The clone
 * paths fetch stored clone details and load the listed memory banks into the NfcManager2
 * connection. State is shared through two static fields and the application class's static device,
 * whitelist, password and session settings.
 */
package reader;

import app.analytics.AnalyticsEventsKt;
import app.nfc.memorybank.NfcManager2;
import app.program.ProgramControllerFactory;
import app.program.SnoProgramController;
import app.repository.CloningRepository;
import app.repository.WhiteListRepository;
import app.screen.ReaderMode;
import app.screen.StatusHelper;
import capability2.DeviceProperties;
import capability2.MemoryBankIds;
import codec.CodecException;
import session.AppSession;
import session.AppSessionFactory;
import io.cache.BaseReader;
import scripting.ScriptTask;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;
import infrared.comm.UnsupportedHeaderException;
import minmodel.MinModelTask;
import preferences.PreferenceStore;
import oemprotection.OemWriteProtectionReader;
import logging.FileLogger;
import lombok.SneakyThrows;
import app.profile.ErrorReporter;
import oempassword.OemPasswordReader;
import errors.ReadException;
import ui.scan.NfcExceptionHandler;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.model.cloning.CloneDetails;
import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevicesDetails;
import com.philips.lighting.multionefieldapp.viewmodel.CloneViewModel;
import com.philips.lighting.multionefieldapp.viewmodel.WhiteListViewModel;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static app.screen.ReaderMode.READER_MODE_CLONE_READ;
import static app.screen.ReaderMode.READER_MODE_CLONE_WRITE;
import static app.screen.ReaderMode.READER_MODE_READ;
import static app.screen.ReaderMode.READER_MODE_WRITE;

/**
 * The constructor only stores its collaborators; startReading must run first, because it assigns
 * the session that every other instance method reads through the device field.
 */
public class ReadController {

    private static final String TAG = "ReadController";

    private final ScanDeviceActivity activity;
    private final NfcExceptionHandler errorHandler;
    private ReaderMode mode;
    /**
     * Static, so it is shared by every controller. verifyDirtyBits clears it at the start and
     * refills it with the raw bank ids only after a passing check; getDirtyBitFlags reads it with
     * the ids normalized.
     */
    private static Map dirtyBitFlags = new HashMap();
    private Remote connection;
    /**
     * Profiles kept by onReadComplete while a password prompt is pending; runProgramming delivers
     * them once the password has been accepted.
     */
    private List pendingResults;
    private AppSession device;
    /**
     * Static, so a password reader stored by one controller is the one used by onPasswordEntered
     * on any instance.
     */
    private static OemPasswordReader passwordCallback;

    public ReadController(Remote remote, ScanDeviceActivity activity, ReaderMode driverMode, NfcExceptionHandler errorHandler) {
        this.connection = remote;
        this.mode = driverMode;
        this.activity = activity;
        this.errorHandler = errorHandler;
    }

    public void startReading() {
        try {
            // The boolean returned by driver init decides below whether the password analytics
            // event is sent.
            boolean hasPassword = activity.runDriverInit();
            // A null session or null properties raises a CodedException with no code, which
            // reaches the first catch clause at the end of this method.
            requireDevice(this.device = AppSessionFactory.create(this.connection));
            final DeviceProperties deviceProperties = device.getDeviceProperties();
            requireProduct(deviceProperties);
            // The whitelist loads on a separate thread and sets a global flag that verifyDirtyBits
            // and write mode read later; they wait for it to be set.
            Thread whiteListLoader = new Thread(this::runSetupInBackground);
            whiteListLoader.start();
            if (connection instanceof NfcManager2) {
                NfcManager2 manager2 = (NfcManager2) connection;
                // The label is the chip name followed by the tag type in parentheses, or only the
                // tag type when the chip is unknown.
                MultiOneFieldAppApplication.setDeviceLabel(manager2.getChip() == null ? String.valueOf(manager2.getTagType()) : manager2.getChip().name() + " (" + manager2.getTagType() + ")");
            }
            if (hasPassword) {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.wrongNfcPasswordPresserted(deviceProperties.getDeviceName(),
                        deviceProperties.getProduct12NCNumber(),
                        deviceProperties.getFirmwareMajorVersion() + "." + deviceProperties.getFirmwareMinorVersion(),
                        String.valueOf(!MultiOneFieldAppApplication.isAutoConfigEnabled())));
            }
            if (isNotCloneMode()) {
                // Only the non-clone branch joins the loader, because handleWriteMode and
                // verifyDirtyBits read the whitelisted flag that checkWhiteList sets. The clone
                // branches go on without waiting.
                whiteListLoader.join();
                device.executeWriteMode(this::handleWriteMode);
                return;
            }
            if (mode == READER_MODE_CLONE_READ) {
                FileLogger.debug(TAG, "Clone Read Start");
                device.executeCloneRead(results -> verifyCloneRead(deviceProperties, results));
                return;
            }
            FileLogger.debug(TAG, "Clone Write Start");
            FileLogger.debug(TAG, "Product 12nc= " + deviceProperties.getProduct12NCNumber());
            FileLogger.debug(TAG, "Firmware Version= " + deviceProperties.getFirmwareMajorVersion() + "." + deviceProperties.getFirmwareMinorVersion());
            FileLogger.debug(TAG, "Product Name= " + deviceProperties.getDeviceName().trim());
            // The clone target must match the device held by the application class; on a mismatch,
            // validateCloneTarget has already reported the status, so the method just returns.
            if (!validateCloneTarget(deviceProperties)) {
                return;
            }
            device.executeCloneRead(this::handleWriteData);
        } catch (CodedException | IOException exception) {
            errorHandler.handleException(exception);
        } catch (UnsupportedHeaderException e) {
            errorHandler.handleUnsupportedHeader(e);
        } catch (ReadException e) {
            errorHandler.handleUnsupportedMemoryBank(e);
        } catch (ResponseException e) {
            errorHandler.handleFeatureNotConfigurable(e);
        } catch (Exception exception) {
            errorHandler.handleNfcReadingIssue(exception);
        }
    }

    protected void requireProduct(DeviceProperties properties) throws CodedException {
        if (properties == null) {
            throw new CodedException();
        }
    }

    /**
     * pairDevice delivers the whitelist to checkWhiteList. When this runs on the loader thread,
     * the join in startReading waits only for that thread to finish.
     */
    public void loadWhiteList() {
        new WhiteListViewModel(new WhiteListRepository(null, AppDatabase.getInstance(activity.getApplicationContext()), activity))
                .pairDevice(activity,response -> { checkWhiteList(response); });
    }

    private void runSetupInBackground() {
        loadWhiteList();
    }

    /**
     * Delegates to fetchCloneDataForWrite; the properties are used there only for logging.
     */
    private void verifyCloneRead(DeviceProperties properties, List list) throws CodedException, InvalidObjectException {
        fetchCloneDataForWrite(list, properties);
    }

    private void onReadComplete(List list) {
        // Stores the first OemPasswordReader in the list as the static callback; with none present
        // the static callback is cleared.
        setPasswordCallback(null);
        applyOwpCallback((BaseReader) findInstance(list, OemPasswordReader.class));
        // Kept here so that runProgramming can deliver these profiles after the password check
        // passes in onPasswordEntered.
        pendingResults = list;
        // Control passes back to the activity, with this controller, instead of programming right
        // away.
        activity.onReaderSessionReady(this);
    }

    /**
     * When the connection has source data and no password is set, the read is routed through
     * onReadComplete and the password path. Otherwise the banks are protected and restored at
     * once. A connection that is not an NfcManager2 does nothing here.
     */
    private void handleWriteData(List list) throws CodedException, ResponseException, CodecException, IOException {
        if (connection instanceof NfcManager2) {
            if (((NfcManager2) connection).hasSourceData() && !MultiOneFieldAppApplication.isPasswordSet()) {
                device.executeRead(this::onReadComplete);
                return;
            }
            finishWriteProgramming(list);
        }
    }

    /**
     * Runs on the thread started by startBackgroundRun after a correct password. It re-initialises
     * the driver, protects and restores the banks, and delivers the pending results.
     */
    private void runProgramming() {
        try {
            // This is an unchecked cast; a ClassCastException falls through to the final Exception
            // clause.
            NfcManager2 nfc = (NfcManager2) connection;
            activity.runDriverInit();
            startTransfer(true);
            nfc.restoreBanks();
            new PreferenceStore(activity, MultiOneFieldAppApplication.getPreferenceName());
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
            deliverResults(pendingResults);
        } catch (CodedException | IOException e) {
            FileLogger.error(TAG, "Communication Issue: " + e.getMessage());
            ErrorReporter.logStackTrace(TAG, e);
            // The failure status depends on the mode: READING_UNSUCCESSFUL for the read and
            // clone-read modes, PROGRAMMING_UNSUCCESSFUL for the others.
            StatusHelper.ErrorType intent = ((mode == READER_MODE_READ) || (mode == READER_MODE_CLONE_READ))
                    ? StatusHelper.ErrorType.READING_UNSUCCESSFUL : StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL;
            activity.onDriverStatusChanged(intent);

        } catch (ResponseException exception) {
            FileLogger.error(TAG, "FeatureNotConfigurableException :" + exception);
            ErrorReporter.logStackTrace(TAG, exception);
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_FEATURE_NOT_ALLOWED);
        } catch (Exception exception){
            errorHandler.handleNfcReadingIssue(exception);
        }
    }

    private void startBackgroundRun() {
        new Thread(this::runProgramming).start();
    }

    private void deliverReadResult(List list) {
        // A null list is reported as a device mismatch. deliverResults, by contrast, ignores a
        // null list without any status.
        if (list == null) {
            activity.onDriverStatusChanged(StatusHelper.ErrorType.READING_DEVICE_MISMATCH);
            return;
        }
        ScanResultHandler handler = new ScanResultHandlerFactory().createHandler(activity);
        MultiOneFieldAppApplication.setCurrentSession(device);
        handler.handleProfiles(list);
    }

    /**
     * Sets the global whitelisted flag. It is true only when an entry matches the device on both
     * 12NC and name.
     */
    private void checkWhiteList(WhiteListedDevicesDetails whiteListedDevicesDetails) {
        FileLogger.error(TAG, "setupWhiteListDevice: " + whiteListedDevicesDetails.getWhiteListedDevicesList().size());
        DeviceProperties deviceProperty = device.getDeviceProperties();
        final boolean[] isWhiteListed = {false};
        for (WhiteListedDevice whiteListedDevice : whiteListedDevicesDetails.getWhiteListedDevicesList()) {
            // The 12NC values are compared as numbers, so leading zeros do not matter ("012345"
            // equals "12345"). A non-numeric value throws NumberFormatException on the calling
            // thread, and the flag is then left unchanged.
            if (Long.parseLong(deviceProperty.getProduct12NCNumber())== Long.parseLong(whiteListedDevice.getDevice12nc())
                    && deviceProperty.getDeviceName() != null
                    && deviceProperty.getDeviceName().trim().equalsIgnoreCase(whiteListedDevice.getDeviceName())) {
                isWhiteListed[0] = true;
                break;
            }
        }
        MultiOneFieldAppApplication.setIsAOCWhitelisted(isWhiteListed[0]);
        FileLogger.error(TAG, "setupWhiteListDevices: MultiOneFieldAppApplication.getIsAOCWhitelisted() = " + MultiOneFieldAppApplication.getIsAOCWhitelisted());
    }

    /**
     * With a null parser, the callback set earlier stays as it is; onReadComplete clears it first
     * so that a missing reader leaves it null.
     */
    private void applyOwpCallback(BaseReader parser) {
        if (parser != null) {
            setPasswordCallback((OemPasswordReader) parser);
        }
    }

    public static void setPasswordCallback(OemPasswordReader callback) {
        passwordCallback = callback;
    }

    private void applyMemoryBanks(NfcManager2 nfcManager, CloneDetails details) {
        // The lists are cleared first so that banks from an earlier clone are not carried into
        // this one. Config banks are added before non-config banks, each with its memory bank and
        // sub bank.
        nfcManager.clearBankLists();
        for (ConfigMB config : details.getConfigMBList()) {
            nfcManager.addConfigBank(config.memoryBank, config.subMemoryBank);
        }
        for (NonConfigMB nonConfig : details.getNonConfigMBList()) {
            nfcManager.addNonConfigBank(nonConfig.memoryBank, nonConfig.subMemoryBank);
        }
    }

    /**
     * Does nothing when the list or the handler from the factory is null. When it runs, it also
     * publishes this session as the current one before handing over the profiles.
     */
    private void deliverResults(List list) {
        if (list != null) {
            ScanResultHandler handler = new ScanResultHandlerFactory().createHandler(activity);
            if (handler != null) {
                MultiOneFieldAppApplication.setCurrentSession(device);
                handler.handleProfiles(list);
            }
        }
    }

    /**
     * When flag is false, no bank is exempt from the dirty-bit check, because every exemption in
     * verifyDirtyBits needs flag to be true.
     */
    private void prepareVerification(NfcManager2 nfcManager, boolean flag, ReaderMode readerMode) throws InvalidObjectException {
        if (flag) {
            // For header version 3 and up, clone details are read first and the check runs in the
            // callback. startClone calls back before it returns, so a failed check throws out of
            // this method before deliverReadResult or programming runs.
            if (nfcManager.getVersion() >= 3) {
                new CloneViewModel(new CloningRepository(null, AppDatabase.getInstance(activity.getApplicationContext()), activity))
                        .startClone(activity, cloneDetails -> readAndVerify(nfcManager, flag, readerMode, cloneDetails));
                return;
            }
            verifyDirtyBits(nfcManager, flag, readerMode);
        }else {  verifyDirtyBits(nfcManager, flag, readerMode);
        }
    }

    /**
     * This is the clone-read finish. Banks come from the clone details, are scanned and checked
     * with flag false, and are copied to memory only if the check does not throw; the results are
     * delivered after that.
     */
    private void finishWrite(NfcManager2 nfcManager, List list, CloneDetails cloneDetails) throws InvalidObjectException {
        applyMemoryBanks(nfcManager, cloneDetails);
        nfcManager.scanBanks();
        prepareVerification(nfcManager, false, mode);
        nfcManager.copyBanksToMemory();
        deliverResults(list);
    }

    /**
     * A failure while scanning is logged and then ignored, so the check below still runs on
     * whatever bank state the manager holds.
     */
    private void readAndVerify(NfcManager2 nfcManager, boolean flag, ReaderMode readerMode, CloneDetails cloneDetails) throws InvalidObjectException {
        applyMemoryBanks(nfcManager, cloneDetails);
        try {
            nfcManager.scanBanks();
        } catch (Exception exception) {
            FileLogger.error(TAG, "ex=" + exception.getMessage());
            ErrorReporter.logStackTrace(TAG, exception);
        }
        verifyDirtyBits(nfcManager, flag, readerMode);
    }

    // Fails when a bank that is not exempt from the check reports a cleared dirty bit.
    @SneakyThrows
    private void verifyDirtyBits(NfcManager2 nfcManager, boolean flag, ReaderMode readerMode) throws InvalidObjectException {
        Map flags = nfcManager.getConfigurableBanks();
        // Cleared before the check, so after a failure, or when the manager returns no bank map,
        // getDirtyBitFlags returns an empty map.
        dirtyBitFlags.clear();
        if (flags != null) {
            // When no bank reports true, allFlagsClean is true, the check inside the loop is
            // skipped, and verification succeeds. For example, with {A: true, B: false} where B is
            // not exempt, the loop finds B and fails.
            boolean allClean = allFlagsClean(flags);
            boolean mismatchFound = false;
            for (Map.Entry entry : (Iterable<Map.Entry>) flags.entrySet()) {
                boolean bankFlag = (Boolean) entry.getValue();
                int bankId = MemoryBankIds.normalizeBankId((Integer) entry.getKey());
                FileLogger.error(TAG, "ID=" + bankId + " dirty bit = " + bankFlag);
                if(bankId==0x72) { FileLogger.error(TAG, "ID=" + bankId + " MultiOneFieldAppApplication.getIsAOCWhitelisted() = " + MultiOneFieldAppApplication.getIsAOCWhitelisted()+" device.getAocMode() = "+ device.getAocMode()); }
                if(bankId==0xC103) { FileLogger.error(TAG, "ID=" + bankId + " MultiOneFieldAppApplication.getIsAOCWhitelisted() = " + MultiOneFieldAppApplication.getIsAOCWhitelisted()+" device.getAocMcMode() = "+ device.getAocMcMode()); }
                if (!allClean) {
                    // The listed ids, and the two AOC banks when the device is whitelisted and the
                    // matching AOC mode is on, are exempt only when flag is true.
                    boolean skipCheck = (flag && (bankId == 0x49
                            || (bankId == 0xD && device.isAlternateMode())
                            || bankId == 0x23
                            || bankId == 0x95
                            || bankId == -1
                            || (bankId == 0x72 && MultiOneFieldAppApplication.getIsAOCWhitelisted() && device.getAocMode())
                            || (bankId == 0xC103 && MultiOneFieldAppApplication.getIsAOCWhitelisted() && device.getAocMcMode())));
                    if (!skipCheck && !bankFlag) {
                        mismatchFound = true;
                        break;
                    }
                }
            }
            FileLogger.debug(TAG, "Dirty Bit Flags=" + flags);
            if (mismatchFound) {
                FileLogger.error(TAG, "Dirty bit flags verification failed");
                // The error code depends on the mode passed in: the read and clone-read modes get
                // the last-config failure code, and every other mode gets the write-failure code.
                if ((readerMode == READER_MODE_READ) || (readerMode == READER_MODE_CLONE_READ)) {
                    throw new CodedException(R.string.error_code_last_config_failure);
                }
                throw new CodedException(R.string.error_code_last_config_write_failure);
            }
            FileLogger.debug(TAG, "Dirty bit flags verification success");
            // The raw bank ids are stored; normalisation happens when getDirtyBitFlags reads them.
            dirtyBitFlags.putAll(flags);
        }
    }

    /**
     * Returns true when no value is Boolean true, including for an empty map. A null value would
     * throw on unboxing.
     */
    public static boolean allFlagsClean(Map flags) {
        for (Object entry : flags.entrySet()) {
            if ((Boolean) ((Map.Entry) entry).getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The checks run in a fixed order, 12NC, then firmware, then name, and the first failure
     * decides which mismatch status is reported.
     */
    private boolean validateCloneTarget(DeviceProperties deviceProperties) {
        if (matches12nc(deviceProperties)) {
            if (matchesFirmwareVersion(deviceProperties)) {
                if (matchesDeviceName(deviceProperties)) {
                    return true;
                }
                FileLogger.debug(TAG, "Clone Status= 400 (Target device not ok)");
                activity.onDriverStatusChanged(StatusHelper.ErrorType.CLONE_PROGRAMMING_DEVICE_NAME_MISMATCH);
                return false;
            }
            FileLogger.debug(TAG, "Clone Status= 400 (Target device not ok)");
            activity.onDriverStatusChanged(StatusHelper.ErrorType.CLONE_PROGRAMMING_FIRMWARE_MISMATCH);
            return false;
        }
        FileLogger.debug(TAG, "Clone Status= 400 (Target device not ok)");
        activity.onDriverStatusChanged(StatusHelper.ErrorType.CLONE_PROGRAMMING_DEVICE_MISMATCH);
        return false;
    }

    private boolean matches12nc(DeviceProperties properties) {
        // Only this check guards against a missing device in the application class; the firmware
        // and name checks run only after it has passed.
        return MultiOneFieldAppApplication.getDevice() != null &&
                MultiOneFieldAppApplication.getDevice().getProduct12NC().equalsIgnoreCase(properties.getProduct12NCNumber());
    }

    private boolean matchesFirmwareVersion(DeviceProperties properties) {
        // The firmware is compared as the text "major.minor", ignoring case; for example, major 2
        // and minor 10 give "2.10".
        return MultiOneFieldAppApplication.getDevice().getFirmwareVersion()
                .equalsIgnoreCase(properties.getFirmwareMajorVersion() + "." + properties.getFirmwareMinorVersion());
    }

    private boolean matchesDeviceName(DeviceProperties properties) {
        return MultiOneFieldAppApplication.getDevice().getDeviceName().equalsIgnoreCase(properties.getDeviceName().trim());
    }

    /**
     * Returns true on the first element of the type, including subclasses; an empty list gives
     * false.
     */
    private boolean containsInstanceOf(List list, Class type) {
        for (Object obj : Collections.unmodifiableList(list)) {
            if (type.isInstance(obj)) {
                return true;
            }
        }
        return false;
    }

    private void fetchCloneDetails(NfcManager2 nfcManager, List list) throws InvalidObjectException {
        new CloneViewModel(new CloningRepository(null, AppDatabase.getInstance(activity.getApplicationContext()), activity))
                .startClone(activity, cloneDetails -> finishWrite(nfcManager, list, cloneDetails));
    }

    /**
     * Clone reading needs header version 3 or higher; a lower version throws the
     * cloning-not-allowed code. A connection that is not an NfcManager2 does nothing here and
     * reports no status.
     */
    private void fetchCloneDataForWrite(List list, DeviceProperties properties) throws CodedException, InvalidObjectException {
        if (connection instanceof NfcManager2) {
            NfcManager2 nfc = (NfcManager2) connection;
            FileLogger.debug(TAG, "Product 12nc= " + properties.getProduct12NCNumber());
            FileLogger.debug(TAG, "Firmware Version= " + properties.getFirmwareMajorVersion() + "." + properties.getFirmwareMinorVersion());
            if (nfc.getVersion() < 3) {
                FileLogger.error(TAG, "Header version is less than 3...");
                throw new CodedException(R.string.error_code_cloning_not_allowed);
            }
            fetchCloneDetails(nfc, list);
        }
    }


    /**
     * Banks are protected before they are restored. Without an NfcManager2, the
     * programming-unsuccessful status is reported instead.
     */
    private void finishWriteProgramming(List list) throws CodedException, ResponseException, IOException {
        startTransfer(true);
        if (connection instanceof NfcManager2) {
            ((NfcManager2) connection).restoreBanks();
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
            deliverResults(list);
        }else{
            FileLogger.error(TAG, "Communication Issue: ");
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
        }
    }

    /**
     * In read mode, a failed dirty-bit check throws out of this method before deliverReadResult
     * runs. Modes other than read and write do nothing here.
     */
    private void handleWriteMode(List list) throws InvalidObjectException {
        if (mode == READER_MODE_READ) {
            if (connection instanceof NfcManager2) {
                prepareVerification((NfcManager2) connection, true, mode);
            }
            deliverReadResult(list);
        } else if (mode == READER_MODE_WRITE) {
            MultiOneFieldAppApplication.setCurrentSession(device);
            // Outside the QR flow, the target only has to match the selected device's 12NC. In the
            // QR flow, the device must be single channel, whitelisted and in AOC mode, and its AOC
            // must be in range.
            if (!MultiOneFieldAppApplication.isQrFlow() && !device.getDeviceProperties().getProduct12NCNumber().equalsIgnoreCase(MultiOneFieldAppApplication.getDevice().getProduct12NC())) {
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
                return;
            }else if(MultiOneFieldAppApplication.isQrFlow()){
                if(device.isMultiChannel() || !MultiOneFieldAppApplication.getIsAOCWhitelisted()){
                    activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
                    return;
                }else if(!device.getAocMode()){
                    activity.onDriverStatusChanged(StatusHelper.ErrorType.AOC_NOT_ENABLED);
                    return;
                }else if (!isAocInBounds()){
                    activity.onDriverStatusChanged(StatusHelper.ErrorType.QR_AOC_OUT_OF_BOUNDS);
                    return;
                }
            }
            // The OEM write-protection check runs after the device checks and before verification,
            // so a device that fails it is neither verified nor programmed.
            if (!checkOemProtection()) {
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_OWP_FAILED);
                return;
            }
            if (connection instanceof NfcManager2) {
                prepareVerification((NfcManager2) connection, true, mode);
            }
            // The program controller is chosen from the application's feature group. The results
            // are delivered once startProgramming returns.
            ProgramControllerFactory.createController(MultiOneFieldAppApplication.getFeatureGroup(), activity, connection).startProgramming(list);
            deliverResults(list);
        }
    }

    /**
     * Both callers pass true, so for an NfcManager2 the banks are always protected; a connection
     * of another type is left unchanged.
     */
    private void startTransfer(boolean flag) throws CodedException, IOException {
        if (connection instanceof NfcManager2) {
            NfcManager2 nfcManager = (NfcManager2) connection;
            if (flag) {
                nfcManager.protectBanks();
            }
        }
    }

    /**
     * Returns a new map with the keys normalized by MemoryBankIds. If two raw ids normalize to the
     * same id, only one of the values is kept.
     */
    public static Map getDirtyBitFlags() {
        HashMap map = new HashMap();
        for (Object obj : dirtyBitFlags.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            map.put(MemoryBankIds.normalizeBankId((Integer) entry.getKey()), entry.getValue());
        }
        return map;
    }

    /**
     * The bounds are inclusive. For example, with a minimum of 100 and a maximum of 700, a QR AOC
     * of 700 passes and 701 fails.
     */
    public boolean isAocInBounds(){
        int qrAoc = MultiOneFieldAppApplication.getDevice().getAoc();
        int cloudMinimum = device.getDeviceProperties().getAocMinimumCurrent();
        int cloudMaximum = device.getDeviceProperties().getAocMaximumCurrent();
        if (qrAoc >= cloudMinimum && qrAoc <= cloudMaximum) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first element of the type, or null when there is none; the list must not be
     * null.
     */
    private Object findInstance(List list, Class type) {
        for (Object obj : Collections.unmodifiableList(list)) {
            if (type.isInstance(obj)) {
                return obj;
            }
        }
        return null;
    }

    private void requireDevice(AppSession device) throws CodedException {
        if (device == null) {
            throw new CodedException();
        }
    }

    /**
     * Protection counts as enabled only when the session's handler is an OemWriteProtectionReader
     * whose model reports it. When protection is enabled, the session's tasks must include all
     * three task types for the check to pass.
     */
    private boolean checkOemProtection() {
        BaseReader reader = device.getHandler(OemWriteProtectionReader.class);
        boolean oemEnabled = (reader instanceof OemWriteProtectionReader)
                ? ((OemWriteProtectionReader) reader).getModel().isOwpEnabled()
                : false;
        FileLogger.error(TAG, "OEM Protection Enabled?:" + oemEnabled);
        return !oemEnabled
                || (containsInstanceOf(device.getTasks(), OemWriteProtectionReader.class)
                && containsInstanceOf(device.getTasks(), ScriptTask.class)
                && containsInstanceOf(device.getTasks(), MinModelTask.class));
    }

    private boolean isNotCloneMode() {
        return mode != READER_MODE_CLONE_WRITE && mode != READER_MODE_CLONE_READ;
    }

    /**
     * With no stored password reader, the callback completes but programming is reported as
     * unsuccessful. A correct password starts runProgramming on a new thread, and a wrong one
     * reports a password mismatch only.
     */
    public void onPasswordEntered(int unlock1, int unlock2, int minAoc, int maxAoc, SnoProgramController.ProgramCallback callback) {
        if (passwordCallback != null) {
            if (passwordCallback.getPasswordChecker().checkPassword(unlock1, unlock2, minAoc, maxAoc)) {
                callback.onComplete();
                startBackgroundRun();
            } else {
                callback.onStatus(StatusHelper.ErrorType.OWP_PASSWORD_MISMATCH);
            }
        } else {
            callback.onComplete();
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
        }
    }
}
