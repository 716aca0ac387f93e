/*
 * Screen fragment that shows the current SnoProfile's aoc values, records a GPS fix into it, and
 * sends the user on to device scanning. On creation it inflates the scroll panel and binds a
 * ConfigureDeviceViewModel. It then either finishes the activity when no profile exists, or fills
 * the view model and checks location permissions under request code 110. Once a fix arrives,
 * fetchLocation writes the coordinates into the current and backup profiles and broadcasts them
 * locally. The view model's next event drives onBluetoothToggle, which may first ask to enable
 * Bluetooth under code 105, before setupProfile copies the edited dim offset into the profile and
 * opens ScanDeviceActivity in write mode. With an external reader enabled, the reader's start
 * event is routed to the submit button while the fragment is resumed.
 */
package qrconfig;

import app.obdeto.ScanCallback2;

import logging.FileLogger;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.AnalyticsEventsKt;
import app.databinding.ScrollPanelBinding;
import app.screen.DeviceOperation;
import app.screen.LocationSettingsChecker;
import app.screen.ReaderMode;

import bluetooth.BluetoothMonitor;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.location.LocationHelper;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

import com.rensabex.mobility.permission.PermissionUtils;

import java.util.Map;

import reader.ReadController;

public class ConfigureQRFragment extends Fragment {

    protected ViewDataBinding dataBinding;
    private ScrollPanelBinding binding;
    private ConfigureDeviceViewModel viewModel;
    private boolean aocPending;
    private Dialog dialog;
    private boolean skipNextProfile = false;
    private LocationHelper activeLocationHelper;

    /**
     * Installed as the BLE driver's filter in onResume; only onStarted acts, clicking the submit
     * button on the UI thread because view clicks must run there.
     */
    ScanCallback2 buttonCallback = new ScanCallback2() {

        @Override
        public void onStarted() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FileLogger.error("ConfigureQRFragment", "Set configure button clicked...");
                    binding.submitButton.performClick();
                }
            });
        }

        @Override
        public void onResult(String data, String hex) {

        }

        @Override
        public void onMessage(String message) {

        }

    };


    /**
     * Code 105 is the Bluetooth-enable request from onBluetoothToggle, and only an accepted result
     * continues to setupProfile; code 110 re-runs the GPS check whatever resultCode is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            setupProfile();
        }

        if (requestCode == 110) {
            checkGpsEnabled();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; bindViewModel casts this binding to
        // ScrollPanelBinding, so the layout must produce that binding type.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.scroll_panel, container, false);
        View rootView = dataBinding.getRoot();
        dialog = new Dialog(getActivity(), R.style.TransparentProgressDialog);
        viewModel = new ConfigureDeviceViewModel(MultiOneFieldAppApplication.isExternalReaderEnabled());
        // Order matters: bindViewModel assigns binding, which setupViews then uses for the header
        // and subtitle views.
        bindViewModel(rootView);
        setupViews(rootView);
        SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
        // setupViews() already finishes the activity when there is no profile
        if (profile != null) {
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.configureDriverFromQr(String.valueOf(profile.getAocPercentage())));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates still running if the fragment is destroyed before a fix arrives.
        if (activeLocationHelper != null) {
            activeLocationHelper.stopLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the external BLE driver only under the same guard onResume uses to install the
        // filter.
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            MultiOneFieldAppApplication.getBleDriver().pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first grant result is checked, which is fine location in the request from
        // setupViews; a denial leaves the GPS check unrun.
        if (requestCode == 110) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkGpsEnabled();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.setEditable(true);
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            // Routes the reader's start event to buttonCallback and stops any running BLE scan
            // while this screen is in front.
            MultiOneFieldAppApplication.getBleDriver().setFilter(buttonCallback);
            releaseScanner();
        }
    }

    /**
     * Shared continuation once Bluetooth is ready: logs the click, then applies the edited values
     * to the current profile.
     */
    private void setupProfile() {
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickConfigureDriverButtonFromQrCodeScreen());
        loadProfileAsync();
    }

    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager)
                getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, LocationSettingsChecker asks the user to enable it and
        // fetchLocation runs only if it reports enabled; otherwise the fix is requested at once.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new LocationSettingsChecker(getActivity()).checkLocationEnabled(enabled -> {
                if (enabled) {
                    fetchLocation();
                }
            });
        } else {
            fetchLocation();
        }
    }

    public void onBackClicked() {
        goBackToDashboard();
    }

    private void goBackToDashboard() {
        FileLogger.debug("ConfigureQRFragment", "Click Back On QR Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnConfigureDriverFromQrCodeScreen());
        MultiOneFieldAppApplication.setExitPending(false);
        // Only without an external reader does back navigate; CLEAR_TOP brings an existing
        // DashboardActivity forward and removes the activities above it.
        if(!MultiOneFieldAppApplication.isExternalReaderEnabled()){
            Intent intent = new Intent(getActivity(), DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * skipNextProfile swallows exactly one call: it is reset here, and for that call no profile is
     * stored and no scan screen opens.
     */
    private void applyProfile(SnoProfile profile) {
        if (skipNextProfile) {
            skipNextProfile = false;
            return;
        }
        MultiOneFieldAppApplication.setSnoProfile(profile);
        openScanDevice();
    }

    /**
     * Returns silently without a current profile; otherwise the update runs on the UI thread
     * because it reads view-model fields.
     */
    private void loadProfileAsync() {
        SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
        if (profile == null) {
            return;
        }

        getActivity().runOnUiThread(() -> updateProfileFromAoc(profile));
    }

    private void setupViews(View rootView) {
        SnoProfile sno = MultiOneFieldAppApplication.getSnoProfile();
        // Notes show the QR-scanned profile's current aoc whenever one exists, independent of the
        // SnoProfile check below.
        if (MultiOneFieldAppApplication.getQrScanProfile() != null) {
            viewModel.notes.set(String.valueOf(MultiOneFieldAppApplication.getQrScanProfile().getAOC().getCurrent()));
        }
        // Without a profile nothing can be configured, so the host activity finishes and
        // onCreateView skips its analytics event.
        if (sno == null) {
            getActivity().finish();
            return;
        }
        // Both fields default to the aoc percentage and a tagged aoc overrides them below, e.g.
        // percentage 80 and aoc 50 leave label "50" and dimOffset 50.
        viewModel.dimOffset.set(sno.getAocPercentage());
        viewModel.label.set(String.valueOf(sno.getAocPercentage()));

        RelativeLayout pick_locationPanel = rootView.findViewById(R.id.detailsError);
        TextView requestGpsMessage = rootView.findViewById(R.id.detailsErrorMessage);
        requestGpsMessage.setMovementMethod(LinkMovementMethod.getInstance());
        requestGpsMessage.setLinkTextColor(Color.BLUE);
        // The location panel is shown whenever a profile exists.
        pick_locationPanel.setVisibility(View.VISIBLE);
        if (sno.getAoc() == -1) { //aoc not set in tag
            // The -1 value hides the details panel and keeps the percentage values set above.
            rootView.findViewById(R.id.detailsPanel).setVisibility(View.GONE);
        } else {
            viewModel.label.set(String.valueOf(sno.getAoc()));
            viewModel.dimOffset.set(sno.getAoc());
            binding.headerTitle.setVisibility(View.VISIBLE);
            binding.subtitle.setVisibility(View.VISIBLE);
        }

        // Location and storage are checked here, while the request also lists Bluetooth scan and
        // connect, under code 110, the code onRequestPermissionsResult handles.
        if (PermissionUtils.hasPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            checkGpsEnabled();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 110);
        }
        // Runs on every setup, after either permission branch.
        updateButtonBackground();
    }

    /**
     * A profile with aoc enabled clears aocPending; only a non-negative percentage is replaced by
     * the view model's dimOffset, so a negative one survives, before the profile goes through
     * applyProfile.
     */
    private void updateProfileFromAoc(SnoProfile sno) {
        String aocAsString = String.valueOf(sno.getAoc());
        String dimOffsetAsString = (String) viewModel.label.get();
        if (sno.isAocEnable()) aocPending = false;

        if (sno.getAocPercentage() >= 0) {
            sno.setAocPercentage(viewModel.dimOffset.get());
        }

        applyProfile(sno);
    }

    /**
     * Handles the view model's next event: with an external reader and Bluetooth off, the system
     * enable dialog is launched and setupProfile resumes from onActivityResult code 105; otherwise
     * setupProfile runs directly.
     */
    private void onBluetoothToggle(Boolean enabled) {
        if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
            if (BluetoothMonitor.isBluetoothAvailable()) {
                setupProfile();
            } else {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 105);
            }
            return;
        }

        setupProfile();
    }

    /**
     * Any time event from the view model clears aocPending, whatever Boolean it carries.
     */
    private void clearAocPending(Boolean aBoolean) {
        aocPending = false;
    }

    private void bindViewModel(View view) {
        binding = (ScrollPanelBinding) dataBinding;
        binding.setViewModel(viewModel);
        // Observers are tied to this fragment's lifecycle, so events arrive only while it is at
        // least started.
        viewModel.getNextEvent().observe(this, this::onBluetoothToggle);
        viewModel.getTimeEvent().observe(this, this::clearAocPending);
    }

    private void releaseScanner() {
        MultiOneFieldAppApplication.getBleDriver().stopScan();
    }

    /**
     * The analytics event is sent on every call regardless of outcome.
     */
    private void updateButtonBackground() {
        Map<Integer, Boolean> dirtyBitsMap = ReadController.getDirtyBitFlags();
        boolean allDirtyFlagsZero = ReadController.allFlagsClean(dirtyBitsMap);
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.allZeroDirtyBits());
        // The gradient is applied only when flags exist, not all are clean, key 114 is present and
        // false, and no aoc change is pending.
        if (dirtyBitsMap != null && (!allDirtyFlagsZero) && dirtyBitsMap.containsKey(114) && !dirtyBitsMap.get(114) && !aocPending) {
            binding.detailsPanel.setBackgroundResource(R.drawable.button_flat_gradient);
        }
    }

    private void fetchLocation() {
        final StringBuilder stringBuilder = new StringBuilder();
        LocationHelper mLocationHelper = new LocationHelper(getActivity());
        // Each call replaces activeLocationHelper, so onDestroy stops the most recent helper; only
        // onLocationReceived acts, and the other callbacks are ignored.
        activeLocationHelper = mLocationHelper;
        mLocationHelper.startLocating(new LocationHelper.SettingsErrorListener() {
            @Override
            public void onNoProviderEnabled() {

            }

            @Override
            public void onLocationReceived(Location location) {

                if (location != null) {
                    // Formats as "lat, lon", e.g. latitude 52.1 and longitude 5.3 give "52.1,
                    // 5.3"; the same text goes to both profiles.
                    stringBuilder.append(location.getLatitude()).append(", ").append(location.getLongitude());
                    try {
                        // Each profile is null-checked separately, and failures while setting GPS
                        // are logged rather than propagated.
                        if (MultiOneFieldAppApplication.getSnoProfile() != null) {
                            MultiOneFieldAppApplication.getSnoProfile().setGps(stringBuilder.toString());
                        }
                        if (MultiOneFieldAppApplication.getBackupSnoProfile() != null) {
                            MultiOneFieldAppApplication.getBackupSnoProfile().setGps(stringBuilder.toString());
                        }
                    } catch (Exception error) {
                        FileLogger.error("ConfigureQRFragment", error.getMessage());
                    }
                    FileLogger.error("ConfigureQRFragment", stringBuilder.toString());
                }
                // The broadcast is sent even for a null location, then with no coordinates
                // appended; it is skipped if the fragment is detached.
                Intent gpsLocation = new Intent("action_gps_location_change");
                gpsLocation.putExtra("extra_location", stringBuilder.toString());
                if (getActivity() != null) {
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(gpsLocation);
                }
                // A single fix is enough, so updates stop after the first callback.
                mLocationHelper.stopLocationUpdates();

            }

            @Override
            public void onLocationUnavailable() {

            }

            @Override
            public void onApiException(ApiException statusException) {

            }

            @Override
            public void onResolvableException(ResolvableApiException resolvableApiException) {

            }
        }, true);


    }

    private void openScanDevice() {
        // Marks the operation as PROGRAM_DEVICE before launching ScanDeviceActivity in NFC write
        // mode with BLE configuration off; this activity stays in the back stack.
        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.PROGRAM_DEVICE);
        Intent intent = new Intent(getActivity(), ScanDeviceActivity.class);
        intent.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_WRITE);
        intent.putExtra("configure device using ble", false);
        startActivity(intent);
        // Must follow startActivity for the custom transition to apply to that launch.
        getActivity().overridePendingTransition(R.anim.hold, R.anim.slide_in_left);
    }
}
