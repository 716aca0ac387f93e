package com.philips.lighting.multionefieldapp.gui.activities;

import app.screen.StatusHelper;
import reader.ReadController;

/**
 * Posted to the UI thread when a clone write has read a write-protected (OWP) target: asks for the
 * target's password, then lets the read controller check it and write the clone.
 */
class ReaderSessionRunnable implements Runnable {
    private final ScanDeviceActivity activity;
    private final ReadController controller;

    ReaderSessionRunnable(ScanDeviceActivity activity, ReadController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void run() {
        // Shows a dialog, so it must run on the UI thread. Cancel reports CLONE_OWP_FAILURE; a
        // refused password's status reaches the scan screen through ResultForwarder.
        OwpPasswordPrompt.show(activity, StatusHelper.ErrorType.CLONE_OWP_FAILURE,
                (first, second, third, fourth) -> controller.onPasswordEntered(first, second, third, fourth,
                        new OwpPasswordPrompt.ResultForwarder(activity)));
    }
}
