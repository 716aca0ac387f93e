package com.philips.lighting.multionefieldapp.gui.activities;

import app.program.SnoProgramController;
import app.screen.StatusHelper;

import java.util.List;

/**
 * Posted to the UI thread when SnoProgramController finds the driver write-protected (OWP): asks
 * for the driver's password, then lets the controller check it and program the features.
 */
class DeviceListUpdateRunnable implements Runnable {
    private final ScanDeviceActivity activity;
    private final SnoProgramController controller;
    private final List features;

    DeviceListUpdateRunnable(ScanDeviceActivity activity, SnoProgramController controller, List features) {
        this.activity = activity;
        this.controller = controller;
        this.features = features;
    }

    @Override
    public void run() {
        // Shows a dialog, so it must run on the UI thread. Cancel reports PROGRAMMING_OWP_FAILED;
        // OK hands the four numbers and this features list to the controller.
        OwpPasswordPrompt.show(activity, StatusHelper.ErrorType.PROGRAMMING_OWP_FAILED,
                (first, second, third, fourth) -> controller.checkOwpPasswordAndProgram(first, second, third, fourth,
                        features, new OwpPasswordPrompt.ResultForwarder(activity)));
    }
}
