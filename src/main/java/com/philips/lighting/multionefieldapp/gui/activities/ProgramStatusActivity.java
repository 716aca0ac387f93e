/*
 * Shows the result screen after a driver has been configured, cloned or loaded with an imported
 * DCF, and routes the user to the next step. Boolean extras read in onCreate pick the flow, which
 * sets the button texts, the message and the analytics event in setupResultScreen. Three LiveData
 * streams from ActionViewModel lead to the main menu, to scanning or BLE-listing the next device,
 * or to the device details. While an external reader is enabled and initialized, onResume installs
 * deviceCallback as the BLE driver filter and calls connect, and onPause and every exit path call
 * disconnect.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;

import config.ThemeStyle;

import app.obdeto.ScanCallback2;

import logging.FileLogger;

import app.databinding.PageBinding;

import app.screen.DeviceOperation;

import app.screen.ReaderMode;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import bluetooth.BluetoothMonitor;

import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.EasyAirDevice;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.ActionViewModel;

import java.util.ArrayList;
import java.util.List;

import static app.analytics.AnalyticsEventsKt.clickBackOnCloneSuccessfulScreen;
import static app.analytics.AnalyticsEventsKt.clickBackOnConfigurationSuccessfulScreen;
import static app.analytics.AnalyticsEventsKt.clickCloneAnotherDriver;
import static app.analytics.AnalyticsEventsKt.clickConfigureAnotherDriver;
import static app.analytics.AnalyticsEventsKt.clickDcfConfigureAnotherDriver;
import static app.analytics.AnalyticsEventsKt.clickMainMenu;
import static app.analytics.AnalyticsEventsKt.launchCloneSuccessfulScreen;
import static app.analytics.AnalyticsEventsKt.launchConfigurationSuccessfulScreen;
import static app.analytics.AnalyticsEventsKt.launchImportDcfSuccessfulScreen;

public class ProgramStatusActivity extends DataBindingToolbarActivity {
    private PageBinding binding9;
    private ActionViewModel viewModel;
    private boolean configureUsingBle;
    private boolean programThroughProfile;
    /**
     * The two flags are tested in a different order in different places: setupResultScreen tests
     * cloneFlow first, while launchScanDevice and navigateBack test importDcfFlow first. If both
     * were true, the clone texts would show but navigation would follow the import path.
     */
    private boolean cloneFlow, importDcfFlow;
    private boolean programmedViaNfc;
    private EasyAirDevice easyAirDevice;

    /**
     * Installed as the BLE driver filter in onResume. Only onStarted reacts; messages and results
     * from the reader are ignored on this screen.
     */
    private ScanCallback2 deviceCallback = new ScanCallback2() {
        @Override public void onMessage(final String msg) {

        }

        @Override public void onStarted() {
            // The callback is posted to the UI thread because performClick touches a view, and
            // Android views must be used on the main thread.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    FileLogger.error("ProgramStatusActivity", "Next configure button clicked...");
                    // Acts as if the user tapped the first button, so a start event from the
                    // reader moves the user on the same way a tap would.
                    binding9.firstButton.performClick();
                }
            });
        }

        @Override public void onResult(String type, String result) {

        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK with CLEAR_TASK drops the whole back stack, so the dashboard becomes
     * the only activity. The flow-in-progress flag is cleared first so the dashboard does not see
     * an active flow.
     */
    private void returnToMainMenu() {
        FileLogger.debug("ProgramStatusActivity", "Click Main Menu" + getIntent().getAction());
        // The analytics argument is the inverse of the external-reader setting as text. For
        // example, with the phone's own NFC in use, isExternalReaderEnabled is false and the event
        // gets "true".
        MultiOneFieldAppApplication.trackEvent(clickMainMenu(String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));
        MultiOneFieldAppApplication.setFlowInProgress(false);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        finish();
    }

    /**
     * Picks the NFC reader mode for the next device and reopens ScanDeviceActivity. For example,
     * importDcfFlow gives WRITE_DCF; no clone and no profile gives WRITE; no clone with
     * programThroughProfile gives READ; clone gives CLONE_WRITE. The clone branch always sets
     * PROGRAM_DEVICE and forces BLE off, even when programThroughProfile is true.
     */
    private void launchScanDevice() {
        if (!programThroughProfile) MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.PROGRAM_DEVICE);
        Intent intent = new Intent(this, ScanDeviceActivity.class);
        // CLEAR_TOP brings back an existing ScanDeviceActivity from the back stack and removes the
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (importDcfFlow) {
            MultiOneFieldAppApplication.trackEvent(clickDcfConfigureAnotherDriver(String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));
            intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_WRITE_DCF);
        } else if (!cloneFlow) {
            FileLogger.debug("ProgramStatusActivity", "Click Configure Another Driver" + getIntent().getAction());
            MultiOneFieldAppApplication.trackEvent(clickConfigureAnotherDriver(String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));
            if (!programThroughProfile) {
                intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_WRITE);
            } else {
                intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_READ);
            }
        } else {
            FileLogger.debug("ProgramStatusActivity", "Click Clone Another Driver" + getIntent().getAction());
            MultiOneFieldAppApplication.trackEvent(clickCloneAnotherDriver(String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));
            MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.PROGRAM_DEVICE);
            intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_CLONE_WRITE);
            intent.putExtra("configure device using ble", false);
        }
        // The profile flag is passed on in every branch so the scan screen keeps the same mode.
        intent.putExtra("Program through Profile", programThroughProfile);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        finish();
    }

    /**
     * Must run after the flow flags are read in onCreate, because every branch depends on them.
     * The import branch checks the SnoProfile for null, but the clone and default branches
     * dereference it directly, so those flows need a profile to be set on the application.
     */
    private void setupResultScreen() {
        if (cloneFlow) {
            FileLogger.debug("ProgramStatusActivity", "Launch Clone Successful Screen");
            MultiOneFieldAppApplication.trackEvent(launchCloneSuccessfulScreen(MultiOneFieldAppApplication.getSnoProfile().getFirmwareVersion(),
                String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled()), SnoProfile.getDeviceUUID(),
                MultiOneFieldAppApplication.getSnoProfile().getDeviceName(), MultiOneFieldAppApplication.getSnoProfile().getProduct12NC()));
            binding9.firstButton.setText(R.string.configure_another_device);
            binding9.secondButton.setText(R.string.label_click_main_menu);
            viewModel.message.set(getString(R.string.clone_device_completed));
        } else if (importDcfFlow) {
            SnoProfile snoProfile = MultiOneFieldAppApplication.getSnoProfile();
            if (snoProfile != null) {
                MultiOneFieldAppApplication.trackEvent(launchImportDcfSuccessfulScreen(snoProfile.getDeviceName(),
                    snoProfile.getProduct12NC(), snoProfile.getFirmwareVersion(), String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));
            }
            binding9.firstButton.setText(R.string.program_another_device);
            binding9.secondButton.setText(R.string.import_another_dcf);
            viewModel.message.set(getString(R.string.import_dcf_complete));
        } else {
            // This value only serves as the scene count reported when there is no Dynadim profile,
            // so that case is logged as "0".
            int intervalTimeFrom = 0;
            List<String> dimStepsArr = new ArrayList<>();
            SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
            if (profile.getDynadimProfile() != null && profile.getDynadimProfile().getDimSteps() != null) {
                List<DynadimProfile.DimStep> dimSteps = profile.getDynadimProfile().getDimSteps();
                for (int i = 0; i < dimSteps.size(); i++) {
                    DynadimProfile.DimStep step = dimSteps.get(i);
                    // Each step becomes hour:minute plus a percentage, with no zero padding. Hour
                    // 6, minute 5 and level 70 give "6:5 70%". The list is later logged through
                    // toString, for example "[6:5 70%, 22:0 50%]", or "[]" when there are no
                    // steps.
                    dimStepsArr.add(step.getStartTimeHour() + ":" + step.getStartTimeMinute() + " " + step.getDimLevel() + "%");
                }

            }
            FileLogger.debug("ProgramStatusActivity", "Launch Configuration Successful Screen");
            boolean isQRFlow = MultiOneFieldAppApplication.isQrFlow();
            // In the QR flow the analytics event is skipped, but the texts below are still set.
            if (!isQRFlow) {
                MultiOneFieldAppApplication.trackEvent(launchConfigurationSuccessfulScreen(String.valueOf(
                    MultiOneFieldAppApplication.getSnoProfile().getAloPercentage()), String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getAoc()), String.valueOf(
                    MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile() != null && MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile().isDynaDimmerEnabled()),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile() != null ?
                        MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile().getNumberOfScenes() : intervalTimeFrom), dimStepsArr.toString(),
                    MultiOneFieldAppApplication.getSnoProfile().getFirmwareVersion(), String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled()), String.valueOf(SnoProfile.getDeviceUUID()),
                    MultiOneFieldAppApplication.getSnoProfile().getDeviceName(), MultiOneFieldAppApplication.getSnoProfile().getProduct12NC()));
            }
            binding9.firstButton.setText(R.string.program_another_device);
            binding9.secondButton.setText(R.string.label_click_profile);
            viewModel.message.set(getString(R.string.configure_device_completed));
        }
        ((LiveData<Boolean>) viewModel.getStartLiveData()).observe(this, this::onMainMenuObserved);
        ((LiveData<Boolean>) viewModel.getCancelLiveData()).observe(this, this::onNextFlowObserved);
        ((LiveData<Boolean>) viewModel.getDoneLiveData()).observe(this, this::onAboutDeviceObserved);
        // This replaces the toolbar's navigation handling, which is why the onNavigationClicked
        // override below can stay empty.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked2);
    }

    private void onMainMenuObserved(Boolean aBoolean) {
        returnToMainMenu();
    }

    /**
     * The NFC path applies only when the driver was programmed over NFC and not through a profile.
     * With an external reader, Bluetooth must be on first: if it is off, the system enable dialog
     * opens with request code 201, and onActivityResult resumes the scan. Every other case reopens
     * the BLE scan list with the current BLE and profile flags.
     */
    private void onNextFlowObserved(Boolean aBoolean) {
        if (!programThroughProfile && programmedViaNfc) {
            if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
                if (BluetoothMonitor.isBluetoothAvailable()) {
                    launchScanDevice();
                } else {
                    Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBTIntent, 201);
                }
            } else {
                launchScanDevice();
            }
        } else {
            Intent intent = new Intent(this, BleScanListActivity.class);
            intent.putExtra("configure device using ble", configureUsingBle);
            intent.putExtra("Program through Profile", programThroughProfile);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            finish();
        }
    }

    /**
     * Unlike the other exits, this screen is not finished, so returning from the device details
     * comes back here.
     */
    private void onAboutDeviceObserved(Boolean aBoolean) {
        Intent intent = new Intent(this, AboutDeviceActivity.class);
        intent.putExtra("configure device using ble", configureUsingBle);
        intent.putExtra("Called from read screen", false);
        intent.putExtra("Clone UI Flow", cloneFlow);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Disconnects the external reader before leaving. On the NFC path outside the QR flow, it
     * closes any live ScanDeviceActivity and then goes back to the previous flow screen through
     * navigateBack. Otherwise it closes this screen and the scan screen, which returns to whatever
     * lies below them.
     */
    private void onNavigationClicked2(View view) {
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            MultiOneFieldAppApplication.getBleDriver().disconnect();
        }

        if (!programThroughProfile && programmedViaNfc && !MultiOneFieldAppApplication.isQrFlow()) {
            // currentInstance can be null when no scan screen is alive, hence the check.
            Activity activeSNOScanDeviceActivity = ScanDeviceActivity.currentInstance;
            if (null != activeSNOScanDeviceActivity) activeSNOScanDeviceActivity.finish();
            navigateBack();
        } else {
            finish();
            Activity activeSNOScanDeviceActivity = ScanDeviceActivity.currentInstance;
            if (null != activeSNOScanDeviceActivity) activeSNOScanDeviceActivity.finish();
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    /**
     * Calls connect on the BLE driver. onResume calls it right after installing deviceCallback as
     * the filter.
     */
    private void releaseDeviceConnection() {
        MultiOneFieldAppApplication.getBleDriver().connect();
    }

    /**
     * The target depends on the flow: an import returns to DcfContentActivity, a configuration to
     * ConfigureDeviceActivity, and a clone to AboutDeviceActivity with BLE forced off.
     */
    private void navigateBack() {
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            MultiOneFieldAppApplication.getBleDriver().disconnect();
        }
        Intent intent;
        if (importDcfFlow) {
            FileLogger.debug("ProgramStatusActivity", "Click Back On Import DCF Successful Screen");
            intent = new Intent(this, DcfContentActivity.class);
        } else if (!cloneFlow) {
            FileLogger.debug("ProgramStatusActivity", "Click Back On Configure Successful Screen");
            MultiOneFieldAppApplication.trackEvent(clickBackOnConfigurationSuccessfulScreen());
            intent = new Intent(this, ConfigureDeviceActivity.class);
        } else {
            FileLogger.debug("ProgramStatusActivity", "Click Back On Clone Successful Screen");
            MultiOneFieldAppApplication.trackEvent(clickBackOnCloneSuccessfulScreen());
            intent = new Intent(this, AboutDeviceActivity.class);
            intent.putExtra("Clone UI Flow", true);
            intent.putExtra("configure device using ble", false);
        }

        // The reader mode depends only on the profile and clone flags. An import flow without a
        // profile therefore gets WRITE, and one with a profile gets READ.
        if (!programThroughProfile) {
            if (cloneFlow) intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_CLONE_WRITE);
            else intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_WRITE);
        } else {
            if (cloneFlow) intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_CLONE_READ);
            else intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_READ);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Program through Profile", programThroughProfile);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        finish();
    }

    /**
     * Left empty on purpose, because setupResultScreen replaces the toolbar listener with
     * onNavigationClicked2.
     */
    @Override protected void onNavigationClicked(View view) {

    }

    @Override protected void onSecondaryClick(View view) {

    }

    @Override protected int getHomeIconRes() {
        return -1;
    }

    @Override protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.program_status_screen);
    }

    @Override protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.configuration_successful);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 matches the Bluetooth enable request from onNextFlowObserved. If the user declines,
        // nothing happens and the screen stays open.
        if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                launchScanDevice();
            }
        }
    }

    @Override public void onBackPressed() {
        FileLogger.error("ProgramStatusActivity", "onBackPressed called.... qr flow.. " + MultiOneFieldAppApplication.isQrFlow());

        // Uses the same condition as the toolbar exit. navigateBack disconnects the reader itself,
        // but unlike the toolbar exit, this does not close a live ScanDeviceActivity.
        if (!programThroughProfile && programmedViaNfc && !MultiOneFieldAppApplication.isQrFlow()) {
            navigateBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The base binding and toolbar are only used after super.onCreate returns.
        super.onCreate(savedInstanceState);
        easyAirDevice = MultiOneFieldAppApplication.getCurrentDevice();

        viewModel = new ActionViewModel();
        // The cast assumes the base class built a PageBinding for this screen's layout.
        binding9 = (PageBinding) binding;
        binding9.setViewModel(viewModel);

        // A missing extra reads as false, so with no extras the screen shows the
        // configuration-success variant and the BLE scan-list path.
        configureUsingBle = getIntent().getBooleanExtra("configure device using ble", false);
        programThroughProfile = getIntent().getBooleanExtra("Program through Profile", false);
        cloneFlow = getIntent().getBooleanExtra("Clone UI Flow", false);
        importDcfFlow = getIntent().getBooleanExtra("Import DCF Flow", false);
        programmedViaNfc = getIntent().getBooleanExtra("Programmed profile using nfc", false);

        // The cross icon marks the toolbar button as a close action, which onNavigationClicked2
        // handles.
        toolbar.setNavigationIcon(R.drawable.cross);

        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupResultScreen();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onPause() {
        super.onPause();
        // This is the counterpart of onResume, so the reader link is never kept open while the
        // screen is in the background.
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            MultiOneFieldAppApplication.getBleDriver().disconnect();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Re-enables the view model's controls each time the screen becomes visible.
        viewModel.setEnabled(true);
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            // The filter is installed before connecting, so events that follow the connect go to
            // deviceCallback.
            MultiOneFieldAppApplication.getBleDriver().setFilter(deviceCallback);
            releaseDeviceConnection();
        }
    }
}
