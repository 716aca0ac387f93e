/*
 * Screen built on the credentials layout that reads its edit, new and BLE flags from the intent,
 * then sets up a dialog, a network monitor and a Bluetooth monitor. It closes at once when
 * DriverKeyManager reports no key available. The Bluetooth monitor is registered only between
 * onStart and onStop, and this activity is the listener for its progress reports. While
 * configuring over BLE, a progress value of 10 closes the progress dialog and marks the current
 * device as CONNECTION_FAILED.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;

import config.ThemeStyle;

import bluetooth.BluetoothMonitor;

import app.progress.ProgressListener;

import app.databinding.CredentialsBaseBinding;

import app.screen.Dialogs;

import network.NetworkMonitor;

import driver.DriverKeyManager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.DeviceState;

public class SaveProfileActivity extends DataBindingToolbarActivity implements ProgressListener {
    private BluetoothMonitor connectionMonitor;
    /**
     * All three flags default to false when the matching extra is missing.
     */
    private boolean newProfile, configureUsingBle, editProfile;
    private Dialog progressDialog;
    private NetworkMonitor dialogHelper = null;

    @Override protected void onNavigationClicked(View view) {

    }

    @Override protected void onSecondaryClick(View view) {

    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.credentials_screen);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(-1);
    }

    private void initializeScreen() {
        loadProfile();
        prepareDisplay();
        initViews();
        bindProfileData();
        setupToolbar();
        saveProfile();
    }

    private void setupToolbar() {
        throw null;
    }

    private void loadProfile() {
        MultiOneFieldAppApplication.getCurrentDevice();
        throw null;
    }

    private void initViews() {
    }

    private void prepareDisplay() {
    }

    private void bindProfileData() {
        throw null;
    }

    private void saveProfile() {
        throw null;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        editProfile = getIntent().getBooleanExtra("edit_profile", false);
        newProfile = getIntent().getBooleanExtra("new_profile", false);
        configureUsingBle = getIntent().getBooleanExtra("configure device using ble", false);

        progressDialog = new Dialog(this, R.style.AppTheme_CustomDialog);
        dialogHelper = new NetworkMonitor(this);
        connectionMonitor = new BluetoothMonitor();

        ((CredentialsBaseBinding) binding).setViewModel(null);

        // The key check comes after the monitors are created but before the screen setup, so
        // without a key nothing else runs.
        if (!DriverKeyManager.isAvailable()) {
            finish();
            return;
        }

        initializeScreen();

        if (editProfile || newProfile) {
            MultiOneFieldAppApplication.getSnoProfile().getName();
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Do not show keyboard automatically
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override protected void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregister in onStop, so progress reports arrive
        // only while the screen is visible.
        connectionMonitor.register(this, this);
    }

    @Override protected void onStop() {
        connectionMonitor.unregister(this);
        super.onStop();
    }

    /**
     * Progress is ignored unless the screen was opened for BLE configuration.
     */
    @Override public void onProgress(int progress) {
        if (!configureUsingBle) return ;
        // Only the value 10 is acted on. The dialog is dismissed only if it exists and is showing,
        // and the device state is then set whether or not a dialog was visible.
        if (progress == 10) {
            if (progressDialog != null && progressDialog.isShowing()) {
                Dialogs.dismissDialog(progressDialog);
            }
            MultiOneFieldAppApplication.getCurrentDevice().setDeviceState(DeviceState.CONNECTION_FAILED);
        }
    }


}
