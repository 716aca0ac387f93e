/*
 * Waits for a QR code read by the external BLE reader and checks it before starting configuration.
 * onResume installs scanCallback as the driver filter and starts the scanner, and onPause
 * disconnects. A scanned text is parsed into the application's QR profile, and the hash of its
 * current AOC value must equal the hash stored in the code. A match opens ConfigureDeviceActivity
 * in the QR flow; a mismatch, a missing profile or any reader result opens the error screen.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;

import config.ThemeStyle;

import app.obdeto.ScanCallback2;

import logging.FileLogger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.profile.sno.QRScanProfile;

import java.security.NoSuchAlgorithmException;

import app.profile.QrScanDataParser;

import codec.HashUtil;

import app.screen.FeatureGroup;
import app.screen.DeviceOperation;

import static app.analytics.AnalyticsEventsKt.invalidQrCode;
import static app.analytics.AnalyticsEventsKt.readAocValueInQrCodeScreen;

public class ScanQRActivity extends ToolbarActivity  {
    private boolean scanCompleted = false;

    private LottieAnimationView animationView;

    /**
     * Static handle to the latest instance, set in onCreate so other screens can reach it.
     */
    public static Activity activeInstance;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;

        animationView = findViewById(R.id.animation_scan_qr);
        animationView.setAnimation("animations/feig_qr_scan.json");

        // The scan animation starts one second after creation instead of immediately.
        new Handler().postDelayed(this::startAnimation, 1000);
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_scan_qr);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.id_scan_qr_btn);
    }

    @Override
    protected int getHomeIconRes() {
        return 0;
    }

    @Override protected void onNavigationClicked(View view) {

    }

    @Override protected void onSecondaryClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter must be in place before the scanner starts, so the barcode read is delivered
        // to scanCallback.
        MultiOneFieldAppApplication.getBleDriver().setFilter(scanCallback);
        startScanner();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnecting on pause stops the reader loop while the screen is hidden, and onResume
        // starts it again.
        MultiOneFieldAppApplication.getBleDriver().disconnect();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    ScanCallback2 scanCallback = new ScanCallback2() {
        @Override public void onMessage(final String msg) {
            // The parsing and navigation are posted to the UI thread because they start activities
            // from a reader callback.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    FileLogger.error("ScanQRActivity", "Scanned values = " + msg);
                    scanCompleted = true;

                    // The QR flow flag is set before parsing, so it stays set even when the code
                    // turns out to be invalid.
                    MultiOneFieldAppApplication.setQrScanFlow(true);
                    QrScanDataParser handler = new QrScanDataParser();
                    // The parser stores its result on the application, and it is read back just
                    // below. A null profile means the text could not be used.
                    handler.parseQrScan(msg);

                    QRScanProfile profile = MultiOneFieldAppApplication.getQrScanProfile();
                    if (profile != null) {
                        String hash = null;
                        try {
                            // Only the current AOC value, converted to text, is hashed. For
                            // example, a current value of 350 is hashed as the string "350". The
                            // checked exception is rethrown unchecked because this callback cannot
                            // throw it.
                            hash = HashUtil.hash(String.valueOf(profile.getAOC().getCurrent()));
                        } catch (NoSuchAlgorithmException e) {
                            throw new RuntimeException(e);
                        }
                        // If the code carries no hash, equals(null) returns false and the scan is
                        // treated as invalid.
                        if (!hash.equals(profile.getHash())) {
                            MultiOneFieldAppApplication.trackEvent(invalidQrCode());
                            showErrorScreen();
                        } else {
                            MultiOneFieldAppApplication.trackEvent(readAocValueInQrCodeScreen(String.valueOf(profile.getAOC().getCurrent())));
                            launchConfigureScreen();
                        }
                    } else {
                        MultiOneFieldAppApplication.trackEvent(invalidQrCode());
                        showErrorScreen();
                    }
                }
            });
        }

        // Any result other than a barcode message counts as a failed scan.
        @Override public void onResult(String type, String result) {
            showErrorScreen();
        }

        @Override public void onStarted() {

        }
    };

    private void startAnimation() {
        animationView.playAnimation();
    }

    private void startScanner() {
        // On a FEIG reader this starts the button-4 loop, whose barcode read reaches onMessage.
        MultiOneFieldAppApplication.getBleDriver().clearCache();
    }

    /**
     * Both QR error flags are set, and this screen stays below the error screen, so going back
     * returns here.
     */
    private void showErrorScreen() {
        Intent intent1 = new Intent(this, ErrorActivity.class);
        intent1.putExtra("error_screen_title", getString(R.string.scan_qr_code));
        intent1.putExtra("Is QR Verification Error", true);
        intent1.putExtra("Is QR Scan Error", true);
        startActivity(intent1);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Selects the SNO100 feature set and the scan operation before opening configuration.
     * SINGLE_TOP reuses ConfigureDeviceActivity if it is already on top instead of stacking a
     * copy.
     */
    private void launchConfigureScreen() {
        MultiOneFieldAppApplication.setFeatureGroup(FeatureGroup.SNO100_FEATURES);
        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.SCAN_DEVICE);
        Intent intent = new Intent(ScanQRActivity.this, ConfigureDeviceActivity.class);
        intent.putExtra("is_qr_scan_flow", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
