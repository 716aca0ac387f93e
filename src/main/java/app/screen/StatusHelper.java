/*
 * Turns a reported device failure into a full-screen error page. launchErrorScreen maps each
 * ErrorType to a title and subtitle from the activity's string resources, a ProgramStep sent under
 * restart_previous_activity, and two flags marking read/write and verification errors. Most
 * branches also write a debug log line and send an analytics event. The results, plus boolean
 * flags copied from the caller's extras, are packed into an Intent for ErrorActivity, which is
 * started with a pull-down transition. A separate static scan-error flag lives here for other code
 * to set and read; launchErrorScreen neither reads nor changes it.
 */
package app.screen;

import app.analytics.AnalyticsEventsKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;

import logging.FileLogger;

/**
 * Abstract with only static members, so it cannot be instantiated directly and is used purely
 * through its static flag and launcher.
 */
public abstract class StatusHelper {
    /**
     * Process-wide static state that starts false, changes only through setScanErrorFlag, and
     * keeps its value until it is set again.
     */
    private static boolean scanErrorFlag = false;

    public static boolean getScanErrorFlag() {
        return scanErrorFlag;
    }

    public static void setScanErrorFlag(boolean flag) {
        scanErrorFlag = flag;
    }

    /**
     * Preconditions: errorType, extras and topActivity must be non-null, because errorType.name(),
     * extras.getBoolean and topActivity.getString are called on them with no check.
     */
    public static void launchErrorScreen(ErrorType errorType, Bundle extras, Activity topActivity) {
        // Title and subtitle start null and stay null unless a case assigns them; ErrorActivity
        // then receives null under those keys.
        String titleStr = null;
        String subtitleStr = null;
        // Each flag is set by specific cases only: isReadWriteError by PROGRAMMING_UNSUCCESSFUL
        // and READING_UNSUCCESSFUL, isVerificationError by VERIFICATION_FAILED; every other case
        // forwards false.
        boolean isReadWriteError = false;
        boolean isVerificationError = false;
        // Read once before the switch, with an explicit false default for an absent key, and
        // forwarded unchanged under the same key at the end.
        boolean shouldLaunchDcfFlow = extras.getBoolean("Import DCF Flow", false);
        // DEFAULT survives only where no step is assigned: SETTING_RF_TIMEOUT_DELAY_ERROR and the
        // two ErrorType values that have no case.
        ProgramStep programStepToRestart = ProgramStep.DEFAULT;
        // Logs the error type's constant name, for example ScanErrorFlag=CLONING_FAILURE.
        FileLogger.debug("StatusHelper", "ScanErrorFlag=" + errorType.name());
        // There is no default branch, so a value without a case goes straight to building the
        // Intent with null strings and the DEFAULT step.
        switch (errorType) {
            // PROGRAMMING_OWP_FAILED and OWP_PASSWORD_MISMATCH both restart at PROGRAM and send no
            // analytics event; only the mismatch case writes a log line.
            case PROGRAMMING_OWP_FAILED:
                titleStr = topActivity.getString(R.string.rhombus_xml_programming_fails_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_cloud_password_not_set_msg);
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case OWP_PASSWORD_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_xml_reading_fails_security_protocol_mismatch_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_cloud_password_mismatched_msg);
                programStepToRestart = ProgramStep.PROGRAM;
                FileLogger.debug("StatusHelper", "OWP Password is Incorrect ");
                break;
            case CLONE_OWP_FAILURE:
                titleStr = topActivity.getString(R.string.rhombus_alo_cloning_not_possible_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_alo_cloning_failed_owp_failure_subtitle);
                programStepToRestart = ProgramStep.PROGRAM;
                FileLogger.debug("StatusHelper", " Launch Cloning Not Possible Screen ");
                // The last analytics argument is the negated online state as text, so it is "true"
                // when the app is offline and "false" when online; the other cases that pass this
                // argument build it the same way.
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                break;
            // The two security protocol mismatch cases show identical title and subtitle and
            // differ only in the restart step: READ here, PROGRAM in the programming variant.
            case READING_SECURITY_PROTOCOL_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_xml_programming_fails_notifiation_title);
                subtitleStr = topActivity.getString(R.string.rhombus_protocol_mismatch_notification);
                programStepToRestart = ProgramStep.READ;
                break;
            case PROGRAMMING_SECURITY_PROTOCOL_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_xml_programming_fails_notifiation_title);
                subtitleStr = topActivity.getString(R.string.rhombus_protocol_mismatch_notification);
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case PROGRAMMING_UNSUCCESSFUL:
                isReadWriteError = true;
                titleStr = topActivity.getString(R.string.rhombus_generic_programming_fails_notifiation_title);
                // getBoolean without a default yields false for an absent key, which selects the
                // generic programming subtitle instead of the cloning one.
                boolean isCloneUiFlow = extras.getBoolean("Clone UI Flow");
                subtitleStr = isCloneUiFlow
                        ? topActivity.getString(R.string.rhombus_cloning_notification_subtitle)
                        : topActivity.getString(R.string.rhombus_generic_programming_fails_notifiation_subtitle);
                FileLogger.debug("StatusHelper", "Launch Writing Unsuccessful Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchWritingUnsuccessfulScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            // Mirrors PROGRAMMING_UNSUCCESSFUL, also setting isReadWriteError, but with reading
            // strings and event and a restart at READ.
            case READING_UNSUCCESSFUL:
                isReadWriteError = true;
                titleStr = topActivity.getString(R.string.rhombus_xml_generic_reading_fails_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_generic_reading_fails_notifiation_subtitle);
                FileLogger.debug("StatusHelper", "Launch Reading Unsuccessful Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchReadingUnsuccessfulScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.READ;
                break;
            // Reading and programming device mismatch share the title, subtitle and analytics
            // event; only the restart step differs, READ here and PROGRAM in
            // PROGRAMMING_DEVICE_MISMATCH.
            case READING_DEVICE_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_xml_programming_fails_device_mismatch_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_generic_device_fails_notification_message);
                programStepToRestart = ProgramStep.READ;
                FileLogger.debug("StatusHelper", "Launch Driver Mismatch Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDriverMismatchScreen(String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                break;
            // No step is assigned, so the error screen receives ProgramStep.DEFAULT; nothing is
            // logged or tracked.
            case SETTING_RF_TIMEOUT_DELAY_ERROR:
                titleStr = topActivity.getString(R.string.error_message_for_setting_rf_timeout_delay_title);
                subtitleStr = topActivity.getString(R.string.error_message_for_setting_rf_timeout_delay_subtitle);
                break;
            // QR_AOC_OUT_OF_BOUNDS and AOC_NOT_ENABLED share the last-config failure title, differ
            // in subtitle and event, send their events with no arguments, and restart at PROGRAM.
            case QR_AOC_OUT_OF_BOUNDS:
                titleStr = topActivity.getString(R.string.rhombus_alo_last_config_failure_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_qr_aoc_out_of_bounds_error_message);
                FileLogger.debug("StatusHelper", "Launch QR AOC Out of Bounds");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchQrAocOutOfBoundsErrorScreen());
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case AOC_NOT_ENABLED:
                titleStr = topActivity.getString(R.string.rhombus_alo_last_config_failure_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_aoc_not_enabled_error_message);
                FileLogger.debug("StatusHelper", "Launch AOC not enabled");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchAocNotEnabledErrorScreen());
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case PROGRAMMING_DEVICE_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_xml_programming_fails_device_mismatch_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_generic_device_fails_notification_message);
                FileLogger.debug("StatusHelper", "Launch Driver Mismatch Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDriverMismatchScreen(String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case NO_CONFIGURABLE_FEATURES:
                titleStr = topActivity.getString(R.string.rhombus_xml_no_features_available_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_generic_device_no_features_notification_message);
                FileLogger.debug("StatusHelper", "Launch ALO AOC Error Screen");
                // Sends the driver-mismatch analytics event, the same one the two device mismatch
                // cases send, while the screen shows the no-features strings.
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDriverMismatchScreen(String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.READ;
                break;
            // Only strings and a READ restart are set here; nothing is logged or tracked.
            case FEATURES_ARE_NOT_AVAILABLE:
                titleStr = topActivity.getString(R.string.rhombus_xml_incorrect_values_to_device_title);
                subtitleStr = topActivity.getString(R.string.rhombus_incorrect_values_to_device_subtitle);
                programStepToRestart = ProgramStep.READ;
                break;
            // The three clone mismatch cases share the cloning-not-possible title and event and
            // differ only in subtitle, which is also passed to the event; all three restart at
            // PROGRAM.
            case CLONE_PROGRAMMING_DEVICE_MISMATCH:
                subtitleStr = topActivity.getString(R.string.rhombus_alo_cloning_failed_source_target_mismatch_subtitle);
                titleStr = topActivity.getString(R.string.rhombus_alo_cloning_not_possible_notification_title);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case CLONE_PROGRAMMING_DEVICE_NAME_MISMATCH:
                subtitleStr = topActivity.getString(R.string.rhombus_alo_cloning_failed_source_target_device_name_mismatch_subtitle);
                titleStr = topActivity.getString(R.string.rhombus_alo_cloning_not_possible_notification_title);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case CLONE_PROGRAMMING_FIRMWARE_MISMATCH:
                subtitleStr = topActivity.getString(R.string.rhombus_alo_cloning_failed_source_target_mismatch_firmware_subtitle);
                titleStr = topActivity.getString(R.string.rhombus_alo_cloning_not_possible_notification_title);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            // CLONING_NOT_ALLOWED and CLONING_FAILURE restart at READ, while CLONE_OWP_FAILURE and
            // the clone mismatch cases restart at PROGRAM.
            case CLONING_NOT_ALLOWED:
                titleStr = topActivity.getString(R.string.rhombus_alo_cloning_not_possible_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_alo_cloning_not_possible_subtitle);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.READ;
                break;
            case CLONING_FAILURE:
                titleStr = topActivity.getString(R.string.rhombus_alo_cloning_not_possible_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_alo_cloning_failed_make_sure_target_subtitle);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.READ;
                break;
            case LAST_CONFIG_FAILURE:
                // The Is Clone Read extra, false when absent, picks the title: true gives the
                // clone variant of the last-config title, false the plain one. The subtitle is the
                // same either way.
                boolean isCloneRead = extras.getBoolean("Is Clone Read");
                titleStr = isCloneRead
                        ? topActivity.getString(R.string.rhombus_alo_last_config_clone_failure_notification_title)
                        : topActivity.getString(R.string.rhombus_alo_last_config_failure_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_gatt_connected_wrong_device_subtitle);
                FileLogger.debug("StatusHelper", " Launch Cloning/Config Not Possible Screen - LAST_CONFIG_FAILURE");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.READ;
                break;
            case LAST_CONFIG_WRITE_FAILURE:
                // Reads the same Is Clone Read key as LAST_CONFIG_FAILURE, so both cases show
                // identical strings and send the same event; they differ in restart step, PROGRAM
                // here and READ there, and in the logged text.
                boolean isCloneWriteFlow = extras.getBoolean("Is Clone Read");
                titleStr = isCloneWriteFlow
                        ? topActivity.getString(R.string.rhombus_alo_last_config_clone_failure_notification_title)
                        : topActivity.getString(R.string.rhombus_alo_last_config_failure_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_gatt_connected_wrong_device_subtitle);
                FileLogger.debug("StatusHelper", " Launch Cloning/Config Not Possible Screen - LAST_CONFIG_WRITE_FAILURE");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchCloningNotPossibleScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            // Sets only the subtitle, so the title extra is null. It also marks
            // isVerificationError, so ErrorActivity receives true under Is Verification Error.
            case VERIFICATION_FAILED:
                isVerificationError = true;
                subtitleStr = topActivity.getString(R.string.rhombus_incorrect_settings_to_device_subtitle);
                FileLogger.debug("StatusHelper", "Writing Incorrect Values to the features");
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            // This event takes only the offline flag, not the subtitle.
            case PROGRAMMING_FEATURE_NOT_ALLOWED:
                titleStr = topActivity.getString(R.string.rhombus_generic_no_features_avl_title);
                subtitleStr = topActivity.getString(R.string.rhombus_device_not_configured_title);
                FileLogger.debug("StatusHelper", "Launch Features Not Configurable Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchFeaturesNotConfigurableScreen(String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            // All five DCF cases share one title and the DCF configuration-failure event, pass
            // their own subtitle to that event, and restart at PROGRAM.
            case DCF_CONFIGURE_FAILURE_CORRUPTED_FEATURES_NOT_AVAILABLE:
                titleStr = topActivity.getString(R.string.rhombus_generic_dcf_programming_fails_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_dcf_configure_failure_corrupted_features_not_available_notification_message);
                FileLogger.debug("StatusHelper", " Launch DCF Configure Failure - Corrupted Features Not Available Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDcfConfigurationFailureScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case DCF_CONFIGURE_FAILURE_OWP_PASSWORD_NOT_VALID:
                titleStr = topActivity.getString(R.string.rhombus_generic_dcf_programming_fails_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_dcf_configure_failure_cloud_password_not_valid_notification_message);
                FileLogger.debug("StatusHelper", " Launch DCF Configure Failure - OWP Password Not Valid Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDcfConfigurationFailureScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case DCF_PROGRAMMING_DEVICE_12NC_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_generic_dcf_programming_fails_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_dcf_programming_device_12nc_mismatch_notification_message);
                FileLogger.debug("StatusHelper", "DCF Programming Device 12NC Mismatch Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDcfConfigurationFailureScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case DCF_PROGRAMMING_DEVICE_NAME_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_generic_dcf_programming_fails_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_dcf_programming_device_name_mismatch_notification_message);
                FileLogger.debug("StatusHelper", "DCF Programming Device Name Mismatch Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDcfConfigurationFailureScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
            case DCF_PROGRAMMING_FIRMWARE_MISMATCH:
                titleStr = topActivity.getString(R.string.rhombus_generic_dcf_programming_fails_notification_title);
                subtitleStr = topActivity.getString(R.string.rhombus_dcf_programming_firmware_mismatch_notification_message);
                FileLogger.debug("StatusHelper", "DCF Programming Firmware Mismatch Screen");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDcfConfigurationFailureScreen(subtitleStr, String.valueOf(!MultiOneFieldAppApplication.isOnline())));
                programStepToRestart = ProgramStep.PROGRAM;
                break;
        }
        // Explicit Intent to ErrorActivity. Every extra below is written even when its value is
        // null or false, so each key is always present for the receiver.
        Intent launchErrorActivityIntent = new Intent(topActivity, ErrorActivity.class);
        launchErrorActivityIntent.putExtra("error_screen_title", titleStr);
        launchErrorActivityIntent.putExtra("error_screen_subtitle", subtitleStr);
        // Carries the step chosen by the switch, or DEFAULT when none was set.
        launchErrorActivityIntent.putExtra("restart_previous_activity", programStepToRestart);
        // Flags from the caller's extras are forwarded key for key, with absent keys becoming
        // false, so the error screen gets the same flow context the caller had.
        launchErrorActivityIntent.putExtra("configure device using ble", extras.getBoolean("configure device using ble"));
        launchErrorActivityIntent.putExtra("Program through Profile", extras.getBoolean("Program through Profile"));
        launchErrorActivityIntent.putExtra("Is Clone Read", extras.getBoolean("Is Clone Read"));
        launchErrorActivityIntent.putExtra("Clone UI Flow", extras.getBoolean("Clone UI Flow"));
        // Computed by the switch rather than copied from extras.
        launchErrorActivityIntent.putExtra("Is Read Write Error", isReadWriteError);
        launchErrorActivityIntent.putExtra("Ble Parameter Setting", extras.getBoolean("Ble Parameter Setting"));
        launchErrorActivityIntent.putExtra("Is Verification Error", isVerificationError);
        launchErrorActivityIntent.putExtra("Import DCF Flow", shouldLaunchDcfFlow);
        topActivity.startActivity(launchErrorActivityIntent);
        // Must follow startActivity directly, because Android applies the override to the
        // transition just requested. The new screen pulls down while the current one stays put.
        topActivity.overridePendingTransition(R.anim.pull_down, R.anim.pop_nothing);
    }

    /**
     * Matched by the switch in launchErrorScreen. PROGRAMMING_SUCCESSFUL and
     * PROGRAMMING_PROFILE_MISMATCH have no case there, so passing either yields an error screen
     * with null title and subtitle and ProgramStep.DEFAULT.
     */
    public enum ErrorType {
        FEATURES_ARE_NOT_AVAILABLE,
        PROGRAMMING_SUCCESSFUL,
        PROGRAMMING_UNSUCCESSFUL,
        READING_DEVICE_MISMATCH,
        OWP_PASSWORD_MISMATCH,
        READING_UNSUCCESSFUL,
        PROGRAMMING_DEVICE_MISMATCH,
        PROGRAMMING_OWP_FAILED,
        PROGRAMMING_PROFILE_MISMATCH,
        READING_SECURITY_PROTOCOL_MISMATCH,
        PROGRAMMING_SECURITY_PROTOCOL_MISMATCH,
        PROGRAMMING_FEATURE_NOT_ALLOWED,
        CLONE_PROGRAMMING_DEVICE_MISMATCH,
        CLONE_PROGRAMMING_FIRMWARE_MISMATCH,
        CLONE_PROGRAMMING_DEVICE_NAME_MISMATCH,
        CLONING_NOT_ALLOWED,
        CLONING_FAILURE,
        CLONE_OWP_FAILURE,
        LAST_CONFIG_FAILURE,
        NO_CONFIGURABLE_FEATURES,
        SETTING_RF_TIMEOUT_DELAY_ERROR,
        VERIFICATION_FAILED,
        LAST_CONFIG_WRITE_FAILURE,
        QR_AOC_OUT_OF_BOUNDS,
        AOC_NOT_ENABLED,
        DCF_PROGRAMMING_DEVICE_12NC_MISMATCH,
        DCF_PROGRAMMING_FIRMWARE_MISMATCH,
        DCF_PROGRAMMING_DEVICE_NAME_MISMATCH,
        DCF_CONFIGURE_FAILURE_CORRUPTED_FEATURES_NOT_AVAILABLE,
        DCF_CONFIGURE_FAILURE_OWP_PASSWORD_NOT_VALID
    }
}
