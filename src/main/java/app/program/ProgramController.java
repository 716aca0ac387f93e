/*
 * Runs the device-programming entry point shared by concrete controllers: startProgramming checks
 * the feature list and the application's current device, then runProgramming calls the subclass's
 * programFeatures. Status goes back to the activity, never as a return value. Each checked failure
 * from programFeatures is logged and mapped to a StatusHelper error type, so the caller does not
 * need to handle write errors itself.
 */
package app.program;

import errors.ReadException;
import capability2.DeviceProperties;
import codec.CodecException;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import app.screen.StatusHelper;
import core.Device;
import infrared.comm.CodedException;
import infrared.comm.ResponseException;
import logging.FileLogger;
import java.io.IOException;
import java.util.List;

/**
 * Subclasses supply programFeatures; the held activity is the only place results are reported to.
 */
public abstract class ProgramController {
    protected final ScanDeviceActivity activity;

    protected ProgramController(ScanDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Called synchronously from runProgramming; anything thrown here before control passes to
     * another thread or callback becomes a status report.
     */
    protected abstract void programFeatures(List features) throws CodedException, ResponseException, CodecException, IOException;

    /**
     * A null list is reported as a device mismatch with no exception, but a missing device,
     * missing properties or an empty device name throw IllegalArgumentException to the caller
     * instead of reporting a status.
     */
    public void startProgramming(List features) {
        if (features == null) {
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
        } else {
            Device device = MultiOneFieldAppApplication.getDevice();
            if (device == null) {
                throw new IllegalArgumentException("Device cannot be null.");
            }
            DeviceProperties deviceProperties = device.getDeviceProperties();
            if (deviceProperties == null) {
                throw new IllegalArgumentException("DeviceProperties cannot be null.");
            }
            if (deviceProperties.getDeviceName() == null || deviceProperties.getDeviceName().isEmpty()) {
                throw new IllegalArgumentException("DeviceName cannot be null.");
            }
            runProgramming(features);
        }
    }

    /**
     * The catch order matters: ResponseException maps to PROGRAMMING_FEATURE_NOT_ALLOWED and
     * ReadException to a mismatch, and the final Exception catch turns any other failure, runtime
     * ones included, into PROGRAMMING_UNSUCCESSFUL.
     */
    private void runProgramming(List features) {
        try {
            programFeatures(features);
        } catch (CodedException e) {
            FileLogger.errorWithThrowable("ProgramController", "Communication Issue while programming device.", e);
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
        } catch (ReadException e) {
            FileLogger.error("ProgramController", "Unsupported Memory bank:" + e);
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_DEVICE_MISMATCH);
        } catch (ResponseException e) {
            FileLogger.error("ProgramController", "FeatureNotConfigurableException :" + e);
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_FEATURE_NOT_ALLOWED);
        } catch (Exception e) {
            FileLogger.error("ProgramController", "NFC Write Issue:" + e);
            activity.onDriverStatusChanged(StatusHelper.ErrorType.PROGRAMMING_UNSUCCESSFUL);
        }

    }
}
