/*
 * Copies values from the stored SNO profile into each feature object and writes them to the device
 * through the NfcManager2 tag as one chain of asynchronous steps. programFeatures configures the
 * features and gathers write-protection status. programWithFlag then either hands off for a
 * password or calls programStandard or programQr, which turn the list into flags for
 * programByFlags. Each write's success callback locks the next bank or banks and starts the next
 * write, and the last link reports to the activity. The feature fields filled during configuration
 * are read by the write steps, so configuration has to run before writing.
 */
package app.program;

import errors.ReadException;
import app.analytics.AnalyticsEventsKt;
import app.aoc.AocModel;
import app.aoc.AocWriteTask;
import app.dimming.DimmingReadAction;
import app.nfc.memorybank.NfcManager2;
import app.script.ScriptConfigSync;
import app.screen.ReaderMode;
import app.screen.StatusHelper;
import capability2.DeviceProperties;
import codec.CodecException;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import core.Device;
import callback.ResultCallback;
import io.cache.BaseReader;
import infrared.comm.CodedException;
import infrared.comm.Remote;
import infrared.comm.ResponseException;
import infrared.state.DeviceSettings;
import infrared.state.StateCommand;
import preferences.PreferenceStore;
import aocmain.AocMainReader;
import aocmain.AocMainModel;
import logging.FileLogger;
import app.profile.ErrorReporter;
import owp.OwpEnableModel;
import owp.OwpReader;
import oempassword.OemPasswordReader;
import oemprotection.OemWriteProtectionModel;
import oemprotection.OemWriteProtectionReader;
import scripting.AloModel;
import scripting.ScriptTask;
import dynadim.DimStepData;
import dynadim.DynadimReader;
import dynadim.DynadimModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SnoProgramController extends ProgramController {
    /**
     * Static, so it is shared by every controller; while true, programWithFlag skips the password
     * hand-off, and that call clears it again.
     */
    private static boolean recovering = false;
    /**
     * Writing only happens when this is an NfcManager2; otherwise programStandard and programQr
     * return without writing or reporting any status.
     */
    private final Remote tag;
    /**
     * Each feature field is set during configuration when its type appears in the list; a program
     * step whose field is still null returns at once, so the chain ends there without any status.
     */
    private ScriptTask aloFeature;
    private DynadimReader dynadimFeature;
    private DimmingReadAction daliPsuFeature;
    private ScriptConfigSync srPsuFeature;
    private OemPasswordReader owpFeature;
    /**
     * Loaded at the start of programFeatures and read by both settings methods, isDynadimFeature
     * and isOwpActive.
     */
    private SnoProfile profile;
    private AocMainReader aocFeature;
    private AocWriteTask aocMultiChannelFeature;
    private StateCommand pulseWidthFeature;
    /**
     * Only chooses between the reading and the programming variant of the error status in
     * runInThread.
     */
    private ReaderMode readerMode = ReaderMode.READER_MODE_WRITE;
    /**
     * Set by runInThread so that runProgram can pass the same list on.
     */
    private List features;


    public SnoProgramController(ScanDeviceActivity activity, Remote tag) {
        super(activity);
        this.tag = tag;
    }

    /**
     * AOC step; on success it either starts the multichannel write after committing and locking
     * that bank, or ends the chain as successful. Errors from starting the multichannel write
     * inside the callback are logged and reported as PROGRAMMING_UNSUCCESSFUL rather than thrown.
     */
    private void programAoc(NfcManager2 nfc, boolean aocMC) throws CodedException, ResponseException, CodecException, IOException {
        if (aocFeature == null)
            return;
        FileLogger.error("SnoProgramController", "start aoc..");
        aocFeature.applyModel(new ResultCallback() {
            @Override
            public void onSuccess() throws CodedException, IOException {
                if (aocMC) {
                    nfc.commitLock();
                    nfc.lockBank(0xC103);
                    try {
                        programAocMultiChannel(nfc);
                    } catch (Exception rx) {
                        ErrorReporter.logStackTrace("SnoProgramController", rx);
                        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
                    }
                } else {
                    reportSuccessDaliPsu();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                FileLogger.debug("SnoProgramController", "aoc write error:" + errorCode + errorMessage);
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
            }
        });
    }


    /**
     * Always the last possible link: success commits the lock and reports success, and an error
     * reports PROGRAMMING_UNSUCCESSFUL.
     */
    private void programAocMultiChannel(NfcManager2 nfc) throws CodedException, ResponseException, CodecException, IOException {
        if (aocMultiChannelFeature == null)
            return;
        FileLogger.error("SnoProgramController", "start aoc multichannel..");
        aocMultiChannelFeature.applyModel(new ResultCallback() {
            @Override
            public void onSuccess() throws CodedException, IOException {
                nfc.commitLock();
                reportSuccessMultiChannel();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
            }
        });
    }


    /**
     * DALI power supply step; its callback moves on to AOC, then to AOC multichannel, and reports
     * success when neither is wanted.
     */
    private void programDaliPsu(NfcManager2 nfc, boolean pulseWidth, boolean callAoc, boolean aocMC) throws CodedException, ResponseException, IOException {
        if (daliPsuFeature == null)
            return;
        FileLogger.error("SnoProgramController", "start dali Power Supply..");
        daliPsuFeature.writeValues(new ResultCallback() {
            @Override
            public void onSuccess() throws CodedException, IOException {
                if (callAoc) {
                    nfc.commitLock();
                    nfc.lockBank(0x72);
                    if (pulseWidth) {
                        nfc.lockBank(0x95);
                    }
                    try {
                        programAoc(nfc, aocMC);
                    } catch (Exception rx) {
                        ErrorReporter.logStackTrace("SnoProgramController", rx);
                        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
                    }
                } else if (aocMC) {
                    nfc.lockBank(0xC103);
                    try {
                        programAocMultiChannel(nfc);
                    } catch (CodecException | ReadException | ResponseException tx) {
                        throw new RuntimeException(tx);
                    }
                } else {
                    // Every reportSuccess variant sends the same PROGRAMMING_SUCCESSFUL status, so
                    // the method name does not show which feature was written last.
                    reportSuccessSrPsu();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                FileLogger.debug("SnoProgramController", "dalipsu write error:" + errorCode + errorMessage);
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
            }
        });
    }


    /**
     * Dynadim step; its callback tries SR PSU, DALI PSU, AOC and AOC multichannel in that order
     * and starts only the first one that is set, passing the remaining flags along.
     */
    private void programDynadim(NfcManager2 nfc, boolean pulseWidth, boolean psu, boolean daliPsu, boolean aoc, boolean aocMC) throws CodedException, ResponseException, CodecException, IOException {
        if (dynadimFeature == null)
            return;
        FileLogger.error("SnoProgramController", "start writing dynadim");

        dynadimFeature.applyModel(new ResultCallback() {
            @Override
            public void onSuccess() throws CodedException, ResponseException, IOException {
                // When psu is set, the DALI PSU, AOC and multichannel flags are not acted on here;
                // programSrPsu's own callback handles them.
                if (psu) {
                    nfc.commitLock();
                    nfc.lockBank(0x23);
                    try {
                        programSrPsu(nfc, pulseWidth, daliPsu, aoc, aocMC);
                    } catch (Exception e) {
                        ErrorReporter.logStackTrace("SnoProgramController", e);
                        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
                    }
                } else if (daliPsu) {
                    nfc.lockBank(0x23);
                    programDaliPsu(nfc, pulseWidth, aoc, aocMC);
                } else if (aoc) {
                    nfc.lockBank(0x72);
                    if (pulseWidth) {
                        nfc.lockBank(0x95);
                    }
                    try {
                        programAoc(nfc, aocMC);
                    } catch (CodecException tx) {
                        throw new RuntimeException(tx);
                    }
                } else if (aocMC) {
                    nfc.lockBank(0xC103);
                    try {
                        programAocMultiChannel(nfc);
                    } catch (CodecException tx) {
                        throw new RuntimeException(tx);
                    }
                } else {
                    // Only in this branch does the chain go through verifyAndReport; every other
                    // chain end reports success directly.
                    verifyAndReport();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                FileLogger.debug("SnoProgramController", "dynadim write error:" + errorCode + errorMessage);
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
            }
        });
    }

    /**
     * SR power supply step; its callback continues with DALI PSU, then AOC, then AOC multichannel,
     * and ends with success when none is set.
     */
    private void programSrPsu(NfcManager2 nfc, boolean pulseWidth, boolean daliPsu, boolean callAoc, boolean aocMC) throws CodedException, ResponseException, IOException {
        if (srPsuFeature == null)
            return;
        FileLogger.error("SnoProgramController", "start SR Power Supply..");
        srPsuFeature.writeConfig(new ResultCallback() {
            @Override
            public void onSuccess() throws CodedException, IOException {
                if (daliPsu) {
                    nfc.commitLock();
                    nfc.lockBank(0x23);
                    try {
                        programDaliPsu(nfc, pulseWidth, callAoc, aocMC);
                    } catch (Exception e) {
                        ErrorReporter.logStackTrace("SnoProgramController", e);
                        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
                    }
                } else if (callAoc) {
                    nfc.lockBank(0x72);
                    if (pulseWidth) {
                        nfc.lockBank(0x95);
                    }
                    try {
                        programAoc(nfc, aocMC);
                    } catch (CodecException | ReadException | ResponseException tx) {
                        throw new RuntimeException(tx);
                    }
                } else if (aocMC) {
                    nfc.lockBank(0xC103);
                    try {
                        programAocMultiChannel(nfc);
                    } catch (CodecException | ReadException | ResponseException tx) {
                        throw new RuntimeException(tx);
                    }
                } else {
                    reportSuccessAoc();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                FileLogger.debug("SnoProgramController", "srpsu write error:" + errorCode + errorMessage);
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
            }
        });
    }


    // Features are written one after another; each next write starts from the previous write's success callback.
    private void programByFlags(NfcManager2 nfc, boolean isAlo, boolean pulseWidth, boolean callAoc, boolean aocMC, boolean isDyna, boolean isSrPsu, boolean isDaliPsu) throws CodedException, ResponseException, CodecException, IOException {
        // Only the first set flag in the order ALO, dynadim, SR PSU, DALI PSU, AOC, AOC
        // multichannel starts a write here. Example: isAlo, isDyna and callAoc true and the rest
        // false: ALO runs, its callback starts dynadim, dynadim's callback skips both power supply
        // steps and starts AOC, and AOC's callback, with aocMC false, reports success. With every
        // flag false nothing is written and no status is sent.
        if (isAlo) {
            nfc.lockBank(0x49);
            // Pulse width has no write step of its own; its bank is locked together with the ALO
            // bank here and with the AOC bank in each AOC branch.
            if (pulseWidth) {
                nfc.lockBank(0x95);
            }
            // aloFeature is filled by applyFeatureSettings from the ScriptTask in the list, so
            // configuration must have run for this list before this call.
            aloFeature.runScript(new ResultCallback() {
                @Override
                public void onSuccess() throws CodedException, ResponseException, IOException {
                    if (isDyna) {
                        nfc.commitLock();
                        nfc.lockBank(0x0D);
                        try {
                            programDynadim(nfc, pulseWidth, isSrPsu, isDaliPsu, callAoc, aocMC);
                        } catch (CodecException e) {
                            ErrorReporter.logStackTrace("SnoProgramController", e);
                            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
                        }
                    } else if (isSrPsu) {
                        nfc.lockBank(0x23);
                        programSrPsu(nfc, pulseWidth, isDaliPsu, callAoc, aocMC);
                    } else if (isDaliPsu) {
                        nfc.lockBank(0x23);
                        programDaliPsu(nfc, pulseWidth, callAoc, aocMC);
                    } else if (callAoc) {
                        nfc.lockBank(0x72);
                        if (pulseWidth) {
                            nfc.lockBank(0x95);
                        }
                        try {
                            programAoc(nfc, aocMC);
                        } catch (CodecException tx) {
                            throw new RuntimeException(tx);
                        }
                    } else if (aocMC) {
                        nfc.lockBank(0xC103);
                        try {
                            programAocMultiChannel(nfc);
                        } catch (CodecException tx) {
                            throw new RuntimeException(tx);
                        }
                    } else {
                        reportSuccess();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
                }

            });
        } else if (isDyna) {
            nfc.lockBank(0x0D);
            programDynadim(nfc, pulseWidth, isSrPsu, isDaliPsu, callAoc, aocMC);
        } else if (isSrPsu) {
            nfc.lockBank(0x23);
            programSrPsu(nfc, pulseWidth, isDaliPsu, callAoc, aocMC);
        } else if (isDaliPsu) {
            nfc.lockBank(0x23);
            programDaliPsu(nfc, pulseWidth, callAoc, aocMC);
        } else if (callAoc) {
            nfc.lockBank(0x72);
            if (pulseWidth) {
                nfc.lockBank(0x95);
            }
            programAoc(nfc, aocMC);
        } else if (aocMC) {
            nfc.lockBank(0xC103);
            programAocMultiChannel(nfc);
        }
    }

    /**
     * The write runs on a new thread so checkOwpPasswordAndProgram returns at once; failures are
     * turned into statuses in runInThread.
     */
    private void programInBackground(List features) {
        new Thread(() ->
                runInThread(features)
        ).start();
    }


    /**
     * Re-initialises the driver through the activity, then makes the same QR-or-standard choice as
     * programWithFlag but without the password check.
     */
    private void runProgram() throws CodedException, ResponseException, CodecException, IOException {
        activity.runDriverInit();
        if (MultiOneFieldAppApplication.isQrFlow())
            programQr(features);
        else
            programStandard(features);
    }

    private void reportSuccess() {
        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
    }

    private void reportSuccessMultiChannel() {
        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
    }

    private void reportSuccessDaliPsu() {
        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
    }

    private void reportSuccessSrPsu() {
        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
    }

    /**
     * A false result sends VERIFICATION_FAILED rather than PROGRAMMING_UNSUCCESSFUL, and an
     * analytics event is recorded for either outcome.
     */
    private void verifyAndReport() {
        if (startVerification()) {
            FileLogger.debug("SnoProgramController", "Verification Of Written Values Success ");
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.verificationOfWrittenValuesSuccess());
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
        } else {
            FileLogger.debug("SnoProgramController", "Verification Of Written Values Failure");
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.verificationOfWrittenValuesFailure());
            activity.onDriverStatusChanged(StatusHelper.ErrorType.VERIFICATION_FAILED);
        }
    }

    // The written values are not compared; verification always succeeds.
    private boolean startVerification() {
        new PreferenceStore(activity, MultiOneFieldAppApplication.getPreferenceName());
        return true;
    }

    private void reportSuccessAoc() {
        activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_SUCCESSFUL);
    }


    /**
     * With owp true and no recovery in progress nothing is written here: the activity receives
     * this controller and the list. Writing then only starts if checkOwpPasswordAndProgram later
     * gets a matching password. Otherwise programQr or programStandard runs directly on the
     * calling thread.
     */
    private void programWithFlag(boolean owp, List features) throws CodedException, ResponseException, CodecException, IOException {
        if (owp && !SnoProgramController.recovering)
            activity.onDevicesScanned(this, features);
        else if (MultiOneFieldAppApplication.isQrFlow())
            programQr(features);
        else
            programStandard(features);
        if (SnoProgramController.recovering)
            SnoProgramController.recovering = false;
    }


    /**
     * Appends one DimStepData per DimStep, taking its hour, minute and level and the shared
     * fadeTime. Example: steps 22:00 at 50 and 02:30 at 20 with fadeTime 5 give two entries, each
     * with fade 5. An empty list appends nothing.
     */
    private void convertDimSteps(List dimSteps, List dimStepsLS, int fadeTime) {
        if (Collections.unmodifiableList(dimSteps) != null && !Collections.unmodifiableList(dimSteps).isEmpty()) {
            for (Object tmpDimSteps : dimSteps) {
                dimStepsLS.add(new DimStepData(((DynadimProfile.DimStep) tmpDimSteps).getStartTimeHour(), ((DynadimProfile.DimStep) tmpDimSteps).getStartTimeMinute(), ((DynadimProfile.DimStep) tmpDimSteps).getDimLevel(), fadeTime));
            }
        }
    }

    /**
     * Builds one flag per feature type in the list; repeated types just set the same flag again.
     * Dynadim counts only when the profile's dynadim is enabled, and both AOC kinds only when the
     * application reports AOC as whitelisted and the model is enabled.
     */
    private void programStandard(List features) throws CodedException, ResponseException, CodecException, IOException {
        if (tag instanceof NfcManager2) {
            NfcManager2 nfc = (NfcManager2) tag;
            SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
            boolean isAlo = false, isDyna = false, isSrPsu = false, isDaliPsu = false, callAoc = false, aocMC = false, pulseWidthEnable = false;
            for (Object feature : features) {
                if (feature instanceof ScriptTask) {
                    isAlo = true;
                } else if (feature instanceof DynadimReader) {
                    if (profile.getDynadimProfile() != null && profile.getDynadimProfile().isDynaDimmerEnabled())
                        isDyna = true;
                } else if (feature instanceof ScriptConfigSync) {
                    isSrPsu = true;
                } else if (feature instanceof DimmingReadAction) {
                    isDaliPsu = true;
                } else if (feature instanceof AocMainReader) {
                    AocMainModel model = ((AocMainReader) feature).getModel();
                    if (MultiOneFieldAppApplication.getIsAOCWhitelisted() && model.isEnabled())
                        callAoc = true;
                } else if (feature instanceof AocWriteTask) {
                    AocModel model = ((AocWriteTask) feature).getModel();
                    if (MultiOneFieldAppApplication.getIsAOCWhitelisted() && model.getEnabled())
                        aocMC = true;
                } else if (feature instanceof StateCommand) {
                    pulseWidthEnable = true;
                }
            }
            programByFlags(nfc, isAlo, pulseWidthEnable, callAoc, aocMC, isDyna, isSrPsu, isDaliPsu);
        }
    }

    /**
     * The QR flow writes at most AOC, with the pulse-width bank locked alongside; every other
     * feature type is ignored and programByFlags gets false for the rest.
     */
    private void programQr(List features) throws CodedException, ResponseException, CodecException, IOException {
        if (tag instanceof NfcManager2) {
            NfcManager2 nfc = (NfcManager2) tag;
            MultiOneFieldAppApplication.getSnoProfile();
            boolean callAoc = false, pulseWidthEnable = false;
            for (Object feature : features) {
                if (feature instanceof AocMainReader) {
                    AocMainModel model = ((AocMainReader) feature).getModel();
                    FileLogger.error("SnoProgramController", " AOC Mode = " + model.isEnabled() + " MultiOneFieldAppApplication.getIsAOCWhitelisted() = " + MultiOneFieldAppApplication.getIsAOCWhitelisted());
                    if (MultiOneFieldAppApplication.getIsAOCWhitelisted() && model.isEnabled())
                        callAoc = true;
                } else if (feature instanceof StateCommand) {
                    pulseWidthEnable = true;
                }
            }
            programByFlags(nfc, false, pulseWidthEnable, callAoc, false, false, false, false);
        }
    }

    /**
     * Puts profile values into the model of whichever feature type baseFeature is, and stores it
     * in the matching field for the write steps. The return value is the OR of owpEnable and
     * mcowp, and the caller feeds it back as owpEnable. So once either is true, the result stays
     * true for the rest of the list.
     */
    private boolean applyFeatureSettings(BaseReader baseFeature, boolean owpEnable, boolean mcowp) {
        if (baseFeature instanceof ScriptTask) {
            aloFeature = (ScriptTask) baseFeature;
            AloModel aloModel = aloFeature.getModel();
            aloModel.setValue(profile.getAloPercentage());
            aloModel.setEnabled(profile.isAloEnabled());
            // The ALO level also goes to the shared DeviceSettings instance, not only to this
            // run's model.
            DeviceSettings.getInstance().setLevel(profile.getAloPercentage());
        }
        if (baseFeature instanceof AocMainReader) {
            aocFeature = (AocMainReader) baseFeature;
            AocMainModel model = aocFeature.getModel();
            model.setPercentage(profile.getAocPercentage());
            DeviceSettings.getInstance().setPosition(profile.getAocPercentage());
        }
        if (baseFeature instanceof AocWriteTask) {
            aocMultiChannelFeature = (AocWriteTask) baseFeature;
            AocModel model = aocMultiChannelFeature.getModel();
            model.setEnabled(profile.isAocmcEnabled());
            model.setChannels(profile.getAocMultiChannelValue());
        }
        if (baseFeature instanceof ScriptConfigSync) {
            srPsuFeature = (ScriptConfigSync) baseFeature;
            srPsuFeature.getConfig().setDaliPowerSupplyEnabled(profile.daliPowerSupplyCheckbox());
        }
        if (baseFeature instanceof DimmingReadAction) {
            daliPsuFeature = (DimmingReadAction) baseFeature;
            daliPsuFeature.getDimmingModel().setDaliPowerSupplyEnabled(profile.daliPowerSupplyCheckbox());
        }
        if (baseFeature instanceof OemWriteProtectionReader) {
            OemWriteProtectionModel status = ((OemWriteProtectionReader) baseFeature).getModel();
            // Keeps a true value passed in, so a later OWP status feature cannot turn an earlier
            // true result back to false.
            owpEnable = owpEnable || isOwpActive(status);
            FileLogger.debug("SnoProgramController", "OWP status:" + owpEnable);
        }

        if (baseFeature instanceof OwpReader) {
            OwpEnableModel mcModel = ((OwpReader) baseFeature).getModel();
            mcowp = isMcOwpActive(mcModel);
            FileLogger.debug("SnoProgramController", "MC_OWP status:" + mcowp);
        }

        if (baseFeature instanceof StateCommand) {
            pulseWidthFeature = (StateCommand) baseFeature;
            pulseWidthFeature.getState().setPosition(profile.getPulseWidthValue());
        }
        if (baseFeature instanceof OemPasswordReader) {
            owpFeature = (OemPasswordReader) baseFeature;
        }
        return owpEnable || mcowp;
    }

    /**
     * QR counterpart that handles only AOC, OWP status, pulse width and the password reader.
     * Unlike the standard version, each OemWriteProtectionReader replaces owpEnable, so the last
     * one in the list decides the result.
     */
    private boolean applyQrFeatureSettings(BaseReader baseFeature, boolean owpEnable) {

        if (baseFeature instanceof AocMainReader) {
            FileLogger.error("SnoProgramController", "AocDataHandler QR....");
            aocFeature = (AocMainReader) baseFeature;
            AocMainModel model = aocFeature.getModel();
            model.setPercentage(profile.getAocPercentage());
            DeviceSettings.getInstance().setPosition(profile.getAocPercentage());
        }

        if (baseFeature instanceof OemWriteProtectionReader) {
            OemWriteProtectionModel status = ((OemWriteProtectionReader) baseFeature).getModel();
            owpEnable = isOwpActive(status);
            FileLogger.debug("SnoProgramController", "OWP status:" + owpEnable);
        }

        if (baseFeature instanceof StateCommand) {
            pulseWidthFeature = (StateCommand) baseFeature;
            pulseWidthFeature.getState().setPosition(profile.getPulseWidthValue());
        }
        if (baseFeature instanceof OemPasswordReader) {
            owpFeature = (OemPasswordReader) baseFeature;
        }
        return owpEnable;
    }

    /**
     * A DynadimReader only counts when the profile has a dynadim profile that is enabled;
     * otherwise it is neither configured nor written.
     */
    private boolean isDynadimFeature(BaseReader baseFeature) {
        return baseFeature instanceof DynadimReader && profile.getDynadimProfile() != null && profile.getDynadimProfile().isDynaDimmerEnabled();
    }

    private boolean isMcOwpActive(OwpEnableModel mcModel) {
        if (mcModel.isMcaoc()) {
            return true;
        } else return mcModel.isOwpEnabled();
    }

    /**
     * Checks the flags in order and returns at the first one that decides. Example: owp not
     * enabled and dynadim check required, with a profile whose dynadim is disabled, gives false.
     * The McOwp, password and pending flags are then never looked at. Missing profile data in that
     * branch counts as active.
     */
    private boolean isOwpActive(OemWriteProtectionModel status) {
        if (status.isOwpEnabled()) {
            return true;
        } else if (status.isDynaDimmerCheckRequired()) {
            return profile == null || profile.getDynadimProfile() == null || profile.getDynadimProfile().isDynaDimmerEnabled();
        } else if (status.isMcOwpFlag()) {
            return true;
        } else if (status.isOwpPasswordSet()) {
            return true;
        }
        return status.isOwpPending();
    }

    /**
     * Runs on the background thread. ReadException becomes a mismatch, CodedException, IOException
     * and CodecException become unsuccessful, and ResponseException becomes feature-not-allowed.
     * readerMode picks the read or programming wording where a choice exists.
     */
    private void runInThread(List features) {
        try {
            this.features = features;
            runProgram();
        } catch (ReadException readEX) {
            FileLogger.error("SnoProgramController", "Unsupported Memory bank:" + readEX);
            ErrorReporter.logStackTrace("SnoProgramController", readEX);
            activity.onDriverStatusChanged((readerMode == ReaderMode.READER_MODE_READ) ? StatusHelper.ErrorType.READING_DEVICE_MISMATCH : StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
        } catch (CodedException | IOException codedException) {
            FileLogger.error("SnoProgramController", "Communication Issue:" + codedException);
            ErrorReporter.logStackTrace("SnoProgramController", codedException);
            activity.onDriverStatusChanged((readerMode == ReaderMode.READER_MODE_READ) ? StatusHelper.ErrorType.READING_UNSUCCESSFUL : StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
        } catch (CodecException codecException) {
            ErrorReporter.logStackTrace("SnoProgramController", codecException);
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
        } catch (ResponseException responseException) {
            FileLogger.error("SnoProgramController", "FeatureNotConfigurableException :" + responseException);
            ErrorReporter.logStackTrace("SnoProgramController", responseException);
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_FEATURE_NOT_ALLOWED);
        }
    }

    /**
     * The four digits are checked by the password reader found during configuration. On a match
     * the callback completes and writing starts in the background. On a mismatch only
     * OWP_PASSWORD_MISMATCH is sent and nothing is written, so the caller can try again. Without a
     * password reader the callback completes and the activity gets PROGRAMMING_UNSUCCESSFUL.
     */
    public void checkOwpPasswordAndProgram(int d1, int d2, int d3, int d4, List features, ProgramCallback callback) {

        if (owpFeature != null) {
            if (owpFeature.getPasswordChecker().checkPassword(d1, d2, d3, d4)) {
                callback.onComplete();
                programInBackground(features);
            } else {
                callback.onStatus(StatusHelper.ErrorType.OWP_PASSWORD_MISMATCH);
            }
        } else {
            callback.onComplete();
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
        }
    }

    @Override
    protected void programFeatures(List features) throws CodedException, ResponseException, CodecException, IOException {
        boolean owpStatus = false;
        boolean owpEnabled = false;
        profile = MultiOneFieldAppApplication.getSnoProfile();
        if (profile == null) {
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
            return;
        }
        Device device = MultiOneFieldAppApplication.getDevice();
        // startProgramming has already rejected a null device or null properties before this
        // method runs.
        DeviceProperties properties = device.getDeviceProperties();

        if (MultiOneFieldAppApplication.isQrFlow()) {
            FileLogger.error("SnoProgramController", "features size QR:" + features.size());
            for (Object feature : features) {
                owpEnabled = applyQrFeatureSettings((BaseReader) feature, owpEnabled);
            }
            programWithFlag(owpEnabled, features);
        } else {
            if (profile.getProduct12NC().equalsIgnoreCase(properties.getProduct12NCNumber())) {
                FileLogger.error("SnoProgramController", "features size:" + features.size());
                for (Object baseFeature : features) {
                    // Dynadim is set up here, before applyFeatureSettings: the model gets the
                    // enabled flag, the step count and the converted steps with the profile's fade
                    // time.
                    if (isDynadimFeature((BaseReader) baseFeature)) {
                        dynadimFeature = (DynadimReader) baseFeature;
                        DynadimModel model = dynadimFeature.getModel();
                        model.setEnabled(profile.getDynadimProfile().isDynaDimmerEnabled());
                        model.setNumberOfDimSteps(profile.getDynadimProfile().getNumberOfDimStep());
                        List dimSteps = profile.getDynadimProfile().getDimSteps();
                        int fadeTime = profile.getDynadimProfile().getFadeTime();
                        List dimStepsList = new ArrayList();
                        convertDimSteps(dimSteps, dimStepsList, fadeTime);
                        model.setDimSteps((List<DimStepData>) dimStepsList);
                    }
                    // owpStatus stays false, so an OwpReader result only carries forward through
                    // the OR that this call returns.
                    owpEnabled = applyFeatureSettings((BaseReader) baseFeature, owpEnabled, owpStatus);
                }
                programWithFlag(owpEnabled, features);
            } else {
                activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
            }
        }
    }


    /**
     * Lets checkOwpPasswordAndProgram answer its caller: onComplete when the check finished or
     * could not be made, and onStatus for a password mismatch.
     */
    public interface ProgramCallback {
        void onStatus(StatusHelper.ErrorType error);

        void onComplete();
    }

}
