/*
 * Hosts an embedded ZXing barcode view under the app toolbar. A CaptureManager takes its scan
 * options from the launching intent, starts decoding in onCreate, and receives every lifecycle
 * callback so it can open and release the camera and keep its state across recreation.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;

import config.ThemeStyle;

import android.os.Bundle;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.philips.lighting.multionefieldapp.R;

public class QRCaptureActivity extends ToolbarActivity {
    private DecoratedBarcodeView barcodeView;
    private CaptureManager barcodeScanner;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeView = findViewById(R.id.barcode_scanner);
        // An empty status text hides the library's default prompt over the preview.
        barcodeView.setStatusText("");
        barcodeScanner = new CaptureManager(this, barcodeView);
        // Reads the scan settings from the launching intent and restores any state saved in the
        // bundle, so it must run before decode.
        barcodeScanner.initializeFromIntent(getIntent(), savedInstanceState);
        barcodeScanner.decode();
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.qr_scanner_layout);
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
        // Forwarding resume and pause lets the manager start and stop the camera together with the
        // activity.
        barcodeScanner.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeScanner.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        barcodeScanner.onDestroy();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager store its own state, which initializeFromIntent reads back after the
        // activity is recreated.
        barcodeScanner.onSaveInstanceState(outState);
    }
}
