/*
 * Runs the home screen where the user starts a device task (clone, configure, QR-driven configure
 * or import of a JSON configuration file) and chooses between the phone's built-in NFC and an
 * external Bluetooth reader. refreshNfcState is the hub: it reads the reader choice kept in the
 * application object and the NFC adapter state, then sets the connection label, icon and whether
 * the four cards respond to taps, opening a connection popup when no reader is usable. Card taps
 * go through onClick, which may first ask the system to switch Bluetooth on; that answer returns
 * to onActivityResult by request code and resumes the same flow. QR-scanner and file-picker
 * results arrive through launchers registered in the constructor, and a Bluetooth broadcast
 * receiver registered in onResume and removed in onPause redraws the screen when the reader drops.
 * All popups share the one dialog field, and most popup builders return early while it is showing.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.BaseNfcActivity;

import app.ui.IconMenuActivity;

import config.ActivityLayoutConfig;

import config.ThemeStyle;

import app.ble.BleDriver;

import app.ble.ConnectionState;

import app.analytics.AnalyticsEventsKt;

import logging.FileLogger;

import bluetooth.BluetoothMonitor;

import app.screen.DeviceOperation;

import app.screen.FeatureGroup;

import app.screen.FileUtil;

import app.screen.ProgramStep;

import app.screen.ReaderMode;

import app.tls.AssetTlsConnectionFactory;

import app.pcc.PccInitializer;

import driver.DriverKeyManager;

import codec.HashUtil;

import app.profile.DcfParser;

import app.profile.QrScanDataParser;

import com.journeyapps.barcodescanner.ScanIntentResult;

import com.journeyapps.barcodescanner.ScanContract;

import com.journeyapps.barcodescanner.ScanOptions;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.OpenSourceLicensesActivity;
import com.philips.lighting.multionefieldapp.model.profile.sno.DCFProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.QRScanProfile;

import java.security.NoSuchAlgorithmException;
import java.util.Objects;

/**
 * The Dashboard Activity Class.
 */
public class DashboardActivity extends IconMenuActivity implements View.OnClickListener {

    private static final String LOG_TAG = "DashboardActivity";
    private final String jsonMimeType = "application/json";
    /**
     * Launcher for the barcode scanner library's capture screen; every QR launch in this class
     * goes through it, and its result always lands in handleQrResult.
     */
    private final ActivityResultLauncher<ScanOptions> qrScanLauncher;
    /**
     * Launcher for the error screen shown after a failed configuration-file import; a RESULT_OK
     * from that screen reopens the file picker via handleErrorRetryResult.
     */
    private final ActivityResultLauncher<Intent> errorRetryLauncher;
    /**
     * Takes an array of MIME types for the system document picker and yields the chosen Uri, or
     * null when the picker is dismissed, to handleDcfImport.
     */
    private final ActivityResultLauncher<String[]> dcfPickerLauncher;
    private boolean nfcStateInitialized = true;
    /**
     * Chooses which screen launchConfigureFlow opens. It is set true only after a QR code parses
     * and its hash matches, and set false on clone and configure taps, on a cancelled scan and in
     * onCreate; most writes are mirrored into the application state with setQrScanFlow.
     */
    private boolean qrScanFlow = false;
    private BleDriver bleDriver;

    /**
     * The four action cards are enabled and disabled together by enableCards and disableCards, so
     * they always share one state.
     */
    private CardView cloneCard;

    private CardView configureCard;

    private CardView qrCard;

    private CardView importDcfCard;

    /**
     * Shared by every popup in this class; each builder overwrites it, and the click handlers
     * dismiss whatever it points to, so it must refer to the dialog whose button was pressed.
     */
    private AlertDialog dialog;

    /**
     * Looked up in setupViews before the first refreshNfcState call, which sets its image in every
     * path that takes the NFC adapter into account.
     */
    private ImageView nfcIcon;

    /**
     * AndroidX requires activity result launchers to be registered before the activity reaches the
     * started state; registering them in the constructor meets that, and the fields can then be
     * final.
     */
    public DashboardActivity() {
        qrScanLauncher = registerForActivityResult(
                new ScanContract(),
                this::handleQrResult);
        errorRetryLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleErrorRetryResult);
        dcfPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.OpenDocument(),
                this::handleDcfImport);
    }

    /**
     * Confirm button of the switch-connection popup: closes the shared popup first, then starts
     * the external reader path.
     */
    private void onExternalNfcConfirmClick(View v) {
        dialog.dismiss();
        launchExternalNfcScanner();
    }

    /**
     * Cancel in the switch-connection popup clears the base-theme initialized flag, which onClick
     * later reads to choose between two external-reader analytics events for clone and configure.
     */
    private void onSwitchCancelClick(View v) {
        FileLogger.debug(LOG_TAG, "Click On Cancel In Switch Connection Popup");
        BaseThemeApplication.setInitialized(false);
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnCancelInSwitchConnectionPopup());
        dialog.dismiss();
    }

    /**
     * Restricts the system picker to JSON documents; the result arrives in handleDcfImport.
     */
    private void launchDcfPicker() {
        dcfPickerLauncher.launch(new String[]{jsonMimeType});
    }

    /**
     * Shared entry to the external reader list. If Bluetooth is off it only asks the user to turn
     * it on with request code 121, and onActivityResult calls this method again on RESULT_OK, so
     * the analytics event and the driver release run only once Bluetooth is on.
     */
    private void launchExternalNfcScanner() {
        FileLogger.debug(LOG_TAG, "Click Use External NFC Scanner");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 121);
            return;
        }

        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickUseExternalNfcScanner());
        // Stops the activity's own driver scan and resets every driver in the shared application
        // list before emptying it, so the scan list screen starts without leftover drivers.
        releaseDrivers();

        Intent intent = new Intent(this, BleScanListActivity.class);
        // The reader-list screen is opened in plain read mode, unlike the clone path, which uses
        // the clone-read mode.
        intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_READ);
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Used for the state where built-in NFC exists but is switched off: refreshNfcState hides the
     * connection button just before calling this, and this method makes it visible again and binds
     * it to reopen the switch popup.
     */
    private void showBluetoothOffState() {

        TextView connectionButton = findViewById(R.id.connection_button);
        connectionButton.setText(R.string.choose_another_connection);

        TextView states = findViewById(R.id.connection_state);
        states.setText(R.string.bluetooth_not_available);

        connectionButton.setVisibility(View.VISIBLE);
        connectionButton.setOnClickListener(this::onBluetoothOffChooseClick);
    }

    /**
     * Clears the shared dialog first so the null check below always builds a fresh dialog.
     * Pressing OK opens the system NFC settings; when the user comes back, onRestart runs
     * refreshNfcState and picks up the new adapter state.
     */
    private void showNfcSettingsDialog() {
        dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.nfc_settings_dialog_message);

        // Add the buttons
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            // Inside these listeners the parameter named dialog shadows the field, so dismiss acts
            // on the dialog that was clicked.
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                Intent nfcIntent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
                startActivity(nfcIntent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });

        // Create the AlertDialog
        if (dialog == null) {
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Reuses the set-up popup layout but hides the external-scanner row and the done icon,
     * offering three exits: external scanner (ok_button), built-in NFC (secondary_button, made
     * visible here) or cancel. Returns at once if another popup is already on screen.
     */
    private void showSwitchConnectionPopup() {

        if (dialog != null && dialog.isShowing()) return;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.set_up_popup_layout, null);
        TextView headerTextView = view.findViewById(R.id.tv_popup_header);
        TextView statementTextView = view.findViewById(R.id.tv_subheader);
        statementTextView.setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_config_done).setVisibility(View.GONE);
        view.findViewById(R.id.tv_external_nfc_scanner).setVisibility(View.GONE);
        view.findViewById(R.id.iv_external_nfc_scanner).setVisibility(View.GONE);
        statementTextView.setText(R.string.switch_connection_popup_statement);
        headerTextView.setText(R.string.header_popup_text);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        FileLogger.debug(LOG_TAG, "Launch Switch Connection Popup");
        // The two string arguments differ between popups: this one and the choose popup pass
        // "false","false", the change-link popup passes "false","true", and the change popup
        // passes "true" plus the NFC enabled state.
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchSwitchConnectionPopup("false", "false"));

        dialog.setCanceledOnTouchOutside(false);

        // The buttons are looked up on the dialog only after show(), once the dialog has installed
        // its content view.
        Button confirmButton = dialog.findViewById(R.id.ok_button);
        Button dismissButton = dialog.findViewById(R.id.secondary_button);
        TextView cancelTextView = dialog.findViewById(R.id.cancel_text);

        confirmButton.setText(R.string.use_external_nfc_scanner);
        dismissButton.setText(getString(R.string.use_inbuilt_nfc));
        cancelTextView.setText(getString(R.string.cancel));

        dismissButton.setVisibility(View.VISIBLE);

        confirmButton.setOnClickListener(this::onExternalNfcConfirmClick);
        dismissButton.setOnClickListener(this::onSwitchInbuiltClick);
        cancelTextView.setOnClickListener(this::onSwitchCancelClick);
    }

    /**
     * Shown when the device has no NFC adapter at all, so it offers only the external reader. The
     * tap is logged and tracked before the showing check, so the click is recorded even when
     * another popup is already open and nothing new appears.
     */
    private void showChooseConnectionPopup() {

        FileLogger.debug(LOG_TAG, "Click On Choose");

        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnChoose());

        if (dialog != null && dialog.isShowing()) return;

        TextView dashboardConnectionButton = findViewById(R.id.dashboard_connection_button);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.set_up_popup_layout, null);
        TextView headerTextView = view.findViewById(R.id.tv_popup_header);
        TextView statementTextView = view.findViewById(R.id.tv_subheader);

        TextView iotTextView = view.findViewById(R.id.tv_external_nfc_scanner);
        ImageView imageView = view.findViewById(R.id.iv_external_nfc_scanner);
        iotTextView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // Unlike the switch popup, the external-scanner row and the done icon are shown here.
        view.findViewById(R.id.iv_config_done).setVisibility(View.VISIBLE);

        headerTextView.setText(R.string.header_popup_text);
        statementTextView.setText(R.string.set_up_popup_use_external_scanner_statement);
        iotTextView.setText(R.string.header_external_nfc_scanner);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        FileLogger.debug(LOG_TAG, "Launch Switch Connection Popup");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchSwitchConnectionPopup("false", "false"));

        dialog.setCanceledOnTouchOutside(false);

        Button confirmBtn = dialog.findViewById(R.id.ok_button);
        confirmBtn.setText(R.string.use_set_up_ecco_with_external_reader);
        TextView cancelBtn = dialog.findViewById(R.id.cancel_text);
        cancelBtn.setText(getString(R.string.cancel));

        //setting up onClickListener for confirm Button
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                launchExternalNfcScanner();
            }
        });

        //setting up onClickListener for cancel Button Click
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileLogger.debug(LOG_TAG, "Click On Cancel In Switch Connection Popup");
                BaseThemeApplication.setInitialized(false);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnCancelInSwitchConnectionPopup());
                dialog.dismiss();
            }
        });

    }

    /**
     * Opens the device scan screen in clone-read mode; FLAG_ACTIVITY_SINGLE_TOP reuses that screen
     * if it is already at the top of the task instead of stacking a second copy.
     */
    private void launchCloneScreen() {
        Intent scanIntent = new Intent(this, ScanDeviceActivity.class);
        scanIntent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_CLONE_READ);
        scanIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(scanIntent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Both the direct clone tap and the Bluetooth-enable result (request code 123) come through
     * here.
     */
    private void retryCloneFlow() {
        launchCloneScreen();
    }

    /**
     * Stores the feature group and the scan-device operation in the shared application state
     * before starting the next screen. With qrScanFlow true the NFC read step is skipped and
     * ConfigureDeviceActivity opens with is_qr_scan_flow; otherwise the scan screen opens in read
     * mode.
     */
    private void launchConfigureFlow() {
        MultiOneFieldAppApplication.setFeatureGroup(FeatureGroup.SNO100_FEATURES);
        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.SCAN_DEVICE);
        Intent scanIntent;
        if (qrScanFlow) {
            scanIntent = new Intent(this, ConfigureDeviceActivity.class);
            scanIntent.putExtra("is_qr_scan_flow", true);
        } else {
            scanIntent = new Intent(this, ScanDeviceActivity.class);
            scanIntent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_READ);
        }
        scanIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(scanIntent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Returns true only when no external reader is selected and built-in NFC is on; the shown
     * callers ignore the result. The external reader check comes first, so it wins even when
     * built-in NFC is also on. The button text is reset to "change" up front and the
     * unusable-reader branches overwrite it.
     */
    private boolean refreshNfcState() {
        TextView states = findViewById(R.id.connection_state);
        TextView connectionButton = findViewById(R.id.connection_button);
        connectionButton.setText(R.string.change);
        FileLogger.debug(LOG_TAG, "Check nfc called");

        // The default NFC adapter is null on devices without NFC hardware, which selects the first
        // of the two failure branches below.
        NfcAdapter nfcAdapter = ((NfcManager) getSystemService(NFC_SERVICE)).getDefaultAdapter();
        // External reader selected: cards usable, Bluetooth icon, and the Change button opens the
        // change-connection popup.
        if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
            enableCards();
            nfcIcon.setImageResource(R.drawable.dashboard_bluetooth_icon);
            states.setText(R.string.bluetooth_connected);
            connectionButton.setVisibility(View.VISIBLE);
            connectionButton.setOnClickListener(this::onChangeNfcClick);
            return false;
        } else if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            enableCards();
            nfcIcon.setImageResource(R.drawable.dashboard_nfc_icon);
            states.setText(R.string.nfc_on);
            connectionButton.setVisibility(View.VISIBLE);
            setChangeClickListener();
            return true;
        } else {
            // No NFC hardware: cards disabled, the choose popup opens, and the button reopens that
            // same popup.
            if (nfcAdapter == null) {
                connectionButton.setText(R.string.choose_another_connection);
                disableCards();
                nfcIcon.setImageResource(R.drawable.bluetooth_none);
                states.setText(R.string.bluetooth_not_available);
                connectionButton.setVisibility(View.VISIBLE);
                showChooseConnectionPopup();
                connectionButton.setOnClickListener(this::onNoNfcChooseClick);
                return false;
            } else if (!nfcAdapter.isEnabled()) {
                connectionButton.setText(R.string.choose_another_connection);
                disableCards();
                nfcIcon.setImageResource(R.drawable.bluetooth_none);
                states.setText(R.string.bluetooth_not_available);
                connectionButton.setVisibility(View.GONE);
                showSwitchConnectionPopup();
                showBluetoothOffState();
                return false;
            } else {
                setChangeClickListener();
            }

            return false;
        }
    }

    /**
     * Unlike releaseDriverAndReset, this touches only the activity's own driver field for the scan
     * stop and leaves the connected and initialized flags as they are; both empty the shared
     * driver list after resetting each non-null entry.
     */
    private void releaseDrivers() {
        if (bleDriver != null) {
            bleDriver.stopScan();
            MultiOneFieldAppApplication.setBleDriver(null);
        }
        for (BleDriver drive : MultiOneFieldAppApplication.getDriverList()) {
            if (drive != null) {
                drive.reset();
            }
        }
        MultiOneFieldAppApplication.getDriverList().clear();
    }

    private void setChangeClickListener() {
        TextView connectionButton = findViewById(R.id.connection_button);
        connectionButton.setOnClickListener(this::onChangeLinkClick);
    }

    /**
     * Lays a disabled overlay on each card and removes its listener, so taps do nothing until
     * enableCards runs.
     */
    private void disableCards() {
        cloneCard.setForeground(ContextCompat.getDrawable(this, R.drawable.disabled_background));
        configureCard.setForeground(ContextCompat.getDrawable(this, R.drawable.disabled_background));
        qrCard.setForeground(ContextCompat.getDrawable(this, R.drawable.disabled_background));
        importDcfCard.setForeground(ContextCompat.getDrawable(this, R.drawable.disabled_background));

        cloneCard.setOnClickListener(null);
        configureCard.setOnClickListener(null);
        qrCard.setOnClickListener(null);
        importDcfCard.setOnClickListener(null);
    }

    /**
     * Full teardown of the application-wide driver: stops scanning, resets it, clears it from the
     * application and marks Bluetooth as not connected and the theme as not initialized. The flag
     * updates happen only when a driver exists; the driver list is always reset and emptied.
     */
    private void releaseDriverAndReset() {
        BleDriver driver = MultiOneFieldAppApplication.getBleDriver();
        if (driver != null) {
            driver.stopScan();
            driver.reset();
            MultiOneFieldAppApplication.setBleDriver(null);
            MultiOneFieldAppApplication.setBleConnected(false);
            BaseThemeApplication.setInitialized(false);
        }
        for (BleDriver drive : MultiOneFieldAppApplication.getDriverList()) {
            if (drive != null) {
                drive.reset();
            }
        }
        MultiOneFieldAppApplication.getDriverList().clear();
    }

    /**
     * Clears the overlay and routes every card tap to onClick, which tells the cards apart by view
     * id.
     */
    private void enableCards() {
        cloneCard.setForeground(null);
        configureCard.setForeground(null);
        qrCard.setForeground(null);
        importDcfCard.setForeground(null);

        cloneCard.setOnClickListener(this);
        configureCard.setOnClickListener(this);
        qrCard.setOnClickListener(this);
        importDcfCard.setOnClickListener(this);
    }

    /**
     * Shown while the external reader is selected. The displayed reader name comes from the saved
     * preference "Key_BLE_Name" (default "No Name"); a name containing the fixed marker string is
     * shown as a fixed label instead. The update button switches back to built-in NFC, the done
     * button reopens the external reader list and cancel only closes.
     */
    private void showChangeConnectionPopup() {
        FileLogger.debug(LOG_TAG, "Click On Change");

        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnChange());

        if (dialog != null && dialog.isShowing()) return;

        NfcAdapter nfcAdapter = ((NfcManager) getSystemService(NFC_SERVICE)).getDefaultAdapter();

        // The second analytics value is the NFC enabled state as text, or "false" when the device
        // has no NFC adapter.
        if (nfcAdapter == null) {
            FileLogger.debug(LOG_TAG, "Launch Switch Connection Popup");
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchSwitchConnectionPopup("true", "false"));
        } else {
            FileLogger.debug(LOG_TAG, "Launch Switch Connection Popup");
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchSwitchConnectionPopup("true", String.valueOf(nfcAdapter.isEnabled())));
        }

        TextView dashboardConnectionButton = findViewById(R.id.dashboard_connection_button);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.change_connection_popup_layout, null);
        TextView textView = view.findViewById(R.id.external_reader_name_text);
        String driverName = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Name", "No Name");
        if (driverName.contains("ECCO")) {
            textView.setText("ECCO Smart");
        } else {
            textView.setText(driverName);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        dialog.setCanceledOnTouchOutside(false);

        Button confirmBtn = dialog.findViewById(R.id.update_button);
        TextView dontUpdateBtn = dialog.findViewById(R.id.done_button);
        TextView cancelBtn = dialog.findViewById(R.id.cancel_text);

        confirmBtn.setOnClickListener(this::onChangeConfirmClick);
        dontUpdateBtn.setOnClickListener(this::onChangeExternalClick);
        cancelBtn.setOnClickListener(this::onChangeCancelClick);

    }

    /**
     * The listeners set on the cards here are overwritten straight away by refreshNfcState through
     * enableCards or disableCards. nfcIcon must be found before refreshNfcState runs, because that
     * method sets its image.
     */
    private void setupViews() {
        MultiOneFieldAppApplication.setFeatureGroup(FeatureGroup.SNO100_FEATURES);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        cloneCard = findViewById(R.id.clone_device_card_view);
        cloneCard.setOnClickListener(this);
        configureCard = findViewById(R.id.configure_device_card_view);
        nfcIcon = findViewById(R.id.nfc_icon);
        configureCard.setOnClickListener(this);
        qrCard = findViewById(R.id.qr_scan_card_view);
        qrCard.setOnClickListener(this);
        importDcfCard = findViewById(R.id.dcf_import_card_view);
        importDcfCard.setOnClickListener(this);

        refreshNfcState();
    }

    private void onChangeNfcClick(View v) {
        showChangeConnectionPopup();
    }

    private void onNoNfcChooseClick(View v) {
        showChooseConnectionPopup();
    }

    /**
     * Connection popup for the built-in NFC state. It uses the layout's own texts with the
     * external-scanner row hidden; ok_button keeps built-in NFC and only clears the initialized
     * flag, while cancel_text starts the external reader path.
     */
    private void onChangeLinkClick(View v) {
        FileLogger.debug(LOG_TAG, "Click On Change");

        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnChange());

        if (dialog != null && dialog.isShowing()) return;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.set_up_popup_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();

        FileLogger.debug(LOG_TAG, "Launch Switch Connection Popup");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchSwitchConnectionPopup("false", "true"));

        dialog.setCanceledOnTouchOutside(false);

        Button confirmButton = dialog.findViewById(R.id.ok_button);
        TextView cancelBtn = dialog.findViewById(R.id.cancel_text);
        TextView iotTextView = view.findViewById(R.id.tv_external_nfc_scanner);
        ImageView imageView = view.findViewById(R.id.iv_external_nfc_scanner);
        iotTextView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileLogger.debug(LOG_TAG, "Click Use Inbuilt NFC");
                BaseThemeApplication.setInitialized(false);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickUseInbuiltNfc());
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchExternalNfcScanner();
                dialog.dismiss();
            }
        });

    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_dashboard);
    }

    @Override
    protected ThemeStyle createMenuLayout() {
        return new ThemeStyle(R.string.dashboard_title);
    }

    /**
     * Resumes the flow that asked for a result. 121: Bluetooth enabled for the external scanner.
     * 122: Bluetooth enabled before configure, from the card or a valid QR code. 123: Bluetooth
     * enabled before clone. 124: warning screen accepted, open the QR scanner. 126: QR error
     * screen retry, open the scanner again. Any result other than RESULT_OK leaves the dashboard
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                launchExternalNfcScanner();
            }
        } else if (requestCode == 122) {
            if (resultCode == Activity.RESULT_OK) {
                launchConfigureFlow();
            }
        } else if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                retryCloneFlow();
            }
        } else if (requestCode == 124) {
            if (resultCode == Activity.RESULT_OK) {
                // Every QR launch in the class uses the same options: beep off and
                // QRCaptureActivity as the capture screen.
                ScanOptions options = new ScanOptions();
                options.setBeepEnabled(false);
                options.setCaptureActivity(QRCaptureActivity.class);
                qrScanLauncher.launch(options);
            }
        } else if (requestCode == 126) {
            if (resultCode == Activity.RESULT_OK) {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.captureQrCode());
                ScanOptions options = new ScanOptions();
                options.setBeepEnabled(false);
                options.setCaptureActivity(QRCaptureActivity.class);
                qrScanLauncher.launch(options);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatch for the four cards; the listener is attached only while enableCards is in effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clone_device_card_view:
                FileLogger.debug(LOG_TAG, "Click On Clone");
                // Resets the QR flag both locally and in the application state, so an earlier QR
                // scan cannot send this flow down the QR path.
                qrScanFlow = false;
                MultiOneFieldAppApplication.setQrScanFlow(qrScanFlow);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnClone());
                // With the external reader selected, Bluetooth must be on first; otherwise the
                // enable request goes out with code 123 and the clone resumes in onActivityResult.
                // The initialized flag only chooses which of two external-reader analytics events
                // is sent.
                if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (!adapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 123);
                        return;
                    } else {
                        if (BaseThemeApplication.getInitialized()) {
                            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.cloneWithFeigDongle());
                        } else {
                            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.cloneWithTertiumDongle());
                        }
                        retryCloneFlow();
                    }
                } else {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.cloneWithInternalNfc());
                    retryCloneFlow();
                }
                break;

            case R.id.configure_device_card_view:
                FileLogger.debug(LOG_TAG, "Click On Configure");
                qrScanFlow = false;
                MultiOneFieldAppApplication.setQrScanFlow(qrScanFlow);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnConfigure());
                // Same structure as clone, with request code 122 so onActivityResult resumes the
                // configure flow instead.
                if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (!adapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 122);
                        return;
                    } else {
                        if (BaseThemeApplication.getInitialized()) {
                            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.configureWithFeigDongle());
                        } else {
                            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.configureWithTertiumDongle());
                        }
                        launchConfigureFlow();
                    }
                } else {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.configureWithInternalNfc());
                    launchConfigureFlow();
                }
                break;

            case R.id.qr_scan_card_view:
                FileLogger.error(LOG_TAG, "Click On QR-scan");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnQrScan());
                // Navigate to "AOC acceptance message screen" if the AOC has not been accepted yet.
                if (!MultiOneFieldAppApplication.isAocAccepted()) {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchAocWarningScreen());
                    Intent intent = new Intent(this, AOCWarningMessageActivity.class);
                    intent.putExtra("is_qr_scan_flow", true);
                    startActivityForResult(intent, 124);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else if (MultiOneFieldAppApplication.getBleDriver() != null && MultiOneFieldAppApplication.getBleDriver().isScanning()) {
                    startActivity(new Intent(DashboardActivity.this, ScanQRActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.captureQrCode());
                    ScanOptions options = new ScanOptions();
                    options.setBeepEnabled(false);
                    options.setCaptureActivity(QRCaptureActivity.class);
                    qrScanLauncher.launch(options);
                }
                break;
            // Only starts the picker; the result is handled in handleDcfImport.
            case R.id.dcf_import_card_view:
                FileLogger.debug(LOG_TAG, "Click On Import DCF");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnImportDcf());
                launchDcfPicker();
                break;

            default:
        }
    }

    /**
     * Null contents means nothing was scanned. A null original intent is treated as a user cancel,
     * a MISSING_CAMERA_PERMISSION extra as a denied camera; any other case returns silently.
     */
    private void handleQrResult(ScanIntentResult result) {
        if (result.getContents() == null) {
            qrScanFlow = false;
            Intent originalIntent = result.getOriginalIntent();
            if (originalIntent == null) {
                Toast.makeText(DashboardActivity.this, getString(R.string.scan_cancelled), Toast.LENGTH_LONG).show();
            } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                Toast.makeText(this, getString(R.string.no_camera_permission), Toast.LENGTH_LONG).show();
            }
        } else {
            FileLogger.error(LOG_TAG, "Scanned values = " + result.getContents());

            // Set before parsing, so a later configure launch, including one resumed after a
            // Bluetooth enable request, takes the QR path.
            qrScanFlow = true;

            MultiOneFieldAppApplication.setQrScanFlow(qrScanFlow);
            // Parsing
            QrScanDataParser scanParser = new QrScanDataParser();
            // The parser's result is not returned here; it is read back from the application state
            // on the next line, and null there means the text did not parse.
            scanParser.parseQrScan(result.getContents());

            QRScanProfile pojo = MultiOneFieldAppApplication.getQrScanProfile();

            if (pojo == null) {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.invalidQrCode());
                Intent qrCodeScanStatusIntent = new Intent(DashboardActivity.this, ErrorActivity.class);
                qrCodeScanStatusIntent.putExtra("error_screen_title", getString(R.string.qr_code_scanning_failed));
                qrCodeScanStatusIntent.putExtra("Is QR Verification Error", true);
                qrCodeScanStatusIntent.putExtra("restart_previous_activity", ProgramStep.RETRY_QR_SCAN);
                // Request code 126 makes a retry on the error screen reopen the scanner through
                // onActivityResult.
                startActivityForResult(qrCodeScanStatusIntent, 126);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                String calculateHash;
                try {
                    // Integrity check: the current value is turned to text and hashed, and the
                    // result must equal the code's hash field exactly. For a current of 350 the
                    // string "350" is hashed; any difference sends the user to the same error
                    // screen as a parse failure.
                    calculateHash = HashUtil.hash(String.valueOf(pojo.getAOC().getCurrent()));
                } catch (NoSuchAlgorithmException e) {
                    // A missing hash algorithm is rethrown unchecked, so it ends this callback
                    // instead of being reported as an invalid code.
                    throw new RuntimeException(e);
                }
                boolean isCalculatedHash = calculateHash.equals(pojo.getHash());

                if (isCalculatedHash) {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.readAocValueInQrCodeScreen(String.valueOf(pojo.getAOC().getCurrent())));
                    // The Bluetooth gate matches the configure card: request code 122, with the
                    // configure flow resumed from onActivityResult while qrScanFlow is still true.
                    if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        if (!adapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivityForResult(enableBtIntent, 122);
                            return;
                        } else {
                            launchConfigureFlow();
                        }
                    } else {
                        launchConfigureFlow();
                    }
                } else {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.invalidQrCode());
                    Intent qrCodeScanStatusIntent = new Intent(DashboardActivity.this, ErrorActivity.class);
                    qrCodeScanStatusIntent.putExtra("error_screen_title", getString(R.string.qr_code_scanning_failed));
                    qrCodeScanStatusIntent.putExtra("Is QR Verification Error", true);
                    qrCodeScanStatusIntent.putExtra("restart_previous_activity", ProgramStep.RETRY_QR_SCAN);
                    startActivityForResult(qrCodeScanStatusIntent, 126);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }

        }
    }

    /**
     * Only the configuration-file error screen uses this launcher, so RESULT_OK here means retry
     * the import.
     */
    private void handleErrorRetryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Retry the DCF picker flow.
            launchDcfPicker();
        }
    }

    /**
     * A null Uri means the picker was dismissed. Otherwise the whole file is read as text, parsed
     * and validated; both steps must pass, and the profile is stored in the application state
     * before DcfContentActivity starts so that screen can read it.
     */
    private void handleDcfImport(final Uri uri) {
        if (uri != null) {
            FileLogger.debug(LOG_TAG, "Import DCF URI: " + uri);
            Context context = getApplicationContext();
            String json = FileUtil.readUriText(context, uri);
            FileLogger.debug(LOG_TAG, "Import DCF JSON: " + json);
            final DCFProfile dcfProfile = DcfParser.parseProfile(json);
            if (dcfProfile != null && DcfParser.validateProfile(dcfProfile)) {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDcfConfigurationScreen());
                MultiOneFieldAppApplication.setDcfProfile(dcfProfile);
                FileLogger.debug(LOG_TAG, "Import DCF Parsed Successfully " + dcfProfile);
                Intent importDcfIntent = new Intent(DashboardActivity.this, DcfContentActivity.class);
                startActivity(importDcfIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                // The second analytics value is the negated external reader flag, so it is "true"
                // when the built-in reader is in use.
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDcfConfigurationFailureScreen(getString(R.string.invalid_dcf_file_content), String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));
                Intent scanIntent = new Intent(DashboardActivity.this, ErrorActivity.class);
                scanIntent.putExtra("error_screen_title", getString(R.string.import_dcf_file_failed));
                scanIntent.putExtra("error_screen_subtitle", getString(R.string.invalid_dcf_file_content));
                // RETRY_LOAD_DCF goes to the error screen, and its RESULT_OK reaches
                // handleErrorRetryResult, which reopens the picker.
                scanIntent.putExtra("restart_previous_activity", ProgramStep.RETRY_LOAD_DCF);
                errorRetryLauncher.launch(scanIntent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                FileLogger.error(LOG_TAG, "Import DCF Failed - Invalid DCF file");
            }
        } else {
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.noDcfFileSelectedInFilePicker());
            FileLogger.error(LOG_TAG, "Import DCF Failed - No file selected");
            Toast.makeText(DashboardActivity.this, getString(R.string.no_file_selected), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Choose button of the NFC-off state reopens the switch-connection popup.
     */
    private void onBluetoothOffChooseClick(View v) {
        FileLogger.debug(LOG_TAG, "Click On Choose");

        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnChoose());

        showSwitchConnectionPopup();
    }

    /**
     * Switches from the external reader back to built-in: clears the initialized flag, tears down
     * the shared driver, then redraws the cards and label from whatever reader state results.
     */
    private void onChangeConfirmClick(View v) {

        BaseThemeApplication.setInitialized(false);
        releaseDriverAndReset();
        refreshNfcState();
        dialog.dismiss();
    }

    /**
     * Done button of the change popup goes back to the external reader list, which may first ask
     * for Bluetooth to be enabled.
     */
    private void onChangeExternalClick(View v) {
        launchExternalNfcScanner();
        dialog.dismiss();
    }

    private void onChangeCancelClick(View v) {
        FileLogger.debug(LOG_TAG, "Click On Cancel In Switch Connection Popup");
        BaseThemeApplication.setInitialized(false);
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickOnCancelInSwitchConnectionPopup());
        dialog.dismiss();
    }

    /**
     * The switch popup is closed before showNfcSettingsDialog replaces the shared dialog field
     * with the settings prompt.
     */
    private void onSwitchInbuiltClick(View v) {
        dialog.dismiss();
        FileLogger.debug(LOG_TAG, "Click Use Inbuilt NFC");
        BaseThemeApplication.setInitialized(false);
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickUseInbuiltNfc());
        showNfcSettingsDialog();
    }

    /**
     * The NFC requirement is set before super.onCreate runs. Each initializer runs once per
     * process, guarded by its isInitialized check, and a TLS setup failure is only logged so the
     * dashboard still opens. The SNO profile is cleared so no earlier profile carries into a new
     * flow, and setupViews runs last because it looks up views in the layout installed during
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseNfcActivity.setNfcRequired(true);
        super.onCreate(savedInstanceState);
        qrScanFlow = false;
        MultiOneFieldAppApplication.setQrScanFlow(qrScanFlow);
        try {
            if (!PccInitializer.isInitialized()) {
                PccInitializer.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }
            if (!DriverKeyManager.isInitialized()) {
                DriverKeyManager.init(MultiOneFieldAppApplication.getAppContext(), "KEY");
            }
        } catch (AssetTlsConnectionFactory.TlsSetupException e) {
            FileLogger.error(LOG_TAG, e.getMessage());
        }

        MultiOneFieldAppApplication.setSnoProfile(null);

        setupViews();
    }

    /**
     * Each of the three menu entries opens a static information screen and consumes the event; any
     * other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_opensource:
                Intent openSourceLicensesIntent = new Intent(DashboardActivity.this, OpenSourceLicensesActivity.class);
                startActivity(openSourceLicensesIntent);
                return true;

            case R.id.menu_disclaimer:
                Intent disclaimerIntent = new Intent(DashboardActivity.this, DisclaimerActivity.class);
                startActivity(disclaimerIntent);
                return true;

            case R.id.menu_about:
                Intent aboutIntent = new Intent(DashboardActivity.this, AboutActivity.class);
                startActivity(aboutIntent);
                return true;

            default:

                return super.onOptionsItemSelected(item);

        }

    }

    @Override
    protected void onNavigationClicked(View v) {
        // Intentionally ignore navigation button clicks
    }

    @Override
    protected void onSecondaryClick(View v) {
        // Intentionally ignore secondary button clicks
    }

    /**
     * Pairs with the registration in onResume, so the receiver is registered only while the screen
     * is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(connectionReceiver);
    }

    /**
     * Runs when the user comes back from another screen, such as the system NFC settings, and
     * redraws from the current reader state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshNfcState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listens for connection-state changes, adapter on/off changes and low-level link drops;
        // connectionReceiver handles each one differently.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        registerReceiver(connectionReceiver, filter);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Three cases. A connection change to DISCONNECTED clears the connected flag only while
     * Bluetooth is still available, then redraws and shows a toast. The adapter turning off only
     * stops the driver's scan. A link drop, handled only while this window has focus, runs the
     * full driver teardown, redraws and shows a toast.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            FileLogger.error(LOG_TAG, "connection change in dashboard activity =" + intent.getAction());
            // Check if the intent action is for connection state change and the newState is DISCONNECTED
            if (Objects.equals(intent.getAction(), BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                // -1 is the default when the extra is missing, and it matches no adapter state, so
                // such a broadcast is ignored.
                final int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                FileLogger.error(LOG_TAG, "connection change=" + newState);
                if (newState == BluetoothAdapter.STATE_DISCONNECTED) {

                    if(BluetoothMonitor.isBluetoothAvailable()) {
                        MultiOneFieldAppApplication.setBleConnected(false);
                    }
                    refreshNfcState();
                    Toast.makeText(DashboardActivity.this, getString(R.string.external_reader_has_been_disconnected), Toast.LENGTH_LONG).show();
                }
            } else if (Objects.equals(intent.getAction(), BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (newState == BluetoothAdapter.STATE_OFF) {
                    BleDriver driver = MultiOneFieldAppApplication.getBleDriver();
                    if (driver != null) {
                        driver.stopScan();
                    }
                }

            } else if (Objects.equals(intent.getAction(), BluetoothDevice.ACTION_ACL_DISCONNECTED) && hasWindowFocus()) {
                BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", "");
                FileLogger.error(LOG_TAG, "disconnected device=" + connectedDevice.getAddress());
                releaseDriverAndReset();
                refreshNfcState();
                Toast.makeText(DashboardActivity.this, getString(R.string.external_reader_has_been_disconnected), Toast.LENGTH_LONG).show();
            }
        }

    };

    /**
     * When the application's driver exists but is not CONNECTED, it shows a connectivity toast;
     * the scan is stopped only when Bluetooth is unavailable, and the screen is then redrawn. With
     * no driver, or a connected one, it does nothing.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            BleDriver driver = MultiOneFieldAppApplication.getBleDriver();
            if (driver != null && driver.getConnectionState() != ConnectionState.CONNECTED) {
                if (BluetoothMonitor.isBluetoothAvailable()) {
                    Toast.makeText(context, getString(R.string.connectivity_not_detected), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, getString(R.string.connectivity_not_detected), Toast.LENGTH_LONG).show();
                    driver.stopScan();
                }
                refreshNfcState();
            }

        }

    };

}
