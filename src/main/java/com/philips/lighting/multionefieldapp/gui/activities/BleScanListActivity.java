/*
 * Scans for BLE dongles for a few seconds, lists them sorted by signal strength, and drives the
 * connect, bond and reconnect steps for the one the user picks, finishing once a connection is
 * reported. Before a scan, location permission and Bluetooth enablement are checked through
 * LiveData observers, system request screens and onActivityResult; startScan then collects
 * ScanListener results into a set, and a timer turns them into the adapter's list. Connection
 * progress arrives from three sides: BleListener callbacks, the bond-state broadcast receiver
 * registered between onStart and onStop, and a 20-second timeout runnable on a Handler. These
 * share mutable flags (reconnecting, bondAttempts, pairingRequested, timedOut, errorShown and two
 * static ones) that decide whether a failure leads to a retry, a dialog or just the stopped
 * header. The view model's scanCount and scanProgress visibility fields also serve as the screen's
 * state, read back through isScanIdle.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import app.ble.BleListener;
import app.ble.BleUtils;

import app.scan.ScanListener;
import app.scan.BleDongleScanner;
import app.scan.DongleInfo;

import logging.FileLogger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.fieldsdk.communication.ble.feig.FeigDongleController;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.BleDeviceData;
import com.philips.lighting.multionefieldapp.model.DeviceState;
import com.philips.lighting.multionefieldapp.model.EasyAirDevice;
import com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel;

import app.databinding.RecyclerPanelBinding;
import app.devices.ui.BleDeviceAdapter;

import app.analytics.AnalyticsEventsKt;
import app.pcc.PccInitializer;
import app.tls.AssetTlsConnectionFactory;
import app.screen.Dialogs;
import app.screen.LocationSettingsChecker;
import app.screen.PermissionHelper;
import app.screen.SnackbarUtils;
import app.screen.StatusHelper;
import bluetooth.BluetoothMonitor;
import network.NetworkMonitor;
import driver.DriverKeyManager;
import config.ActivityLayoutConfig;
import config.ThemeStyle;
import com.rensabex.mobility.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BleScanListActivity extends DataBindingToolbarActivity implements ScanListener, BleListener {

    // Follows bonding and pairing events of the selected dongle.
    BroadcastReceiver bondStateReceiver = new BroadcastReceiver() {
        // Holds the device from the last bond broadcast this receiver handled.
        BluetoothDevice bluetoothDevice;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

                bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Broadcasts for every device reach this receiver; only events for the address the
                // view model is working with are handled.
                if (bluetoothDevice == null || !bluetoothDevice.getAddress().equalsIgnoreCase(viewModel.getDeviceAddress())) {
                    return;
                }

                FileLogger.error(TAG, "bond state change device=" + bluetoothDevice);

                // Bonded: reconnecting is cleared so reconnectDevice is no longer blocked.
                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {

                    reconnecting = false;

                    FileLogger.error(TAG, "bonded " + viewModel.getController().getConnectionState());

                    // If a bond was forced from the bonding dialog, or the controller is not
                    // connected to this address, a reconnect runs unless a connect is already
                    // under way; otherwise the link is already up, and -1 is passed so
                    // onDeviceConnected takes its success path rather than the retry dialog kept
                    // for 0.
                    if (bondingInProgress || !viewModel.getController().isConnected(viewModel.getDeviceAddress())) {

                        if (!viewModel.isConnecting()) {

                            FileLogger.error(TAG, "reconnect " + viewModel.getController().getConnectionState());

                            reconnectDevice();
                        }
                    } else {

                        onDeviceConnected(-1);
                    }
                } else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDING) {

                    FileLogger.error(TAG, "bonding");

                    // Shows the bonding header and sets reconnecting, which makes reconnectDevice
                    // a no-op and stops onResume from overwriting the header until the bond
                    // finishes.
                    showBondingState();

                    reconnecting = true;
                } else {

                    // Bond removed or failed. bondAttempts counts createBond calls: starting from
                    // 0, the first two BOND_NONE events each retry (0 to 1, then 1 to 2) and the
                    // third, with 2 > 1, gives up; a pairing prompt seen earlier makes it give up
                    // at once.
                    FileLogger.error(TAG, "bond none " + bondAttempts);

                    if (bondAttempts > 1 || pairingRequested) {

                        showScanStopped();

                        // On giving up, no dialog appears if a pairing prompt was shown or the
                        // connect timeout already fired; otherwise an unsecure device is
                        // reconnected without bonding and any other device gets the failure
                        // dialog.
                        if (!pairingRequested && !timedOut) {

                            if (viewModel.getController().isUnsecureDevice(viewModel.getSelectedDevice().getAddress())) {

                                resetUnsecureConnection();

                            } else {

                                showConnectFailedDialog();
                            }
                        }

                        // Cancelling the pending timeout keeps onConnectTimeout from acting on an
                        // attempt that has already ended.
                        timeoutHandler.removeCallbacks(timeoutRunnable);

                        viewModel.setConnecting(false);

                    } else if (BleUtils.getBluetoothAdapter(BleScanListActivity.this).getRemoteDevice(viewModel.getDeviceAddress()).getBondState()
                            != BluetoothDevice.BOND_BONDED) {

                        // Bonding is retried only while the adapter still reports the device as
                        // unbonded.
                        bondAttempts = bondAttempts + 1;

                        BleUtils.getBluetoothAdapter(BleScanListActivity.this).getRemoteDevice(viewModel.getDeviceAddress()).createBond();
                    }
                }
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                // The variant is only logged; what matters is that a pairing prompt occurred,
                // which later stops automatic rebonding and the failure dialog in the BOND_NONE
                // branch.
                int type = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
                Log.e(TAG, "action=" + BluetoothDevice.ACTION_PAIRING_REQUEST);
                Log.e(TAG, "type=" + type);

                pairingRequested = true;
            }
        }
    };
    /**
     * Selects between the denied and the rationale wording of the location permission message.
     */
    private enum PermissionRequestType {
        RATIONALE,
        DENIED
    }
    private static final String TAG = "BleScanListActivity";
    /**
     * Request codes that let onActivityResult tell apart the results of the Bluetooth enable, app
     * settings, permission screen and device selection requests.
     */
    private static final int REQUEST_ENABLE_BT = 101;
    private static final int REQUEST_LOCATION_PERMISSIONS_SETTINGS = 3;
    private static final int REQUEST_ENABLE_BT_BLE_SCANNER = 102;
    private static final int REQUEST_REF_SCAN = 103;
    private static final int REQUEST_CHECK_PERMISSIONS = 100;
    /**
     * Milliseconds, as Handler.postDelayed expects: a connect or bond has 20 seconds to report
     * before onConnectTimeout runs.
     */
    private static final int CONNECT_BLE_TIMEOUT = 20000;

    /**
     * Counts reconnectDevice calls since the last reset; handleConnectionState retries on FAILED
     * only while it is 0 and sets it back to 0 when it gives up.
     */
    private int reconnectAttempts = 0;

    /**
     * True while the bond receiver reports BOND_BONDING; it blocks reconnectDevice and the header
     * refresh in onResume.
     */
    private boolean reconnecting = false;

    /**
     * Set when a connect failure dialog is cancelled or shown, so the next FAILED state skips its
     * timeout toast; handleConnectionState clears it again.
     */
    private boolean errorShown = false;

    /**
     * Set by a system pairing request broadcast and cleared at the start of each connect in
     * onSavedAddressChanged.
     */
    private boolean pairingRequested = false;

    /**
     * Static, so all instances of this activity share it: it keeps onStatusChanged from stacking a
     * second bonding-failed dialog while one is open.
     */
    private static boolean dialogShown;

    /**
     * Also static; set when the user confirms a bond from the dialog, so the bonded broadcast
     * reconnects even if the controller already reports a connection.
     */
    private static boolean bondingInProgress;

    /**
     * Number of createBond calls for the current attempt; onSavedAddressChanged and the bonding
     * dialog reset it.
     */
    private int bondAttempts;

    /**
     * Set once the connect timeout has fired and cleared when a new one is scheduled; it
     * suppresses the give-up dialogs in the bond receiver.
     */
    private boolean timedOut = false;
    /**
     * Read from the launching intent; when true, a successful connect returns that intent as
     * RESULT_OK.
     */
    private boolean fromScanScreen = false;

    private RecyclerPanelBinding binding2;
    private BleDeviceAdapter deviceAdapter;
    /**
     * True after onUserLeaveHint until a permission dialog is answered or a scan ends; while it is
     * set, onStart skips handleDeviceState.
     */
    private boolean permissionFlowActive = false;
    /**
     * True from startScan until the 3-second timer runs onScanFinished2; a scan request while it
     * is set does not restart the scanner.
     */
    private boolean scanning = false;
    /**
     * Set when location permissions are granted and cleared when a scan ends; updateDeviceListUi
     * reads it.
     */
    private boolean locationGranted = false;
    private NetworkMonitor menuHelper = null;
    private BleDongleScanner bleScanner = null;
    /**
     * Raw DongleInfo results of the current scan, kept in a LinkedHashSet so repeated reports
     * collapse and first-seen order holds until sorting; null before the first scan.
     */
    private Set scannedDevices;
    /**
     * BleDeviceData rows handed to the adapter, rebuilt from scannedDevices after each scan.
     */
    private List deviceList;
    private BleDeviceViewModel viewModel = null;
    /**
     * Created in onCreate; posts and cancels the single timeoutRunnable.
     */
    private Handler timeoutHandler;
    /**
     * Device chosen in the list, held until the Bluetooth enable request returns under
     * REQUEST_REF_SCAN.
     */
    private BleDeviceData pendingDevice;

    /**
     * Keeps whichever indicator is current: a visible scanCount (View.VISIBLE is 0) stays visible
     * with scanProgress hidden, and any other value leaves scanProgress visible with scanCount
     * gone, so isScanIdle answers the same before and after.
     */
    private void showNoDevicesState() {
        setTitle(getString(R.string.title_active_devices));
        viewModel.signalLevel.set(4);
        if (viewModel.scanCount.get() != 0) {
            viewModel.scanCount.set(View.GONE);
            viewModel.scanProgress.set(View.VISIBLE);
        } else {
            viewModel.scanProgress.set(View.INVISIBLE);
            viewModel.scanCount.set(View.VISIBLE);
        }
        viewModel.rssiValue.set(0);
        viewModel.deviceNameText.set(this.getString(R.string.title_no_active_devices));
        viewModel.statusText.set(this.getString(R.string.text_empty_list));
        viewModel.rssiText.set(this.getString(R.string.text_unavailable));
        viewModel.hintText.set(ContextCompat.getDrawable(this, R.drawable.ic_info));
    }

    /**
     * Fallback when bonding gives up on a device the controller calls unsecure: it cancels the
     * timeout and the connecting flag, then connects directly through connectDevice instead of the
     * pairDevice path that reconnectDevice uses.
     */
    private void resetUnsecureConnection() {
        FileLogger.error(TAG, "connecting unsecure BLE and resetting configuration...");

        showConnectionLoading();

        timeoutHandler.removeCallbacks(timeoutRunnable);

        viewModel.setConnecting(false);

        viewModel.connectDevice(viewModel.getSelectedDevice());
    }

    private String getPermissionMessage(PermissionRequestType type) {
        return getString(type == PermissionRequestType.DENIED
                ? R.string.permissions_message_denied
                : R.string.permissions_message_rationale);
    }

    /**
     * Opens this app's system settings page; the return arrives under
     * REQUEST_LOCATION_PERMISSIONS_SETTINGS, which rechecks both location permissions.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_LOCATION_PERMISSIONS_SETTINGS);
    }

    /**
     * Two-button dialog raised by onStatusChanged for a bonding failure; dialogShown stays true
     * until a bond is confirmed or the dialog is cancelled.
     */
    private void showPermissionDialog(String title, String message) {
        dialogShown = true;

        Dialogs.showTwoButtonDialog(BleScanListActivity.this, title, message,
                getString(R.string.button_reconnect), getString(R.string.button_cancel), new Dialogs.DialogCallback() {
                    @Override
                    public void onConfirm() {

                        // Confirming the first dialog only opens a second one with the timeout
                        // text; confirming that one reaches the branch below, because its title
                        // differs.
                        if (title.equalsIgnoreCase(getString(R.string.title_ble_bonding_failed))) {

                            showPermissionDialog(getString(R.string.title_timeout),
                                    getString(R.string.message_timeout));

                        } else if (!pairingRequested) {

                            // Forces a new bond: bondingInProgress makes the bonded broadcast
                            // reconnect, and bondAttempts restarts so the createBond below counts
                            // as attempt 1, which leaves one more automatic retry in the receiver.
                            bondingInProgress = true;

                            dialogShown = false;

                            bondAttempts = 0;

                            if (BleUtils.getBluetoothAdapter(BleScanListActivity.this).getRemoteDevice(viewModel.getDeviceAddress())
                                    .getBondState() != BluetoothDevice.BOND_BONDED) {

                                bondAttempts = bondAttempts + 1;

                                BleUtils.getBluetoothAdapter(BleScanListActivity.this).getRemoteDevice(viewModel.getDeviceAddress()).createBond();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel ends the attempt: it clears the timeout, disconnects and sets
                        // errorShown so a FAILED state that follows shows no second toast.
                        bondingInProgress = false;
                        dialogShown = false;
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                        }
                        viewModel.setConnecting(false);
                        errorShown = true;
                        viewModel.getController().disconnect();
                        showScanStopped();
                    }
                });
    }

    /**
     * Stopped header: progress indicator visible and count gone, which makes isScanIdle false.
     */
    private void showScanStopped() {
        FileLogger.error(TAG, "Scan stopped");
        viewModel.scanProgress.set(View.VISIBLE);
        viewModel.scanCount.set(View.GONE);
    }

    private void setupList() {
        setupRecyclerView();
    }

    /**
     * The location check only applies when BLE is supported; otherwise a snackbar explains and
     * false is returned, which sends onLocationPermissionChanged to the permission request.
     */
    private boolean checkLocationPermission() {
        if (BluetoothMonitor.isBleSupported(this)) {
            return PermissionUtils.hasGroupPermissions(this, (PermissionUtils.PermissionGroup.LOCATION_PERMISSIONS));
        }
        SnackbarUtils.showSnackbar(this, findViewById(R.id.root),
                getString(R.string.error_location_not_supported));
        return false;
    }

    /**
     * scanCount holds a View visibility constant and View.VISIBLE is 0, so this is true exactly
     * when scanCount was last set visible, as the scanning, bonding and connecting headers do.
     */
    private boolean isScanIdle() {
        return viewModel.scanCount.get() == 0;
    }

    // Runs when a connection attempt has not finished within CONNECT_BLE_TIMEOUT.
    private void onConnectTimeout() {
        timedOut = true;
        // Acts on the adapter's current bond state. While it is still BOND_BONDING, only the
        // connecting flag is cleared and the bond receiver decides the outcome. Bonded but still
        // connecting leads to one reconnect. Unbonded ends the attempt, with a toast when the
        // count indicator is showing.
        if (!isFinishing()) {
            FileLogger.error(TAG, "connect-timeout status=" + viewModel.getController().getConnectionState().name());
            if (BleUtils.getBluetoothAdapter(BleScanListActivity.this).getRemoteDevice(viewModel.getDeviceAddress()).getBondState()
                    != BluetoothDevice.BOND_BONDING) {
                if (BleUtils.getBluetoothAdapter(BleScanListActivity.this).getRemoteDevice(viewModel.getDeviceAddress()).getBondState()
                        == BluetoothDevice.BOND_BONDED) {
                    FileLogger.error(TAG, "connect-timeout reconnect=" + viewModel.getController().getConnectionState().name());
                    if (viewModel.isConnecting()) {
                        reconnectDevice();
                    }
                } else {
                    if (isScanIdle()) {
                        Toast.makeText(this, getString(R.string.ble_connection_timeout_message), Toast.LENGTH_LONG).show();
                    }

                    showScanStopped();
                }
            }
            // Cleared on every path that runs while the activity is not finishing, including the
            // still-bonding one.
            viewModel.setConnecting(false);
        }
    }

    /* Observers callbacks */

    private void onEnableBluetoothChanged(Boolean enabled) {
        Log.e("BleScanListActivity", "Click Enable Bluetooth ");
        // Null and false are both ignored; only a true event launches the system Bluetooth enable
        // request.
        if (enabled != null && enabled) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT_BLE_SCANNER);
        }
    }

    /**
     * Selection waits for the Bluetooth enable request: only RESULT_OK under REQUEST_REF_SCAN
     * passes pendingDevice to viewModel.selectDevice.
     */
    private void onDeviceSelected(BleDeviceData device) {
        pendingDevice = device;
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_REF_SCAN);
    }

    /**
     * Each true event starts a fresh attempt, resetting the pairing flag and the bond count, but
     * only when isScanIdle is false; every branch below then shows the connecting header and
     * schedules the 20-second timeout.
     */
    private void onSavedAddressChanged(String savedAddress, Boolean enabled) {
        if (enabled != null && enabled) {
            pairingRequested = false;
            bondAttempts = 0;

            if (!isScanIdle()) {
                viewModel.setConnecting(true);
                FileLogger.error(TAG, "scanViewModel.getAddress() = " + viewModel.getDeviceAddress() + " savedAddress = " + savedAddress);

                if (viewModel.getDeviceAddress().equalsIgnoreCase(savedAddress)) {

                    Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

                    FileLogger.error(TAG, "checking bonded bluetooth devices...");

                    boolean device_found = false;

                    for (BluetoothDevice device : pairedDevices) {

                        if (device.getAddress().equalsIgnoreCase(viewModel.getDeviceAddress())) {

                            FileLogger.error(TAG, "FEIG in bonded devices list...");

                            showConnectionLoading();

                            startConnectionTimeout();

                            device_found = true;

                            break;
                        }
                    }

                    // The selected dongle matches the saved address but the adapter no longer
                    // lists it as bonded, so the stored address is removed before connecting.
                    if (!device_found) {

                        FileLogger.error(TAG, "FEIG not found in bonded devices list...");

                        MultiOneFieldAppApplication.getPreferences().remove("Key_BLE_Address");

                        showConnectionLoading();
                        startConnectionTimeout();
                    }
                } else {
                    showConnectionLoading();
                    startConnectionTimeout();
                }
            }
        }
    }

    /**
     * A true scan event checks location permission first: with it, the Bluetooth check and scan
     * begin; without it, the permission screen opens under REQUEST_CHECK_PERMISSIONS.
     */
    private void onLocationPermissionChanged(Boolean enabled) {
        if (enabled != null && enabled) {
            if (checkLocationPermission()) {
                checkBluetoothAndScan();
            } else {
                requestLocationPermission();
            }
        }
    }

    /**
     * Runs on the UI thread after onDeviceConnected has stored the address and name.
     * getInitialized was just set to whether the controller is a FeigDongleController, so it
     * selects the analytics event. The activity finishes either way, and only when opened from the
     * scan screen does it return the launching intent, with its URI grant flags removed.
     */
    private void onConnectionSuccess() {
        Toast.makeText(BleScanListActivity.this, getString(R.string.ble_connected), Toast.LENGTH_LONG).show();
        if (BaseThemeApplication.getInitialized()) {
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.feigDongleConnected());
        } else {
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.tertiumDongleConnected());
        }
        viewModel.setConnecting(false);
        if(fromScanScreen) {
            Intent i = getIntent();
            i.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            setResult(RESULT_OK, i);
        }
        finish();
    }

    /**
     * Runs on the UI thread from onDataReceived: the state decision comes first, then the app-wide
     * connected flag is cleared if Bluetooth is available.
     */
    private void handleConnectionFailure(String s, String code) {
        handleConnectionState(s, code);
        if (BluetoothMonitor.isBluetoothAvailable()) {
            MultiOneFieldAppApplication.setBleConnected(false);
        }
        viewModel.setConnecting(false);
    }

    /**
     * Posted by startScan 3 seconds after scanning begins; scanning is cleared last, so
     * updateScannedDevices still sees it set and updates the count.
     */
    private void onScanFinished2() {
        stopScanning();
        locationGranted = false;
        permissionFlowActive = false;
        updateScannedDevices();
        scanning = false;
    }

    /**
     * An empty list shows a toast and the no-devices header; a null list falls to the results
     * header, and the adapter receives the list either way.
     */
    private void updateDeviceListUi() {
        if (!isDestroyed() && scanning && !locationGranted) {
            showScanStopped();
        }
        if (deviceList != null && deviceList.size() == 0) {
            Toast.makeText(BleScanListActivity.this, getString(R.string.error_no_devices_found), Toast.LENGTH_SHORT).show();
            showNoDevicesState();
        } else {
            showScanResults();
        }
        deviceAdapter.setDevices(deviceList);
    }

    private void resetScanView() {
        if (deviceList != null) {
            showScanStopped();
        } else {
            showScanStopped();
        }
    }

    /* Helper methods */
    private void initObservers() {

        // Sets the empty-list header, then attaches the three LiveData observers, each bound to
        // this activity's lifecycle.
        showNoDevicesState();
        observeLocationState();
        observeScanEvents();
        observeSavedAddress();
    }

    /**
     * Each event is cast to the LiveData type its handler takes: the Bluetooth event leads to the
     * enable request, and the error event carries the chosen device to onDeviceSelected.
     */
    private void observeScanEvents() {
        ((LiveData<Boolean>) viewModel.getBluetoothEvent()).observe(this, this::onEnableBluetoothChanged);
        ((LiveData<BleDeviceData>) viewModel.getErrorEvent()).observe(this, this::onDeviceSelected);
    }

    /**
     * The saved address is read once here, and the lambda compares every later connect event
     * against this captured value.
     */
    private void observeSavedAddress() {
        String savedAddress = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", "");
        ((LiveData<Boolean>) viewModel.getConnectedEvent()).observe(this, enabled -> onSavedAddressChanged(savedAddress, enabled));
    }

    private void observeLocationState() {
        ((LiveData<Boolean>) viewModel.getScanEvent()).observe(this, this::onLocationPermissionChanged);
    }

    private void onPermissionsDenied(List permission) {
        showPermissionDeniedRationale(permission);
    }

    /**
     * Receives the answer code from onStatusChanged, or -1 from the bond receiver. Code 0 offers
     * the retry dialog; any other value counts as success: the timeout is cancelled, the app is
     * marked connected, the controller type is recorded, and the address and name are saved for
     * later comparison.
     */
    private void onDeviceConnected(int answerCode) {
        if (!isFinishing()) {
            FileLogger.error(TAG, "onDeviceConnected - securityLevel = " + answerCode);
            if (answerCode == 0) {
                showDeviceConnectDialog();
            } else {
                if (timeoutHandler != null) { timeoutHandler.removeCallbacks(timeoutRunnable); }
                MultiOneFieldAppApplication.setBleConnected(true);
                BaseThemeApplication.setInitialized(viewModel.getController() instanceof FeigDongleController);
                MultiOneFieldAppApplication.getPreferences().putString("Key_BLE_Address", viewModel.getDeviceAddress());
                MultiOneFieldAppApplication.getPreferences().putString("Key_BLE_Name", viewModel.getDeviceName());
                showScanStopped();
                FileLogger.error(TAG, "Connection Success state=" + viewModel.getController().getConnectionState().name());
                runOnUiThread(BleScanListActivity.this::onConnectionSuccess);
            }
        }
    }

    /**
     * Ignored unless the granted list contains every location permission.
     */
    private void onLocationPermissionsGranted(List permission) {
        if (permission.containsAll(PermissionUtils.PermissionGroup.LOCATION_PERMISSIONS.getPermissions())) {
            locationGranted = true;
            checkBluetoothAndScan();
        }
    }

    /**
     * A no-op while bonding is reported. Otherwise it cancels the timeout and re-pairs the
     * selected device through viewModel.pairDevice; no new timeout is scheduled here.
     */
    private void reconnectDevice() {
        if (!reconnecting) {
            FileLogger.error(TAG, "reconnecting..." + reconnectAttempts);

            bondingInProgress = false;

            reconnectAttempts = reconnectAttempts + 1;

            showConnectionLoading();

            timeoutHandler.removeCallbacks(timeoutRunnable);

            viewModel.setConnecting(false);

            viewModel.pairDevice(viewModel.getSelectedDevice());
        }
    }

    private void requestLocationPermission() {
        PermissionHelper.requestLocationPermissions(this, REQUEST_CHECK_PERMISSIONS);
    }

    /**
     * messageTitle is {message, title}; the dialog appears only when both are filled, which needs
     * every location permission in the list, and confirming opens app settings.
     */
    private void showPermissionDeniedRationale(List permission) {
        String[] messageTitle = getPermissionMessages(permission, PermissionRequestType.DENIED);
        String message = messageTitle[0];
        String title = messageTitle[1];
        if (!message.isEmpty() && !title.isEmpty()) {
            Dialogs.showDefaultDialog(this, message, title, new Dialogs.DialogCallback() {
                @Override
                public void onConfirm() {
                    permissionFlowActive = false;
                    openAppSettings();
                }

                @Override
                public void onCancel() {
                    permissionFlowActive = false;
                }
            });
        }
    }

    /**
     * With Bluetooth off, only the cleared results remain. Otherwise fresh collections are made,
     * the scanner starts unless a scan is running, and a new Handler posts onScanFinished2 after
     * 3000 ms; a second call mid-scan replaces the collections and posts another stop without
     * restarting the scanner.
     */
    private void startScan() {
        clearScanResults();
        if (BluetoothMonitor.isBluetoothAvailable()) {
            scannedDevices = new LinkedHashSet();
            deviceList = new ArrayList<BleDeviceData>();
            if (!scanning) {
                bleScanner.startScan(null);
            }
            // Stop scanning after specific time interval

            Handler timerHandler = new Handler();
            timerHandler.postDelayed(BleScanListActivity.this::onScanFinished2, 3 * 1000);
            updateScanCount(scannedDevices.size());
            scanning = true;
        }
    }

    /**
     * Converts the sorted DongleInfo set into BleDeviceData rows appended to the list that
     * startScan emptied, then updates the view on the UI thread; an empty set leaves the list
     * empty, which yields the no-devices toast.
     */
    private void updateScannedDevices() {

        if (scannedDevices != null && !scannedDevices.isEmpty()) {
            if (scanning) {
                updateScanCount(scannedDevices.size());
            }

            // The field is replaced by the sorted collection that sortDevicesByRssi returns, and
            // that collection is what the loop iterates.
            scannedDevices = viewModel.sortDevicesByRssi(scannedDevices);

            for (Object object : scannedDevices) {
                DongleInfo info = (DongleInfo) object;
                BleDeviceData data = new BleDeviceData(info.getName(), info.getId(), info.getSignal(), info.isActive(), info.getScanInfo());
                deviceList.add(data);
            }
        }
        runOnUiThread(BleScanListActivity.this::updateDeviceListUi);
    }

    private void setupRecyclerView() {
        // The adapter is built around the view model; onResume calls notifyDataSetChanged on it,
        // so this has to run in onCreate first.
        this.deviceAdapter = new BleDeviceAdapter(this.viewModel);
        binding2.recyclerList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding2.recyclerList.setItemAnimator(new DefaultItemAnimator());
        binding2.recyclerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding2.recyclerList.setAdapter(this.deviceAdapter);
    }

    private void showConnectionLoading() {
        FileLogger.error(TAG, "showConnectionLoading...");
        viewModel.scanProgress.set(View.INVISIBLE);
        viewModel.scanCount.set(View.VISIBLE);
        viewModel.deviceAddressText.set(getString(R.string.ble_connecting));
    }

    private void showScanResults() {
        setTitle(getString(R.string.title_select_device));
        viewModel.signalLevel.set(0);
        viewModel.scanCount.set(View.GONE);
        viewModel.scanProgress.set(View.VISIBLE);
        viewModel.rssiValue.set(View.GONE);
        viewModel.rssiText.set(this.getString(R.string.text_unavailable));
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        FileLogger.debug(TAG, "onUserLeaveHint called.");
        // Marks that the user left this screen, so onStart on return skips handleDeviceState until
        // the flag is reset.
        permissionFlowActive = true;
    }

    private void showScanningState() {
        viewModel.scanProgress.set(View.INVISIBLE);
        viewModel.scanCount.set(View.VISIBLE);
        viewModel.deviceAddressText.set(getString(R.string.ble_scanning));
    }

    /**
     * DISCONNECTED is ignored. FAILED retries once through reconnectDevice while reconnectAttempts
     * is 0; on the next FAILED the counter resets, the stopped header shows, and a timeout toast
     * appears unless errorShown was set by a cancel, in which case the flag is consumed instead.
     * Any other state only shows the stopped header.
     */
    private void handleConnectionState(String s, String answerCode) {
        if (!s.equalsIgnoreCase("DISCONNECTED")) {
            if (s.equalsIgnoreCase("FAILED")) {
                FileLogger.error(TAG, "failed connect" + reconnectAttempts);
                if (!isFinishing()) {
                    if (reconnectAttempts <= 0) {
                        reconnectDevice();
                    } else {
                        reconnectAttempts = 0;
                        showScanStopped();
                        if (!errorShown) {
                            Toast.makeText(BleScanListActivity.this,
                                    getString(R.string.ble_connection_timeout_message), Toast.LENGTH_LONG).show();
                        } else {
                            errorShown = false;
                        }
                    }
                }
            } else {
                FileLogger.error(TAG, "failed connect else");
                if (!isFinishing()) {
                    showScanStopped();
                }
            }
        }
    }

    private void showBondingState() {
        viewModel.scanProgress.set(View.INVISIBLE);
        viewModel.scanCount.set(View.VISIBLE);
        viewModel.deviceAddressText.set(getString(R.string.ble_bonding));
    }

    @Override
    public void onScanFinished() {
        showScanStopped();
    }

    @Override
    public void onScanStarted() {
        FileLogger.error(TAG, "SCan is on progress");
        showScanningState();
    }

    @Override
    public void onDataReceived(String s, String code) {

        FileLogger.error(TAG, "Connection Error" + s + " code=" + code);

        // Code 37 opens the RF timeout error screen, and every other code goes to failure handling
        // on the UI thread; code must not be null, because equals is called on it.
        if (code.equals(String.valueOf(37))) {

            showRfTimeoutError();

        } else {
            if (!isFinishing()) {
                runOnUiThread(() -> handleConnectionFailure(s, code));
            }
        }
    }

    public void showRfTimeoutError() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Ble Parameter Setting", true);
        StatusHelper.launchErrorScreen(StatusHelper.ErrorType.SETTING_RF_TIMEOUT_DELAY_ERROR, bundle, BleScanListActivity.this);
    }

    @Override
    public void onStatusChanged(String s, int commandCode, int answerCode) {
        FileLogger.error(TAG, "onReceive - s = " + s + " commandCode = " + commandCode + " securityLevel = " + answerCode);
        // Command code 0x31 raises the bonding-failed dialog once, with dialogShown guarding
        // repeats, and skips the status check; otherwise only a "Connected" status, matched
        // case-insensitively, is acted on.
        if (commandCode == 0x31 && !dialogShown) {
            showPermissionDialog(getString(R.string.title_ble_bonding_failed), getString(R.string.message_ble_bonding_failed));
            return;
        }
        if (s.equalsIgnoreCase("Connected")) {
            onDeviceConnected(answerCode);
        }
    }

    @Override
    public void onDonglesFound(ArrayList<DongleInfo> arrayList) {
        // Results are dropped until startScan has created the set.
        if (scannedDevices != null) {
            scannedDevices.addAll(arrayList);
        }
    }

    @Override
    public void onScanError(int i) {
        FileLogger.error(TAG, "Connection Error 2" + i);
        showScanStopped();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onBackPressed() {
        // The title shows which header is up: select_device after showScanResults, active_devices
        // otherwise, and only the latter tracks an analytics event. Scanning stops before the
        // default back handling.
        if (getTitleText().equals(getString(R.string.title_select_device))) {
            Log.e(TAG, "Click Back On Select NFC Scanner");
        } else {
            FileLogger.debug(TAG, "Click Back On External NFC Scanner" + getIntent().getAction());
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnExternalNfcScanner());
        }
        stopScanning();
        super.onBackPressed();
    }

    @Override
    protected int getHomeIconRes() {
        MultiOneFieldAppApplication.getInstance();
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.recycler_panel);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.title_active_devices);
    }

    @Override
    protected void onNavigationClicked(View view) {
        // Same title check and analytics as onBackPressed; scanning is stopped as well.
        if (getTitleText().equals(getString(R.string.title_select_device))) {
            Log.e(TAG, "Click Back On Select NFC Scanner");
        } else {
            FileLogger.debug(TAG, "Click Back On External NFC Scanner" + getIntent().getAction());
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnExternalNfcScanner());
        }
        stopScanning();
    }

    @Override
    protected void onSecondaryClick(View mView) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code leads to its next step: the settings return rechecks fine and coarse
        // location, the permission screen's map is dispatched per state, a Bluetooth enable
        // resumes the scan, and the device-selection request selects pendingDevice.
        if (requestCode == REQUEST_LOCATION_PERMISSIONS_SETTINGS) {
            if (PermissionUtils.hasPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION})) {
                onLocationPermissionsGranted(PermissionUtils.PermissionGroup.LOCATION_PERMISSIONS.getPermissions());
            }
        } else if (requestCode == REQUEST_CHECK_PERMISSIONS) {
            // Result code 2 means the permissions were already granted; codes 3 and 4 are error
            // codes returned by the permission screen. Code 4 carries its own message in the extra.
            if (resultCode == RESULT_OK && data != null) {
                // PERMISSION_STATUS maps a PermissionState to the list of permissions in that
                // state; a missing or empty map is ignored.
                Map permissionStatus = (Map) data.getSerializableExtra("PERMISSION_STATUS");
                if (permissionStatus != null && permissionStatus.size() > 0) {
                    handlePermissionResults(permissionStatus);
                }
            } else if (resultCode == 3) {
                SnackbarUtils.showSnackbar(this, findViewById(R.id.root),
                        getString(R.string.system_error));
            } else if (resultCode == 2) {
                onLocationPermissionsGranted(PermissionUtils.PermissionGroup.LOCATION_PERMISSIONS.getPermissions());
            } else if (resultCode == 4 && data != null) {
                String errorMsg = data.getStringExtra("PERMISSION_ERROR_MESSAGE");
                if (errorMsg != null && !errorMsg.isEmpty()) {
                    SnackbarUtils.showSnackbar(this, findViewById(R.id.root), errorMsg);
                }
            }
        } else if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                checkBluetoothAndScan();
            }
        } else if (requestCode == REQUEST_REF_SCAN) {
            if (resultCode == RESULT_OK) {
                viewModel.selectDevice(pendingDevice);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        binding2 = (RecyclerPanelBinding) this.binding;

        try {
            // Each initializer is skipped when already initialized; a TlsSetupException is logged
            // and creation carries on.
            if (!PccInitializer.isInitialized()) {
                PccInitializer.init(MultiOneFieldAppApplication.getAppContext(),
                        "KEY");
            }

            if (!DriverKeyManager.isInitialized()) {
                DriverKeyManager.init(MultiOneFieldAppApplication.getAppContext(),
                        "KEY");
            }
        } catch (AssetTlsConnectionFactory.TlsSetupException e) {
            FileLogger.error(TAG, e.getMessage());
        }

        if (getIntent() != null) {
            fromScanScreen = getIntent().getBooleanExtra("is_from_scan_screen", false);
        }
        // Order matters: the view model must exist before the binding, the recycler adapter and
        // the observers use it.
        timeoutHandler = new Handler();
        menuHelper = new NetworkMonitor(this);
        bleScanner = new BleDongleScanner(this, this);
        viewModel = new BleDeviceViewModel(this);
        viewModel.initControllers();
        binding2.setViewModel(viewModel);
        setupList();
        initObservers();

        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // When the GPS provider is off, the location settings check is started; its result is not
        // used.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new LocationSettingsChecker(this).checkLocationEnabled(new LocationSettingsChecker.LocationCallback2() {
                @Override
                public void onResult(boolean isLocationEnabled) {
                    //do nothing
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FileLogger.debug(TAG, "onNewIntent called.");
        handleDeviceState(MultiOneFieldAppApplication.getCurrentDevice());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while bonding, so the bonding header stays; otherwise the header reflects
        // whether the last scan found anything.
        if (BluetoothMonitor.isBluetoothAvailable() && !reconnecting) {
            if (deviceList != null && deviceList.size() == 0) {
                showNoDevicesState();
            } else {
                showScanResults();
            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Bond and pairing broadcasts are received only between onStart and onStop; priority 999
        // ranks this receiver ahead of lower-priority receivers.
        IntentFilter bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bondFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        bondFilter.setPriority(999);
        registerReceiver(bondStateReceiver, bondFilter);

        // Skipped when the user left through onUserLeaveHint and no permission dialog or scan end
        // has reset the flag since.
        if (!permissionFlowActive) {
            handleDeviceState(MultiOneFieldAppApplication.getCurrentDevice());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(bondStateReceiver);
    }

    private void updateScanCount(int num) {
        if (scannedDevices != null) {
            String count = String.valueOf(num);
            updateScanCountLabel(count, false);
        }
    }

    private void updateScanCountLabel(String devices, boolean isActive) {
    }

    private void updateUiOnDeviceState() {
        runOnUiThread(BleScanListActivity.this::resetScanView);
    }

    /**
     * A null current device is ignored; CONNECTION_FAILED marks the device with the
     * connection_failed message before the view is reset on the UI thread.
     */
    private void handleDeviceState(EasyAirDevice device) {
        if (device == null) return;
        FileLogger.debug(TAG, "Device state :: " + device.getDeviceState().name());
        if (device.getDeviceState() == DeviceState.CONNECTION_FAILED) {
            device.setErrorMessage(getString(R.string.connection_failed));
            device.setDeviceInfo(true);
        }
        updateUiOnDeviceState();
    }

    /**
     * Dispatches each state's list: GRANTED may start a scan, DENIED offers app settings, and any
     * other state shows the rationale with a re-request.
     */
    private void handlePermissionResults(Map permissionStatus) {
        Set<Map.Entry> set = permissionStatus.entrySet();
        for (Map.Entry entry : set) {
            if (entry.getKey() == PermissionUtils.PermissionState.GRANTED) {
                onLocationPermissionsGranted((List) entry.getValue());
            } else if (entry.getKey() == PermissionUtils.PermissionState.DENIED) {
                onPermissionsDenied((List) entry.getValue());
            } else {
                onPermissionsRationale((List) entry.getValue());
            }
        }
    }

    /**
     * Returns {message, title}; both stay empty unless the list holds every location permission.
     */
    private String[] getPermissionMessages(List permissions, PermissionRequestType requestType) {
        String message = "";
        String messageTitle = "";
        if (permissions.containsAll(PermissionUtils.PermissionGroup.LOCATION_PERMISSIONS.getPermissions())) {
            message = getPermissionMessage(requestType);
            messageTitle = getString(R.string.message_title_location_permission);
        } else if (permissions.containsAll(PermissionUtils.PermissionGroup.LOCATION_PERMISSIONS.getPermissions())) {
            message = getPermissionMessage(requestType);
            messageTitle = getString(R.string.location_dialog_title);
        }

        return new String[]{message, messageTitle};
    }

    /**
     * The adapter and the empty header are reset only when the list had entries to clear.
     */
    private void clearScanResults() {
        if (scannedDevices != null) {
            scannedDevices.clear();
        }
        if (deviceList != null && !deviceList.isEmpty()) {
            deviceList.clear();
            deviceAdapter.setDevices(deviceList);
            showNoDevicesState();
        }
    }

    private void onPermissionsRationale(List permission) {
        showPermissionRationale(permission);
    }

    /**
     * Confirming re-requests location permissions under REQUEST_CHECK_PERMISSIONS, whose result
     * returns to onActivityResult.
     */
    private void showPermissionRationale(List permission) {
        String[] messageTitle = getPermissionMessages(permission, PermissionRequestType.RATIONALE);
        String message = messageTitle[0];
        String title = messageTitle[1];
        if (!message.isEmpty() && !title.isEmpty()) {
            Dialogs.showDefaultDialog(this, message, title, new Dialogs.DialogCallback() {
                @Override
                public void onConfirm() {
                    permissionFlowActive = false;
                    PermissionHelper.requestLocationPermissions(BleScanListActivity.this, REQUEST_CHECK_PERMISSIONS);
                }

                @Override
                public void onCancel() {
                    permissionFlowActive = false;
                }
            });
        }
    }

    /**
     * With Bluetooth off, the system enable request starts, and its RESULT_OK under
     * REQUEST_ENABLE_BT calls this again; the scanning header is set only when isScanIdle is
     * false.
     */
    private void checkBluetoothAndScan() {
        if (BluetoothMonitor.isBluetoothAvailable()) {
            if (isDestroyed()) return;
            if (!isScanIdle()) showScanningState();
            startScan();
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    private void stopScanning() {
        FileLogger.debug(TAG, "Stop scanning..");
        // Only stops a scanner that reports it is scanning; bleScanner stays null until onCreate.
        if (bleScanner != null && bleScanner.isScanning()) {
            bleScanner.stopScan();
        }
    }

    /**
     * Offered when onDeviceConnected gets answer code 0. Retry asks the controller to retry;
     * cancel ends the attempt like the bonding dialog's cancel and sets errorShown, so the next
     * FAILED shows no toast.
     */
    private void showDeviceConnectDialog() {
        Dialogs.showTwoButtonDialog(BleScanListActivity.this, getString(R.string.text_connection_failure_title), getString(R.string.text_connection_failure_message, viewModel.getDeviceName()),
                getString(R.string.ble_connect_response_retry), getString(R.string.button_cancel), new Dialogs.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        viewModel.getController().retryConnection();
                    }

                    @Override
                    public void onCancel() {
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                        }
                        viewModel.setConnecting(false);
                        errorShown = true;
                        viewModel.getController().disconnect();
                        showScanStopped();
                    }
                });
    }

    /**
     * Clears timedOut and schedules the shared timeoutRunnable; onDeviceConnected, the dialogs and
     * the reconnect paths cancel it through the same instance.
     */
    private void startConnectionTimeout() {
        FileLogger.error(TAG, "timeOutBLEConnection... timeOutHandler = " + timeoutHandler);

        if (timeoutHandler != null) {

            timedOut = false;

            timeoutHandler.postDelayed(timeoutRunnable, CONNECT_BLE_TIMEOUT);
        }
    }

    /**
     * Shows an information dialog and ends the attempt without waiting for it to be dismissed: the
     * timeout is cancelled, the controller disconnected and errorShown set.
     */
    private void showConnectFailedDialog() {
        Dialogs.showMessageDialog(BleScanListActivity.this, getString(R.string.text_connection_failure_title),
                getString(R.string.text_connection_failure_message_cancel, viewModel.getDeviceName()));

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        viewModel.setConnecting(false);

        errorShown = true;

        viewModel.getController().disconnect();

        showScanStopped();
    }

    /**
     * A single shared instance, so removeCallbacks, which matches by identity, can cancel what
     * postDelayed scheduled.
     */
    private Runnable timeoutRunnable = () -> onConnectTimeout();
}
