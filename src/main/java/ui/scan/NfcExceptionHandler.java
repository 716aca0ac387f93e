/*
 * Turns failures during an NFC read or programming session into a status for ScanDeviceActivity.
 * Each handler logs the exception and its stack trace, then calls onDriverStatusChanged once with
 * an error type. Where the type depends on the reader mode, READER_MODE_READ and
 * READER_MODE_CLONE_READ pick the reading variant and every other mode picks the programming
 * variant. handleException first maps known CodedException codes to specific types.
 * handleUnsupportedMemoryBank also tracks an analytics event.
 */
package ui.scan;

import infrared.comm.CodedException;
import infrared.comm.ResponseException;
import infrared.comm.UnsupportedHeaderException;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;

import firmware.PropertyDescriptor;

import java.io.IOException;

import app.profile.ErrorReporter;

import app.screen.ReaderMode;
import app.screen.StatusHelper;

import app.analytics.AnalyticsEventsKt;

import logging.FileLogger;

import errors.ReadException;

public class NfcExceptionHandler {
    private final ScanDeviceActivity activity;
    /**
     * Set once at construction; it picks reading or programming error types for every handler on
     * this object.
     */
    private final ReaderMode mode;

    public NfcExceptionHandler(ScanDeviceActivity activity, ReaderMode mode) {
        this.activity = activity;
        this.mode = mode;
    }

    // error codes are string resource ids
    private StatusHelper.ErrorType mapException(Exception ex) {
        // An exception that carries no code keeps -1, matches none of the resource ids below, and
        // falls through to null.
        int code = -1;
        if (ex instanceof CodedException) {
            code = ((CodedException) ex).getErrorCode();
        }
        if (code == R.string.error_code_cloning_not_allowed) {
            return StatusHelper.ErrorType.CLONING_NOT_ALLOWED;
        }
        if (code == R.string.error_code_cloning_failure) {
            return StatusHelper.ErrorType.CLONING_FAILURE;
        }
        if (code == R.string.error_code_last_config_failure) {
            return StatusHelper.ErrorType.LAST_CONFIG_FAILURE;
        }
        if (code == R.string.error_code_last_config_write_failure) {
            return StatusHelper.ErrorType.LAST_CONFIG_WRITE_FAILURE;
        }
        if (code == R.string.error_code_dcf_features_not_available) {
            return StatusHelper.ErrorType.DCF_CONFIGURE_FAILURE_CORRUPTED_FEATURES_NOT_AVAILABLE;
        }
        if (code == R.string.error_code_dcf_owp_password_not_valid) {
            return StatusHelper.ErrorType.DCF_CONFIGURE_FAILURE_OWP_PASSWORD_NOT_VALID;
        }
        // null means there is no specific mapping; handleException then uses a default that
        // depends on the mode.
        return null;
    }

    public void handleException(Exception ex) {
        StatusHelper.ErrorType errorType = mapException(ex);
        String ErrorMessage;
        // Only the log prefix depends on whether this is an IOException; the reported error type
        // does not.
        if (ex instanceof IOException) {
            ErrorMessage = "IO Issue: ";
        } else {
            ErrorMessage = "Communication Issue: ";
        }
        FileLogger.error("ExceptionHandler", ErrorMessage + ex.getMessage());
        ErrorReporter.logStackTrace("ExceptionHandler", ex);
        ReaderMode mode = this.mode;
        // Example: a CodedException with an unmapped code in a programming mode gives
        // PROGRAMMING_UNSUCCESSFUL. A mapped code, such as cloning not allowed, is kept whatever
        // the mode.
        if (mode == ReaderMode.READER_MODE_READ || mode == ReaderMode.READER_MODE_CLONE_READ) {
            if (errorType == null) {
                errorType = StatusHelper.ErrorType.READING_UNSUCCESSFUL;
            }
        } else if (errorType == null) {
            errorType = StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL;
        }
        this.activity.onDriverStatusChanged(errorType);
    }

    public void handleFeatureNotConfigurable(ResponseException ex) {
        FileLogger.error("ExceptionHandler", "FeatureNotConfigurableException :" + ex);
        ErrorReporter.logStackTrace("ExceptionHandler", ex);
        // Unlike the other handlers, this one reports the same type whatever the mode.
        this.activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_FEATURE_NOT_ALLOWED);
    }

    public void handleNfcReadingIssue(Exception ex) {
        FileLogger.error("ExceptionHandler", "NFC Reading Issue:" + ex.getMessage());
        ErrorReporter.logStackTrace("ExceptionHandler", ex);
        ReaderMode mode = this.mode;
        this.activity.onDriverStatusChanged(mode == ReaderMode.READER_MODE_READ || mode == ReaderMode.READER_MODE_CLONE_READ ? StatusHelper.ErrorType.READING_UNSUCCESSFUL : StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
    }

    public void handleUnsupportedHeader(UnsupportedHeaderException headerException) {
        FileLogger.error("ExceptionHandler", "Unsupported Header:" + headerException);
        ErrorReporter.logStackTrace("ExceptionHandler", headerException);
        ReaderMode mode = this.mode;
        this.activity.onDriverStatusChanged(mode == ReaderMode.READER_MODE_READ || mode == ReaderMode.READER_MODE_CLONE_READ ? StatusHelper.ErrorType.READING_DEVICE_MISMATCH : StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
    }

    public void handleUnsupportedMemoryBank(ReadException ex) {
        FileLogger.error("ExceptionHandler", "Unsupported Memory bank:" + ex);
        ErrorReporter.logStackTrace("ExceptionHandler", ex);
        // A null details string and a null descriptor both become empty strings, so the analytics
        // event always gets two non-null arguments.
        String details = ex.getDetails();
        if (details == null) {
            details = "";
        }
        PropertyDescriptor descriptor = ex.getDescriptor();
        String descriptorString = descriptor != null ? descriptor.toString() : "";
        app.analytics.AnalyticsEvent message = AnalyticsEventsKt.unsupportedMemoryBankVersion(details, descriptorString);
        // The event is tracked before the status change is reported to the activity.
        MultiOneFieldAppApplication.trackEvent(message);
        ReaderMode mode = this.mode;
        this.activity.onDriverStatusChanged(mode == ReaderMode.READER_MODE_READ || mode == ReaderMode.READER_MODE_CLONE_READ ? StatusHelper.ErrorType.READING_DEVICE_MISMATCH : StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
    }
}
