/*
 * The view model's refresh event drives handleBluetoothState. A true value opens the scan screen
 * in DCF write mode, unless an external reader is enabled while Bluetooth is unavailable; in that
 * case the system enable-Bluetooth request runs first, and the scan opens only if that request
 * returns RESULT_OK.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import bluetooth.BluetoothMonitor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.DcfViewModel;

import app.databinding.ItemBinding;

import app.screen.ReaderMode;

/**
 * Starts the DCF write scan after making sure Bluetooth is on, if an external (BLE) reader is used.
 */
public class DcfContentActivity extends DataBindingToolbarActivity {

    private DcfViewModel viewModel;



    @Override
    protected void onNavigationClicked(View view) {

    }

    @Override
    protected void onSecondaryClick(View view) {

    }

    @Override
    protected int getHomeIconRes() {
        return 0;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_dcf_content);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.dcf_content_title);
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> enableBluetoothLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleBluetoothResult);

    private void handleBluetoothResult(ActivityResult result) {
        // A cancelled or refused Bluetooth request leaves the user on this screen with nothing
        // started.
        if (result.getResultCode() == Activity.RESULT_OK) {
            openScanWithDcf();
        }
    }

    private void handleBluetoothState(Boolean state) {
        // A false event is ignored, and no scan is started.
        if (!state) {
            return;
        }

        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && !BluetoothMonitor.isBluetoothAvailable()) {
            // Request to enable Bluetooth
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            enableBluetoothLauncher.launch(enableBtIntent);  // Use modern ActivityResult API
        }
        else {
            openScanWithDcf();
        }
    }

    private void openScanWithDcf() {
        Intent intent = new Intent(this, ScanDeviceActivity.class);
        // The reader-mode extra tells the scan screen to write DCF content instead of reading.
        intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_WRITE_DCF);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private ItemBinding binding4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new DcfViewModel();
        // The base class's binding is cast to ItemBinding. The cast has to match the layout that
        // createBodyLayout returns.
        binding4 = (ItemBinding) binding;
        binding4.setViewModel(viewModel);
        // The observation is tied to this activity's lifecycle, so events are delivered only while
        // the activity is active.
        viewModel.getRefreshEvent().observe(this, this::handleBluetoothState);
    }
}
