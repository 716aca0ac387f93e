/*
 * Turns the readers collected during a device scan into a SnoProfile and then sends the user to
 * the next screen. handleProfiles walks the reader list once, copying dynadim steps itself and
 * passing every reader to applyFeatureSetting, which copies each recognised feature model into the
 * profile. ALO and AOC reads are also kept in fields so checkAndFinish can mark a missing reading
 * with -1. finishProfileSetup adds device identity from the app session and stores the profile
 * application-wide. It then opens the clone screen or runs the whitelist lookup, whose callback
 * picks between the AOC warning screen and the configure screen.
 */
package reader;

import android.content.Intent;

import aocmain.AocMainModel;
import aocmain.AocMainReader;

import capability2.DeviceProperties;

import codec.SoundPlayer;

import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.gui.activities.AOCWarningMessageActivity;
import com.philips.lighting.multionefieldapp.gui.activities.AboutDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevicesDetails;
import com.philips.lighting.multionefieldapp.viewmodel.WhiteListViewModel;

import app.aoc.AocModel;
import app.aoc.AocWriteTask;
import app.dimming.DimmingReadAction;
import app.repository.WhiteListRepository;
import app.screen.ReaderMode;
import app.screen.SnackbarUtils;
import app.screen.StatusHelper;
import app.script.ScriptConfigSync;

import constants.LogTags;

import dynadim.DimStepData;
import dynadim.DynadimModel;
import dynadim.DynadimReader;

import ledsubset4.DiagnosticsLedSubset4Reader;

import infrared.state.StateCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import logging.FileLogger;

import mindimlevel.MinimumDimLevelModel;
import mindimlevel.MinimumDimLevelReader;

import minmodel.MinModelTask;

import owp.OwpReader;

import oemprotection.OemWriteProtectionModel;
import oemprotection.OemWriteProtectionReader;

import oempassword.OemPasswordReader;

import io.cache.BaseReader;

import scripting.AloModel;
import scripting.ScriptTask;

import session.AppSession;

import device.diagnostic.DiagnosticLedModel;
import device.diagnostic.DiagnosticLedReadRequest;

import ecodiagnostics.DiagnosticsSubsetOneModel;
import ecodiagnostics.DiagnosticsSubsetOneReader;

import tunablewhite.TunableWhiteAocModel;
import tunablewhite.TunableWhiteAocReader;

public class ProfileScanHandler extends ScanResultHandler {

    /**
     * Set by applyFeatureSetting when a ScriptTask reader is seen; while null, checkAndFinish
     * writes -1 as the ALO percentage.
     */
    private AloModel aloSetting = null;
    /**
     * Set by applyFeatureSetting when an AocMainReader is seen; while null, checkAndFinish writes
     * -1 as the AOC percentage.
     */
    private AocMainModel aocSetting = null;

    /**
     * Package-private, so outside this package instances come from ScanResultHandlerFactory.
     */
    ProfileScanHandler(ScanDeviceActivity activity) {
        super(activity);
    }


    /**
     * Builds a repository over the app database and asks the view model to pair the device;
     * applyWhiteListResult is handed over as the callback that receives the whitelist details.
     */
    private void requestWhiteListDetails() {
        WhiteListViewModel whiteListViewModel = new WhiteListViewModel(new WhiteListRepository(null , AppDatabase.getInstance(activity.getApplicationContext()) , activity));
        whiteListViewModel.pairDevice(activity, this::applyWhiteListResult);
    }

    /**
     * Keeps the input order and pre-sizes the result; an empty input gives an empty list, and the
     * caller checks for null before calling.
     */
    private List<DynadimProfile.DimStep> toDimSteps(List<DimStepData> dimStepDatas) {
        List<DynadimProfile.DimStep> dimSteps = new ArrayList<DynadimProfile.DimStep>(dimStepDatas.size());
        for (DimStepData d : dimStepDatas) {
            dimSteps.add(new DynadimProfile.DimStep(d.getStartTimeHour(), d.getStartTimeMinute(), d.getDimLevel()));
        }
        return dimSteps;
    }

    /**
     * Does nothing unless both the session and its device properties exist, and in that case no
     * backup copy is stored. The MAC address is set whenever properties exist. The name, UUID and
     * signature, 12NC, firmware and read time are set only when a device name is present.
     */
    private void fillProfileDeviceInfo(SnoProfile snoProfile) {
        AppSession session = MultiOneFieldAppApplication.getAppSession();
        if (session != null) {
            DeviceProperties deviceProperties = session.getDeviceProperties();
            if (deviceProperties != null) {
                snoProfile.setUniqueId(deviceProperties.getMacAddress());
                if (session.getDeviceProperties().getDeviceName() != null) {
                    snoProfile.setDeviceName(session.getDeviceProperties().getDeviceName().trim());
                    snoProfile.initDeviceUUIDAndSignature(session);
                    snoProfile.initDeviceProduct12NC(session);
                    snoProfile.initFirmwareVersion(session);
                    // SimpleDateFormat with only a pattern uses the default locale, so the month
                    // name in the stored time follows the phone's language.
                    snoProfile.setStandardLocalTime(new SimpleDateFormat("dd MMMM yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
                }
                try {
                    // Stores a copy as the backup profile; a NullPointerException raised during
                    // the copy or the store is shown to the user as a fault snackbar instead of
                    // crashing.
                    MultiOneFieldAppApplication.setBackupSnoProfile(new SnoProfile(snoProfile));
                } catch (NullPointerException e) {
                    SnackbarUtils.showSnackbar(activity, activity.findViewById(R.id.ll_gui), activity.getString(R.string.res_fault_exception_cause_snackbar_message));
                }
            }
        }
    }


    /**
     * A device counts as whitelisted when any entry matches both its 12NC and its trimmed name.
     * The 12NC strings are compared as numbers, so "0123" matches "123". A non-numeric 12NC on
     * either side makes Long.parseLong throw.
     */
    private void applyWhiteListResult(WhiteListedDevicesDetails whiteListedDevicesDetails) {
        FileLogger.error(LogTags.TAG, "setupWhiteListDevices: " + whiteListedDevicesDetails.getWhiteListedDevicesList().size());
        // Always TRUE; it is passed unchanged to both navigateTo calls below.
        Boolean checkRedirectToReadScreen = Boolean.TRUE;
        boolean isDeviceIsWhitelisted = false;
        if (MultiOneFieldAppApplication.getAppSession() != null) {
            DeviceProperties mDeviceProperties = MultiOneFieldAppApplication.getAppSession().getDeviceProperties();
            // iterate through all the list
            for (WhiteListedDevice whiteListedDevice : whiteListedDevicesDetails.getWhiteListedDevicesList()) {

                // Compare the 12NC and device name of the currently scanned device; stop at the first match
                if (Long.parseLong(mDeviceProperties.getProduct12NCNumber()) == Long.parseLong(whiteListedDevice.getDevice12nc())
                        && mDeviceProperties.getDeviceName() != null
                        && mDeviceProperties.getDeviceName().trim().equalsIgnoreCase(whiteListedDevice.getDeviceName())) {
                    isDeviceIsWhitelisted = true;
                    break;
                }
            }
            // Stored for every outcome while a session exists; an empty whitelist leaves it false.
            MultiOneFieldAppApplication.setIsAOCWhitelisted(isDeviceIsWhitelisted);
            FileLogger.error(LogTags.TAG, "setupWhiteListDevices: "
                    + "MultiOneFieldAppApplication.getIsAOCWhitelisted() = " + MultiOneFieldAppApplication.getIsAOCWhitelisted());

            // Only a whitelisted device whose AOC has not been accepted goes to the warning
            // screen; every other case goes straight to configuration.
            if (isDeviceIsWhitelisted && !MultiOneFieldAppApplication.isAocAccepted()) {

                Intent demoAocWarningMessageActivity = new Intent(activity, AOCWarningMessageActivity.class);
                // Tells the warning screen it was reached from this scan flow rather than a QR
                // scan.
                demoAocWarningMessageActivity.putExtra("is_qr_scan_flow", false);
                activity.startActivity(demoAocWarningMessageActivity);
                activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);

                SoundPlayer.playSound(activity, SoundPlayer.Result.SUCCESS);

                // The BLE link is dropped only when a driver exists and the base theme reports it
                // is initialised.
                if (MultiOneFieldAppApplication.getBleDriver() != null && BaseThemeApplication.getInitialized()) {
                    MultiOneFieldAppApplication.getBleDriver().disconnect();
                }
            } else {
                activity.navigateTo(activity, ConfigureDeviceActivity.class, false, checkRedirectToReadScreen);
            }
        } else {
            // Without a session the whitelist check is skipped and the stored whitelist flag is
            // left unchanged.
            activity.navigateTo(activity, ConfigureDeviceActivity.class, false, checkRedirectToReadScreen);
        }
    }

    /**
     * Each instanceof test is independent, so one reader of several types fills each matching
     * part. Where two types write the same field, the reader later in the list wins. This holds
     * for on-time and start count from both diagnostics readers, and for DALI power supply from
     * ScriptConfigSync and DimmingReadAction.
     */
    private void applyFeatureSetting(BaseReader baseReader, SnoProfile snoProfile) {
        if (baseReader instanceof ScriptTask) {
            aloSetting = ((ScriptTask) baseReader).getModel();
            snoProfile.setAloPercentage(aloSetting.getValue());
            snoProfile.setAloEnabled(aloSetting.isEnabled());
        }
        if (baseReader instanceof AocMainReader) {
            aocSetting = ((AocMainReader) baseReader).getModel();
            // The same percentage is written to both AOC fields.
            snoProfile.setAoc(aocSetting.getPercentage());
            snoProfile.setAocPercentage(aocSetting.getPercentage());
            snoProfile.setAocEnable(aocSetting.isEnabled());
        }
        if (baseReader instanceof AocWriteTask) {
            AocModel model = ((AocWriteTask) baseReader).getModel();
            snoProfile.setAocmcEnabled(model.getEnabled());
            snoProfile.setAocMultiChannelValue(model.getChannels());
            snoProfile.setAocMultiChannelNumber(model.getChannelCount());
        }
        if (baseReader instanceof MinModelTask) {
            snoProfile.setAloMin(((MinModelTask) baseReader).getModel().getAloMin());
        }
        if (baseReader instanceof MinimumDimLevelReader) {
            MinimumDimLevelModel model = ((MinimumDimLevelReader) baseReader).getModel();
            snoProfile.setMinDim(model.getMinDim());
            FileLogger.debug(LogTags.TAG, "Min Dim =" + model.getMinDim());
        }
        if (baseReader instanceof OemWriteProtectionReader) {
            OemWriteProtectionModel model = ((OemWriteProtectionReader) baseReader).getModel();
            snoProfile.setOwp(model.getOwp());
            snoProfile.setOwpForAlo(model.getOwpForAlo());
            snoProfile.setOwpForDynaDim(model.getOwpForDynaDim());
            snoProfile.setOwpForDalliPS(model.getOwpForDaliPS());
            snoProfile.setOwpForAoc(model.getOwpForAoc());
        }
        if (baseReader instanceof OemPasswordReader) {
            snoProfile.setOwpPassword(((OemPasswordReader) baseReader).getModel().getPassword());
        }
        if (baseReader instanceof OwpReader) {
            snoProfile.setOwpForMcAoc(((OwpReader) baseReader).getModel().getOwpForMcAoc());
        }
        if (baseReader instanceof DiagnosticLedReadRequest) {
            DiagnosticLedModel model = ((DiagnosticLedReadRequest) baseReader).getModel();
            snoProfile.setSystemOnTime(model.getSystemOnTime());
            snoProfile.setSystemStartsCount(model.getSystemStartsCount());
        }
        if (baseReader instanceof DiagnosticsSubsetOneReader) {
            DiagnosticsSubsetOneModel model = ((DiagnosticsSubsetOneReader) baseReader).getModel();
            snoProfile.setSystemOnTime(model.getSystemOnTime());
            snoProfile.setSystemStartsCount(model.getSystemStartsCount());
        }
        if (baseReader instanceof DiagnosticsLedSubset4Reader) {
            // The fault codes are stored as one string, e.g. codes 3 and 7 become "[3, 7]"; a null
            // array becomes "null".
            snoProfile.setHistoryFaultCode(Arrays.toString(((DiagnosticsLedSubset4Reader) baseReader).getModel().getFaultCodes()));
        }
        if (baseReader instanceof ScriptConfigSync) {
            snoProfile.setDaliPowerSupplyEnabled(((ScriptConfigSync) baseReader).getConfig().isDaliPowerSupplyEnabled());
        }
        if (baseReader instanceof DimmingReadAction) {
            snoProfile.setDaliPowerSupplyEnabled(((DimmingReadAction) baseReader).getDimmingModel().isDaliPowerSupplyEnabled());
        }
        if(baseReader instanceof TunableWhiteAocReader){
            TunableWhiteAocModel model = ((TunableWhiteAocReader) baseReader).getModel();
            snoProfile.setCoolTWAoc(model.getCoolAoc());
            snoProfile.setWarmTWAoc(model.getWarmAoc());
        }
        if(baseReader instanceof StateCommand){
            snoProfile.setPulseWidthValue(((StateCommand) baseReader).getState().getPulseWidth());
        }
    }

    /**
     * Device info is filled before the profile is stored, so later screens read a complete
     * profile. Only READ and CLONE_READ modes go further; in other modes the profile is stored and
     * nothing else happens.
     */
    private void finishProfileSetup(SnoProfile snoProfile) {
        fillProfileDeviceInfo(snoProfile);
        MultiOneFieldAppApplication.setSnoProfile(snoProfile);
        if (activity.getReaderMode() == ReaderMode.READER_MODE_CLONE_READ || activity.getReaderMode() == ReaderMode.READER_MODE_READ) {
            SoundPlayer.setEnabled(true);
            if (activity.getReaderMode() != ReaderMode.READER_MODE_CLONE_READ) {
                // A plain read continues to the whitelist lookup, which picks the next screen.
                startWhiteListFlow();
            } else {
                Intent mAboutDeviceActivity = new Intent(activity, AboutDeviceActivity.class);
                // The About screen is opened ready to write the profile just read to another
                // device.
                mAboutDeviceActivity.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_CLONE_WRITE);
                mAboutDeviceActivity.putExtra("Clone UI Flow", true);
                mAboutDeviceActivity.putExtra("Called from read screen", true);
                mAboutDeviceActivity.putExtra("configure device using ble", false);
                activity.startActivity(mAboutDeviceActivity);
                activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);

                SoundPlayer.playSound(activity, SoundPlayer.Result.SUCCESS);
                if (MultiOneFieldAppApplication.getBleDriver() != null && BaseThemeApplication.getInitialized()) {
                    MultiOneFieldAppApplication.getBleDriver().disconnect();
                }
            }
        }
    }

    /**
     * Example: in READ mode with an empty list the driver status becomes NO_CONFIGURABLE_FEATURES
     * and no profile is stored. In CLONE_READ mode with an empty list the profile is still
     * finished, with both percentages set to -1.
     */
    private void checkAndFinish(AloModel model, AocMainModel aocSetting, SnoProfile snoProfile, List<BaseReader> baseReaders) {
        // Only a plain read with no readers is reported as having nothing to configure
        if ((baseReaders != null && !baseReaders.isEmpty()) || activity.getReaderMode() != ReaderMode.READER_MODE_READ) {
            if (model == null) {
                // -1 marks that no ALO reading was present, as opposed to a real value.
                snoProfile.setAloPercentage(-1);
            }
            if (aocSetting == null) {
                snoProfile.setAocPercentage(-1);
            }
            finishProfileSetup(snoProfile);
        } else {
            activity.onDriverStatusChanged(StatusHelper.ErrorType.NO_CONFIGURABLE_FEATURES);
        }
    }

    @Override
    public void handleProfiles(List<BaseReader> baseReaders) {

        SnoProfile snoProfile = new SnoProfile();
        for (BaseReader baseReader : baseReaders) {
            if (baseReader instanceof DynadimReader) {
                DynadimModel model = ((DynadimReader) baseReader).getModel();
                DynadimProfile dimProfile = new DynadimProfile();
                // The step count is used both as the number of dim steps and as the number of
                // scenes.
                dimProfile.setNumberOfDimStep(model.getNumberOfDimSteps());
                // The step list is copied only when the model has one; otherwise the
                // DynadimProfile keeps its default steps.
                if (model.getDimSteps() != null) {
                    dimProfile.setDimSteps(toDimSteps(model.getDimSteps()));
                }
                dimProfile.setDynaDimmerEnabled(model.isDynaDimmerEnabled());
                dimProfile.setNumberOfScenes(model.getNumberOfDimSteps());
                snoProfile.setDynadimProfile(dimProfile);
            }
            // Dynadim readers also pass through here, so any further feature type they implement
            // is applied as well.
            applyFeatureSetting(baseReader, snoProfile);
        }
        checkAndFinish(aloSetting, aocSetting, snoProfile, baseReaders);
    }

    /**
     * Public entry to the whitelist lookup; finishProfileSetup also calls it after a plain read.
     */
    public void startWhiteListFlow() {
        requestWhiteListDetails();
    }

}
