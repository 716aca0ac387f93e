/*
 * Runs the driver configuration screen: it inflates a data-bound layout, wires view-model events
 * and editor listeners, and fills the ALO, AOC, multi-channel AOC, DALI power supply and
 * DynaDimmer rows from the profile held by the application class. While the user edits, text
 * watchers and updateButtonState keep the save button enabled only for in-range entries, and
 * highlightInvalidFields marks rows using the reader's dirty-bit flags. When the view model's next
 * event fires, control runs through onBluetoothRequested, sendDriverConfiguration,
 * applyConfigurationOnUi and persistValues, which clamp the view-model values, write them into the
 * profile, and then publish it over BLE or store it and open the programming screen. The
 * aloBlocked, aocBlocked and dynaBlocked flags are shared state between populateFields, the event
 * handlers and the highlighting. Once location permission and settings allow, a single GPS fix is
 * written into the profile and broadcast locally.
 */
package qrconfig;

import app.obdeto.ScanCallback2;

import logging.FileLogger;

import android.Manifest;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.AboutDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DimmingScheduleActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.location.LocationHelper;
import com.philips.lighting.multionefieldapp.model.AOCMultiChannelData;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;
import com.rensabex.mobility.permission.PermissionUtils;

import app.analytics.AnalyticsEventsKt;
import app.databinding.ScreenLayoutBinding;
import app.devices.ui.ChannelAdapter;
import app.devices.ui.ChannelEditAdapter;
import app.screen.DeviceOperation;
import app.screen.Dialogs;
import app.screen.LocationSettingsChecker;
import app.screen.ReaderMode;

import bluetooth.BluetoothMonitor;

import codec.SoundPlayer;

import driver.DriverKeyManager;

import session.AppSession;

import reader.ReadController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the configure screen; bindViewModel must run before populateFields, because
 * populateFields reads configBinding and the view model that bindViewModel sets up.
 */
public class ConfigureFragment extends Fragment {

    /**
     * Set in onCreateView; bindViewModel casts it to ScreenLayoutBinding, so the inflated layout
     * must produce that binding type.
     */
    protected ViewDataBinding dataBinding;
    private ScreenLayoutBinding configBinding;
    /**
     * Created in onCreateView; showDialog does nothing while it is still null or already showing.
     */
    private Dialog progressDialog;
    private Dialog secondaryDialog;
    /**
     * While true, sendProfile returns without loading; handleBackClick resets it to false.
     */
    private boolean navigatingAway = false;
    /**
     * One-shot guard: saveAndNavigate clears it and returns without saving the first time it is
     * seen as true.
     */
    private boolean skipSave = false;
    private ConfigureDeviceViewModel viewModel;
    private boolean newProfile;
    private boolean editProfile;
    /**
     * Read from the launching intent; true sends the profile through the view model in
     * onCreateView and publishes on save, false fills the fields locally and programs the driver
     * through the scan screen.
     */
    private boolean configureUsingBle;
    /**
     * Set by populateFields when the stored ALO is out of range; cleared by the ALO done and dim
     * handlers. While true, the ALO row shows as blocked and save stays disabled.
     */
    private boolean aloBlocked;
    /**
     * Cleared by AOC entry and the time event; while true, highlightInvalidFields leaves the AOC
     * row without the gradient.
     */
    private boolean aocBlocked;
    /**
     * Cleared by the brightness event; gates the DALI row highlight in highlightInvalidFields.
     */
    private boolean dynaBlocked;
    /**
     * Looked up and shown in bindViewModel only when the profile's OWP flags call for it, so it
     * stays null otherwise.
     */
    LinearLayout owpAloLayout;
    LinearLayout owpDynaLayout;
    LinearLayout owpDalliLayout;
    /**
     * Looked up whenever a profile exists, so populateFields can show it for single or
     * multi-channel AOC.
     */
    LinearLayout owpAocLayout;
    /**
     * Set in populateFields; persistValues reads its checked state into the profile's DALI power
     * supply value.
     */
    private CheckBox daliCheckBox;
    /**
     * Stays null until populateFields runs (not on the BLE path), which is why onActivityResult
     * checks it before writing the schedule status.
     */
    private TextView dynaDimmerLabel;
    /**
     * setupRecyclerView creates only one of these two adapters, chosen by the AOC whitelist flag;
     * the other stays null.
     */
    private ChannelAdapter singleAdapter;
    private ChannelEditAdapter multiAdapter;
    /**
     * Latest helper started by fetchGpsLocation, kept so onDestroy can stop its updates.
     */
    private LocationHelper activeLocationHelper;

    /**
     * Installed as the BLE driver filter in onResume; when the driver reports a start, the save
     * button is clicked for the user.
     */
    ScanCallback2 configureListener = new ScanCallback2() {
        @Override
        public void onStarted() {
            // performClick touches views, so it is posted to the UI thread rather than run on the
            // callback's thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FileLogger.error(TAG,"Set configure button clicked...");
                    configBinding.saveButton.performClick();
                }
            });
        }

        @Override
        public void onResult(String result, String error) {

        }

        @Override
        public void onMessage(String message) {

        }
    };

    /**
     * Handles the view model's done event: puts the cursor at the end of searchEditText, focuses
     * it and forces the soft keyboard open.
     */
    private void focusAloInput(Boolean aBoolean) {
        EditText aloText = configBinding.searchEditText;
        aloText.setSelection(aloText.getText().length());
        aloText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Opens the about-device screen, passing the BLE flag and marking that it was launched from
     * the read screen.
     */
    private void onAboutDeviceRequested(Boolean aBoolean) {
        Intent aboutIntent = new Intent(getActivity(), AboutDeviceActivity.class);
        aboutIntent.putExtra("configure device using ble", configureUsingBle);
        aboutIntent.putExtra("Called from read screen", true);
        startActivity(aboutIntent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /** Reads a number field's digits; digits beyond int range count as the largest int. */
    private static int parseLevel(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            // Example: "99999999999" overflows int and becomes 2147483647, which then falls above
            // every maximum and is clamped or shown as invalid.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * IME Done handler for nameEditText: clamps the entry to [min, 100], where brightness holds
     * the seek-bar position (value minus min) and brightnessText the shown value. Example with min
     * 30: "50" gives brightness 20; "10" gives brightness 0 and text "30"; "150" gives brightness
     * 70 and text "100". Returning false lets the editor still run its default action.
     */
    private boolean onAloInputDone(SnoProfile profile, AppSession appSession, TextView profileText, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String newValue = profileText.getText().toString();
            int min = viewModel.getMinimumValue(profile, appSession);

            if (!newValue.isEmpty()) {
                // A non-empty entry lifts the ALO block; updateButtonState then redraws the row
                // and re-evaluates the save button.
                aloBlocked = false;
                updateButtonState();
                // The field holds only digits here (a number field); digits beyond int range
                // count as the largest int and clamp to the maximum.
                int numValue = parseLevel(newValue);

                if (numValue > 100 || numValue < min) {
                    if (numValue < min) {
                        viewModel.brightness.set(0);
                        viewModel.brightnessText.set(String.valueOf(min));
                    } else {
                        viewModel.brightness.set(100 - min);
                        viewModel.brightnessText.set(String.valueOf(100));
                    }
                } else {
                    // In range, the typed text is kept as shown and only the seek-bar position
                    // moves.
                    viewModel.brightness.set(numValue - min);
                }
            } else {
                // An empty entry snaps back to the minimum, both on the seek bar and in the text.
                viewModel.brightness.set(0);
                viewModel.brightnessText.set(String.valueOf(min));
            }
        }
        return false;
    }

    /**
     * IME Done handler for searchEditText: clamps to the session's AOC limits. Unlike ALO,
     * dimOffset holds the actual value, because the AOC seek bar is given a real minimum. Example
     * with limits 100..700: "800" becomes 700, "50" becomes 100. It does not call
     * updateButtonState.
     */
    private boolean onAocInputDone(AppSession appSession, TextView aocInput, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String newValue = aocInput.getText().toString();
            int min = appSession.getLimits().getAocMin();
            int max = appSession.getLimits().getAocMax();

            if (!newValue.isEmpty()) {
                aocBlocked = false;
                int numValue = parseLevel(newValue);

                if (numValue > max || numValue < min ) {
                    if (numValue < min) {
                        viewModel.dimOffset.set(min);
                        viewModel.label.set(String.valueOf(min));
                    } else {
                        viewModel.dimOffset.set(max);
                        viewModel.label.set(String.valueOf(max));
                    }
                } else {
                    viewModel.dimOffset.set(numValue);
                    viewModel.label.set(String.valueOf(numValue));
                }
            } else {
                viewModel.dimOffset.set(min);
                viewModel.label.set(String.valueOf(min));
            }
        }
        return false;
    }

    /**
     * Handles the next event: with the external reader, Bluetooth must be on first. Otherwise the
     * system enable dialog is shown with request code 105, and onActivityResult continues the send
     * on RESULT_OK.
     */
    private void onBluetoothRequested(Boolean aBoolean) {
        if (MultiOneFieldAppApplication.isExternalReaderEnabled()) {
            if (BluetoothMonitor.isBluetoothAvailable()) {
                sendDriverConfiguration();
            } else {
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 105);
            }
        } else {
            sendDriverConfiguration();
        }
    }

    /**
     * Handles the dim event (fired by the ALO text watcher on valid input): clears the ALO block
     * and refreshes the row and save button.
     */
    private void onAloChanged(Boolean aBoolean) {
        aloBlocked = false;
        updateButtonState();
    }

    private void onAocUnblocked(Boolean aBoolean) {
        aocBlocked= false;
    }

    /**
     * Called from onResume right after the filter is installed.
     */
    private void onDisconnectRequested() {
        MultiOneFieldAppApplication.getBleDriver().disconnect();
    }

    /**
     * On the BLE path, closes the hosting activity when no driver key session is active.
     */
    private void finishIfSessionEnded() {
        if (!DriverKeyManager.hasActiveSession()) {
            getActivity().finish();
        }
    }

    /**
     * Shows the loading dialog, then hands the profile to the view model; does nothing while
     * navigatingAway is set.
     */
    private void sendProfile(SnoProfile profile) {
        if (navigatingAway) return;
        showDialog(getString(R.string.loading_driver_settings));
        viewModel.setProfile(profile);
    }

    /**
     * Whitelisted drivers get a ChannelEditAdapter whose listener validates each entered channel
     * value and toggles the save button; others get a ChannelAdapter without a listener.
     */
    private void setupRecyclerView() {
        if (MultiOneFieldAppApplication.getIsAOCWhitelisted()) {
            multiAdapter = new ChannelEditAdapter(viewModel, this, configBinding.itemList, new ChannelEditAdapter.ChannelEditListener() {
                @Override
                public void onValueEntered(EditText value, int min, int max) {
                    // Valid means non-empty and within the channel's [min, max]; parseLevel turns
                    // overlong digits into a value above max, so they count as invalid.
                    if (value.getText().length() > 0 && parseLevel(value.getText().toString()) >= min && parseLevel(value.getText().toString()) <= max ) {
                        value.setBackgroundResource(R.drawable.ui4_input_valid);
                        configBinding.saveButton.setEnabled(true);
                        configBinding.saveButton.setAlpha(1f);
                    } else {
                        value.setBackgroundResource(R.drawable.ui4_input_invalid);
                        configBinding.saveButton.setEnabled(false);
                        configBinding.saveButton.setAlpha(.5f);
                    }
                }
            });
            configBinding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
            configBinding.itemList.setItemAnimator(new DefaultItemAnimator());
            configBinding.itemList.setAdapter(multiAdapter);
        } else {
            singleAdapter = new ChannelAdapter(viewModel);
            configBinding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
            configBinding.itemList.setItemAnimator(new DefaultItemAnimator());
            configBinding.itemList.setAdapter(singleAdapter);
        }
    }
    /**
     * Binds the view model and routes its events to handlers as written: back opens the DynaDimmer
     * schedule, finish focuses nameEditText, done focuses searchEditText and base opens
     * about-device. Then it shows OWP rows from the profile's flags and installs the IME Done
     * listeners.
     */
    private void bindViewModel(View configureView) {
        configBinding = (ScreenLayoutBinding) dataBinding;
        configBinding.setViewModel(viewModel);

        // The fragment is the lifecycle owner, so observers stop receiving events once the
        // fragment is destroyed.
        viewModel.getBackEvent().observe(this, this::openDynaDimmerSchedule);
        viewModel.getFinishEvent().observe(this, this::onShowKeyboardRequested);
        viewModel.getDoneEvent().observe(this, this::focusAloInput);
        viewModel.getBaseEvent().observe(this, this::onAboutDeviceRequested);

        // The profile may be null here; the OWP section is then skipped, but the editor listeners
        // are still installed with the null profile captured.
        SnoProfile snoProfile = MultiOneFieldAppApplication.getSnoProfile();
        AppSession appSession = MultiOneFieldAppApplication.getAppSession();
        if (snoProfile != null) {
            // An ALO percentage of -1 is treated as no ALO, so the assigned title is hidden;
            // updateSaveButton and populateFields use the same convention.
            if (snoProfile.getAloPercentage() == -1) {
                configureView.findViewById(R.id.assigned_title).setVisibility(View.GONE);
            }

            boolean isOWP = snoProfile.getOwp();
            boolean owpforALO = snoProfile.getOwpForAlo();
            boolean owpforDynaDim = snoProfile.getOwpForDynaDim();
            boolean owpforDalliPS = snoProfile.getOwpForDalliPS();
            snoProfile.getOwpForAoc();

            owpAocLayout = (LinearLayout) configureView.findViewById(R.id.owp_aoc_layout);
            // A global OWP flag shows the ALO row, and the Dyna row when DynaDimmer is enabled.
            // Otherwise each feature flag decides separately, and only this branch can show the
            // DALI row.
            if (isOWP) {

                owpAloLayout = (LinearLayout) configureView.findViewById(R.id.owp_alo_layout);
                owpAloLayout.setVisibility(View.VISIBLE);

                if (snoProfile.getDynadimProfile() != null && snoProfile.getDynadimProfile().isDynaDimmerEnabled()) {
                    owpDynaLayout = (LinearLayout) configureView.findViewById(R.id.owp_dyna_layout);
                    owpDynaLayout.setVisibility(View.VISIBLE);
                }

            } else {
                if (owpforALO) {
                    owpAloLayout = (LinearLayout) configureView.findViewById(R.id.owp_alo_layout);
                    owpAloLayout.setVisibility(View.VISIBLE);
                }

                if (owpforDynaDim && snoProfile.getDynadimProfile() != null && snoProfile.getDynadimProfile().isDynaDimmerEnabled()) {
                    owpDynaLayout = (LinearLayout) configureView.findViewById(R.id.owp_dyna_layout);
                    owpDynaLayout.setVisibility(View.VISIBLE);
                }

                if (owpforDalliPS) {
                    owpDalliLayout = (LinearLayout) configureView.findViewById(R.id.owp_dali_layout);
                    owpDalliLayout.setVisibility(View.VISIBLE);
                }
            }

            FileLogger.debug(TAG,"OWP enabled or not " + isOWP);
            FileLogger.debug(TAG,"ALO enabled or not " + owpforALO);
            FileLogger.debug(TAG,"Dyn-Dim enabled or not " + owpforDynaDim);
            FileLogger.debug(TAG,"DalliPS enabled or not" + owpforDalliPS);

        }

        // The profile and session are captured once here, so later Done actions clamp against the
        // limits as they were at bind time.
        configBinding.nameEditText.setOnEditorActionListener((v, actionId, event) -> {
            return onAloInputDone(snoProfile, appSession, v, actionId, event);
        });

        configBinding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            return onAocInputDone(appSession, v, actionId, event);
        });

        // The next event starts the whole save path through onBluetoothRequested.
        viewModel.getNextEvent().observe(this, this::onBluetoothRequested);
        viewModel.getDimEvent().observe(this, this::onAloChanged);
        viewModel.getTimeEvent().observe(this, aBoolean -> onAocUnblocked(aBoolean));
        // Observed with an empty handler, so redraw events have no effect on this screen.
        viewModel.getRedrawEvent().observe(this, aBoolean -> {});
        viewModel.getBrightnessEvent().observe(this, this::onDynaUnblocked);

        // Puts the cursor after the existing text so typing appends.
        configBinding.nameEditText.setSelection(configBinding.nameEditText.getText().length());

    }
    /**
     * Null before onCreateView creates the dialog; an already showing dialog is left as is, with
     * its text unchanged.
     */
    private void showDialog(String loadingStatus) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            Dialogs.showLoadingDialog(getActivity(), progressDialog, loadingStatus);
        }
    }

    /**
     * Disables save only when no feature is configurable: ALO absent or off, AOC absent or off,
     * multi-channel AOC off, no DALI option (null) and no enabled DynaDimmer. It never re-enables
     * the button.
     */
    private void updateSaveButton(SnoProfile snoprofile) {
        if (((snoprofile.getAloPercentage() == -1) || !snoprofile.isAloEnabled())
                && (snoprofile.getAocPercentage() == -1 || !snoprofile.isAocEnable())
                && !snoprofile.isAocmcEnabled()
                && snoprofile.daliPowerSupplyCheckbox() == null
                && (snoprofile.getDynadimProfile() == null || !snoprofile.getDynadimProfile().isDynaDimmerEnabled())) {
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.noConfigurableFeaturesDisableConfigureButton());
            configBinding.saveButton.setEnabled(false);
            configBinding.saveButton.setAlpha(.5f);
        }
    }

    /**
     * Reads the reader's dirty-bit flags; nothing is drawn when the map is null or every flag is
     * clean. For each flag present whose value is false, the matching row gets the gradient
     * background unless that row is blocked. The analytics event is sent on every call, before
     * these checks.
     */
    private void highlightInvalidFields(boolean dynaError) {
        // Determine which fields have dirty bit value false
        Map<Integer, Boolean> flagMap = ReadController.getDirtyBitFlags();
        boolean allFlagsClean = ReadController.allFlagsClean(flagMap);

        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.allZeroDirtyBits());

        if (flagMap != null && !allFlagsClean) {

            if (flagMap.containsKey(0x49)) {
                boolean aloDirty = flagMap.get(0x49);

                if (!aloDirty && !aloBlocked) {
                    configBinding.contentLayout.setBackgroundResource(R.drawable.button_flat_gradient);
                }
            }

            // dynaError stands in for a Dyna block here: it is true when DynaDimmer is on but has
            // no steps.
            if (flagMap.containsKey(0x0D)) {
                boolean dynaDirty = flagMap.get(0x0D);

                if (!dynaDirty && !dynaError) {
                    configBinding.modeLayout.setBackgroundResource(R.drawable.button_flat_gradient);
                }
            }

            if (flagMap.containsKey(0x23)) {
                boolean dalliDirty = flagMap.get(0x23);

                if (!dalliDirty && !dynaBlocked) {
                    configBinding.switchLayout.setBackgroundResource(R.drawable.button_flat_gradient);
                }
            }

            // The AOC row uses the first key when present and falls back to the second only when
            // the first is absent.
            if (flagMap.containsKey(0x72) || flagMap.containsKey(0xC103)) {
                boolean aocDirty = false;
                if (flagMap.containsKey(0x72)) {
                    aocDirty = flagMap.get(0x72);
                } else {
                    aocDirty = flagMap.get(0xC103);
                }

                if (!aocDirty && !aocBlocked) {
                    configBinding.timerLayout.setBackgroundResource(R.drawable.button_flat_gradient);
                }
            }
        }

    }

    private static final String TAG = "ConfigureFragment";
    /**
     * Starts a one-shot fix: every callback stops updates, so at most one location is handled per
     * helper. A fix is formatted as "latitude, longitude" (for example 52.1 and 5.2 give "52.1,
     * 5.2") and written into both the current and backup profiles.
     */
    private void fetchGpsLocation() {
        StringBuilder locationText = new StringBuilder();

        LocationHelper locationHelper = new LocationHelper(getActivity());
        activeLocationHelper = locationHelper;
        locationHelper.startLocating(new LocationHelper.SettingsErrorListener() {
            @Override
            public void onNoProviderEnabled() {
                locationHelper.stopLocationUpdates();

            }

            @Override
            public void onLocationReceived(Location location) {
                if (location != null) {
                    locationText.append(location.getLatitude())
                            .append(", ")
                            .append(location.getLongitude());

                    // A failure while storing is logged, and the broadcast below still goes out.
                    try {
                        if (MultiOneFieldAppApplication.getSnoProfile() != null) {
                            MultiOneFieldAppApplication.getSnoProfile().setGps(locationText.toString());
                        }
                        if (MultiOneFieldAppApplication.getBackupSnoProfile() != null) {
                            MultiOneFieldAppApplication.getBackupSnoProfile().setGps(locationText.toString());
                        }
                    } catch (Exception e) {
                        FileLogger.error(TAG, e.getMessage());
                    }
                    FileLogger.error(TAG, locationText.toString());
                }

                // Broadcast locally even without a fix, in which case the extra is an empty
                // string.
                Intent intent = new Intent("action_gps_location_change");
                intent.putExtra("extra_location", locationText.toString());
                // By callback time the fragment may be detached, leaving no activity to broadcast
                // from.
                if (getActivity() != null) {
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                locationHelper.stopLocationUpdates();
            }

            @Override
            public void onLocationUnavailable() {
                locationHelper.stopLocationUpdates();

            }

            @Override
            public void onApiException(ApiException exception) {
                locationHelper.stopLocationUpdates();

            }

            @Override
            public void onResolvableException(ResolvableApiException exception) {
                locationHelper.stopLocationUpdates();

            }
        }, true);
    }

    /**
     * Marks the operation as programming and opens the scan screen in write mode with BLE off; the
     * scan screen then writes the stored profile.
     */
    private void openProgramStatusScreen() {
        MultiOneFieldAppApplication.setDeviceOperation(DeviceOperation.PROGRAM_DEVICE);
        Intent next = new Intent(getActivity(), ScanDeviceActivity.class);
        next.putExtra("current_nfc_reader_mode", ReaderMode.READER_MODE_WRITE); // Pass ProgramDevice status to the ScanDeviceActivity
        next.putExtra("configure device using ble", false);
        startActivity(next);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    /**
     * Reached from the next event or after Bluetooth is enabled; logs and tracks the click, then
     * applyConfigurationOnUi does the actual save. It assumes the shared profile is non-null.
     */
    private void sendDriverConfiguration() {
        FileLogger.debug(TAG, "Click Configure Driver Button " + getActivity().getIntent().getAction());
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickConfigureDriverButton(
                String.valueOf(MultiOneFieldAppApplication.isExternalReaderEnabled())));
        SnoProfile scheduleLabelBuilder = MultiOneFieldAppApplication.getSnoProfile();

        List<String> dynaDimmerData = new ArrayList<>();
        if (scheduleLabelBuilder.getDynadimProfile() != null) {
            List<DynadimProfile.DimStep> steps = scheduleLabelBuilder.getDynadimProfile().getDimSteps();
            for (int i = 0; i < steps.size(); i++) {
                DynadimProfile.DimStep step = steps.get(i);
                String dynaDimmerInfo = step.getStartTimeHour() + ":" + step.getStartTimeMinute() + " " + step.getDimLevel() + "%";

                dynaDimmerData.add(dynaDimmerInfo);
            }
        }
        applyConfigurationOnUi();
    }

    /**
     * Recomputes row state from the aloBlocked flag and the profile. The Dyna row is blocked when
     * DynaDimmer is on with zero steps. Save is enabled unless either row is blocked, which
     * overrides what the text watchers last set; the result is then passed on to
     * highlightInvalidFields.
     */
    private void updateButtonState() {
        boolean dynaLabelBlocked = false;

        SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();

        if (aloBlocked) {
            configBinding.contentLayout.setBackgroundResource(R.drawable.ui2b_row_blocked);
        } else {
            configBinding.contentLayout.setBackgroundResource(R.color.ui2b_row_background);
        }

        if (profile.getDynadimProfile() != null && profile.getDynadimProfile().isDynaDimmerEnabled()) {
            if (profile.getDynadimProfile().getDimSteps().size() == 0) {
                configBinding.modeLayout.setBackgroundResource(R.drawable.ui2b_row_blocked);
                dynaLabelBlocked = true;
            } else {
                configBinding.modeLayout.setBackgroundResource(R.color.ui2b_row_background);
            }
        }

        if (dynaLabelBlocked || aloBlocked) {
            configBinding.saveButton.setEnabled(false);
            configBinding.saveButton.setAlpha(.5f);
        } else {
            configBinding.saveButton.setEnabled(true);
            configBinding.saveButton.setAlpha(1f);
        }

        highlightInvalidFields(dynaLabelBlocked);
    }

    /**
     * If the GPS provider is off, LocationSettingsChecker asks the user, and the fix is fetched
     * only if location ends up enabled.
     */
    private void checkLocationAndFetch() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean isLocationManagerGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isLocationManagerGpsEnable) {
            new LocationSettingsChecker(getActivity()).checkLocationEnabled(new LocationSettingsChecker.LocationCallback2() {
                @Override
                public void onResult(boolean locationEnabled) {
                    if (locationEnabled) {
                        fetchGpsLocation();
                    }
                }
            });
        } else {
            fetchGpsLocation();
        }
    }

    /**
     * Clears the programming flag. In non-BLE mode it returns to the scan screen, where CLEAR_TOP
     * drops any activities stacked above an existing scan screen. In BLE mode it does not
     * navigate.
     */
    private void handleBackClick() {
        FileLogger.debug(TAG, "Click Back On Drivers Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnDriversScreen());
        MultiOneFieldAppApplication.setProgramming(false);

        // Send user back to scan screen.
        if (!configureUsingBle) {
            Intent next = new Intent(getActivity(), ScanDeviceActivity.class);
            next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(next);
        }
        navigatingAway = false;
    }

    /**
     * Last step of saving: BLE mode shows the configuring dialog and publishes through the view
     * model; otherwise the profile is stored globally and the programming screen opens.
     */
    private void saveAndNavigate(SnoProfile snoprofile) {
        if (skipSave) {
            skipSave = false;
            return;
        }
        if (configureUsingBle) {
            Dialogs.showLoadingDialog(getActivity(), progressDialog, getString(R.string.configuring_driver));
            viewModel.publishProfile(snoprofile);
        } else {
            MultiOneFieldAppApplication.setSnoProfile(snoprofile);
            openProgramStatusScreen();
        }
    }

    /**
     * Reads the profile, session and original DALI state when called, then runs persistValues on
     * the UI thread because it reads and writes views.
     */
    private void applyConfigurationOnUi() {
        SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
        AppSession appSession = MultiOneFieldAppApplication.getAppSession();
        Boolean daliPowerSupply = profile.daliPowerSupplyCheckbox();
        getActivity().runOnUiThread(() -> { persistValues(profile, appSession, daliPowerSupply); });
    }

    private void initRecyclerView() {
        setupRecyclerView();
    }

    /**
     * Non-BLE path only. The local configBinding is the same object as the field. It seeds the
     * view model from the profile, sets seek-bar ranges, adds range-checking text watchers,
     * chooses which AOC section to show, applies ALO, DALI and Dyna state, and starts the location
     * request.
     */
    private void populateFields(View configureView) {

        ScreenLayoutBinding configBinding = this.configBinding;
        daliCheckBox = configBinding.enableCheckBox;
        dynaDimmerLabel = configBinding.modeValueText;
        SnoProfile snoprofile = MultiOneFieldAppApplication.getSnoProfile();
        Boolean daliPowerSupply = snoprofile.daliPowerSupplyCheckbox();
        AppSession appSession = MultiOneFieldAppApplication.getAppSession();

        int aloMin = viewModel.getMinimumValue(snoprofile, appSession);
        int aocMin = appSession.getLimits().getAocMin();
        int aocMax = appSession.getLimits().getAocMax();

        /* Multi Channels Min and Max value. */
        int mc1Min = appSession.getLimits().getChannel1Min();
        int mc1Max = appSession.getLimits().getChannel1Max();

        int mc2Min = appSession.getLimits().getChannel2Min();
        int mc2Max = appSession.getLimits().getChannel2Max();

        int mc3Min = appSession.getLimits().getChannel3Min();
        int mc3Max = appSession.getLimits().getChannel3Max();

        int mc4Min = appSession.getLimits().getChannel4Min();
        int mc4Max = appSession.getLimits().getChannel4Max();

        int mc5Min = appSession.getLimits().getChannel5Min();
        int mc5Max = appSession.getLimits().getChannel5Max();

        int mc6Min = appSession.getLimits().getChannel6Min();
        int mc6Max = appSession.getLimits().getChannel6Max();

        // Flat list of per-channel limits: index 2k is the minimum and 2k+1 the maximum of channel
        // k+1 (channel 3 uses indices 4 and 5). Because only six pairs exist, the multi-channel
        // loop below needs at most six channel values.
        ArrayList<Integer> aocMultiRange = new ArrayList<>();
        aocMultiRange.add(mc1Min);
        aocMultiRange.add(mc1Max);
        aocMultiRange.add(mc2Min);
        aocMultiRange.add(mc2Max);
        aocMultiRange.add(mc3Min);
        aocMultiRange.add(mc3Max);
        aocMultiRange.add(mc4Min);
        aocMultiRange.add(mc4Max);
        aocMultiRange.add(mc5Min);
        aocMultiRange.add(mc5Max);
        aocMultiRange.add(mc6Min);
        aocMultiRange.add(mc6Max);


        // Example: ALO 60 with minimum 30 gives seek position 30, text "60" and offset 30.
        viewModel.brightness.set(snoprofile.getAloPercentage() - aloMin);
        viewModel.brightnessText.set(String.valueOf(snoprofile.getAloPercentage()));
        viewModel.brightnessOffset.set(aloMin);

        // For AOC the seek bar keeps a real minimum, so dimOffset carries the value itself rather
        // than an offset.
        viewModel.dimLevel.set(aocMin);
        viewModel.dimOffset.set(snoprofile.getAocPercentage());
        viewModel.label.set(String.valueOf(snoprofile.getAocPercentage()));


        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.readAloValueInConfigureScreen(String.valueOf(viewModel.brightnessText.get())));

        TextView minimumBrightness = configureView.findViewById(R.id.alo_min_text);
        minimumBrightness.setText(String.valueOf(aloMin));

        SeekBar aloLevel = configureView.findViewById(R.id.alo_seek_bar);
        // With a max of 100 - aloMin, the position plus aloMin spans exactly [aloMin, 100].
        aloLevel.setMax(100 - aloMin);

        EditText aloLevelEdit = configureView.findViewById(R.id.alo_level_edit);
        // Validates nameEditText on each change against [aloMin, 100]. When valid it fires the dim
        // event, which bindViewModel routes to onAloChanged to clear the ALO block.
        if (snoprofile.getAloPercentage() >= 0 && snoprofile.isAloEnabled()) {

            aloLevelEdit.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (configBinding.nameEditText.getText().length() > 0 && parseLevel(configBinding.nameEditText.getText().toString()) >= aloMin && parseLevel(configBinding.nameEditText.getText().toString()) <= 100) {
                        configBinding.nameEditText.setBackgroundResource(R.drawable.ui4_input_valid);
                        configBinding.saveButton.setEnabled(true);
                        configBinding.saveButton.setAlpha(1f);
                        viewModel.fireDim();
                    } else {
                        configBinding.nameEditText.setBackgroundResource(R.drawable.ui4_input_invalid);
                        configBinding.saveButton.setEnabled(false);
                        configBinding.saveButton.setAlpha(.5f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }


        TextView maximumAoc = configureView.findViewById(R.id.aoc_max_text);
        TextView minimumAoc = configureView.findViewById(R.id.aoc_min_text);
        minimumAoc.setText(String.valueOf(aocMin));
        maximumAoc.setText(String.valueOf(aocMax));


        SeekBar aocLevel = configureView.findViewById(R.id.aoc_seek_bar);
        aocLevel.setMax(Integer.valueOf(aocMax));
        aocLevel.setMin(Integer.valueOf(aocMin));

        EditText aocLevelTxt = configureView.findViewById(R.id.aoc_level_edit);

        // Added only for whitelisted drivers with AOC present and enabled; it validates
        // searchEditText against [aocMin, aocMax].
        if (snoprofile.getAoc() >= 0 && MultiOneFieldAppApplication.getIsAOCWhitelisted() && snoprofile.isAocEnable() ) {

            aocLevelTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (configBinding.searchEditText.getText().length() > 0 && parseLevel(configBinding.searchEditText.getText().toString()) >= aocMin && parseLevel(configBinding.searchEditText.getText().toString()) <= aocMax ) {
                        configBinding.searchEditText.setBackgroundResource(R.drawable.ui4_input_valid);
                        configBinding.saveButton.setEnabled(true);
                        configBinding.saveButton.setAlpha(1f);
                    } else {
                        configBinding.searchEditText.setBackgroundResource(R.drawable.ui4_input_invalid);
                        configBinding.saveButton.setEnabled(false);
                        configBinding.saveButton.setAlpha(.5f);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        boolean owpForAoc = snoprofile.getOwpForAoc();
        boolean owpForMcAoc = snoprofile.isOwpForMcAoc();
        RelativeLayout aocLevelContainer = configureView.findViewById(R.id.aoc_level_container);
        RelativeLayout aocMultiChannelContainer = configureView.findViewById(R.id.aoc_multi_channel_container);

        TextView lightManagementTextViewAoc = configureView.findViewById(R.id.aoc_light_management_text);
        TextView lightManagementTextViewAocmc = configureView.findViewById(R.id.aoc_mc_light_management_text);

        lightManagementTextViewAoc.setMovementMethod(LinkMovementMethod.getInstance());
        lightManagementTextViewAoc.setLinkTextColor(Color.BLUE);

        lightManagementTextViewAocmc.setMovementMethod(LinkMovementMethod.getInstance());
        lightManagementTextViewAocmc.setLinkTextColor(Color.BLUE);

        FileLogger.error(TAG," MultiOneFieldAppApplication.getIsAOCWhitelisted() = " + MultiOneFieldAppApplication.getIsAOCWhitelisted());

        // Single AOC takes priority over multi-channel; multi-channel only shows when single AOC
        // is off.
        if (MultiOneFieldAppApplication.getIsAOCWhitelisted()) {
            if (snoprofile.isAocEnable()) {
                aocLevelContainer.setVisibility(View.VISIBLE);
            }else  if( snoprofile.isAocmcEnabled()) {
                aocMultiChannelContainer.setVisibility(View.VISIBLE);
            } else {
                aocLevelContainer.setVisibility(View.GONE);
            }
        } else {
            aocLevelContainer.setVisibility(View.GONE);
        }

        // An AOC of -1 hides the details panel and skips every AOC branch below.
        if (snoprofile.getAoc() == -1) {
            configureView.findViewById(R.id.detailsPanel).setVisibility(View.GONE);
        } else {
            if (snoprofile.isAocEnable()) {
                if (MultiOneFieldAppApplication.getIsAOCWhitelisted()) {
                    if (owpForAoc) {
                        owpAocLayout.setVisibility(View.VISIBLE);
                    }

                    // Tracked before the label is overwritten, so the event reports the value
                    // seeded from getAocPercentage.
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.readAocWhitelistValueInConfigureScreen(String.valueOf(viewModel.label.get())));
                    viewModel.label.set(String.valueOf(snoprofile.getAoc())); // Set Aoc value for whitelist driver

                    configBinding.sceneContainer.setVisibility(View.VISIBLE);
                    configBinding.lightContainer.setVisibility(View.VISIBLE);

                } else {
                    viewModel.label.set(String.valueOf(snoprofile.getAoc())); // Set Aoc value for non-whitelist driver
                    configBinding.subtitleText.setVisibility(View.VISIBLE);
                }
            }else if (snoprofile.getCoolTWAoc() > 0 || snoprofile.getWarmTWAoc() > 0) {
                configBinding.backgroundLayout.setVisibility(View.VISIBLE);

                viewModel.valueText.set(snoprofile.getCoolTWAoc()+"mA");
                viewModel.unitText.set(snoprofile.getWarmTWAoc()+"mA");
            }else if (snoprofile.isAocmcEnabled()) {
                if (owpForMcAoc) {
                    owpAocLayout.setVisibility(View.VISIBLE);
                }

                // set data in channels list
                List<AOCMultiChannelData> mChannels = new ArrayList<>();

                // Must run before setItems or setChannels, since the adapter is created here.
                initRecyclerView();
                int[] aocChannels = snoprofile.getAocMultiChannelValue();
                int range = 0;
                for (int i = 0; i < aocChannels.length; i++) {
                    int channelNumber = i + 1;
                    mChannels.add(new AOCMultiChannelData("Channel " + channelNumber, aocChannels[i], aocMultiRange.get(range), aocMultiRange.get(range+1)));
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.readMultiChannelAocValueInConfigureScreen("Channel" + channelNumber, String.valueOf(aocChannels[i])));
                    range = range+2;
                }

                // Uses the same whitelist flag as setupRecyclerView, so the adapter called here is
                // the one just created.
                if (MultiOneFieldAppApplication.getIsAOCWhitelisted()) {
                    multiAdapter.setItems(mChannels);
                } else {
                    singleAdapter.setChannels(mChannels);
                }
            } else {
                configBinding.emptyText.setVisibility(View.VISIBLE);
            }
        }

        // Block configuring while the stored ALO value is out of range.
        if (((aloMin > snoprofile.getAloPercentage()) && (snoprofile.getAloPercentage() >= 0))
                || (snoprofile.getAloPercentage() > 100)) {
            // Example with minimum 30: a stored 20 blocks, 150 blocks, and -1 (no ALO) does not.
            aloBlocked = true;
            updateButtonState();
        }

        // A null value means the driver has no DALI power supply option, so that row is hidden.
        if (daliPowerSupply != null) {
            if (daliPowerSupply) {
                configBinding.enableCheckBox.setChecked(true);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.readDaliPowerSupplyInConfigureScreen("true"));
            } else {
                configBinding.enableCheckBox.setChecked(false);
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.readDaliPowerSupplyInConfigureScreen("false"));
            }
        } else {
            configBinding.alarmLayout.setVisibility(View.GONE);
        }

        boolean dynaError = false;
        if (snoprofile.getDynadimProfile() != null) {
            dynaDimmerLabel.setText(getString(snoprofile.getDynadimProfile().isDynaDimmerEnabled() ? R.string.dynadimmer_on : R.string.dynadimmer_disabled));
            if (!snoprofile.getDynadimProfile().isDynaDimmerEnabled()) {
                configBinding.modeLayout.setBackgroundResource(R.color.ui2b_row_disabled);
                configBinding.modeLayout.setClickable(false);
                configBinding.modeLayout.setActivated(false);
                configBinding.menuImage.setVisibility(View.INVISIBLE);
                configBinding.actionRow.setVisibility(View.INVISIBLE);
            } else {
                if (snoprofile.getDynadimProfile().getDimSteps().size() == 0) {
                    // Called before dynaError is set, because updateButtonState works out the
                    // empty-steps case for itself.
                    updateButtonState();
                    dynaError = true;
                }
            }
        } else {
            configBinding.modeLayout.setVisibility(View.GONE);
        }

        // Runs after the row checks so it can still disable save when nothing is configurable.
        updateSaveButton(snoprofile);

        // Only location permissions are checked, but the request also asks for the Bluetooth ones;
        // the result comes back under code 110 in onRequestPermissionsResult.
        if (PermissionUtils.hasPermissions(getActivity(), new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION})) {
            checkLocationAndFetch();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            }, 110);
        }

        configBinding.nameEditText.setSelection(configBinding.nameEditText.getText().length());


        // Final pass, so rows already marked blocked above keep that background instead of the
        // gradient.
        highlightInvalidFields(dynaError);

    }

    /**
     * Commits the screen into the profile: clamps ALO as onAloInputDone does and clamps AOC for
     * whitelisted drivers. It copies multi-channel values from the adapter, writes ALO, AOC and
     * DALI back, sends change analytics, then calls saveAndNavigate. brightnessText and, when AOC
     * is enabled and whitelisted, label must hold int-range numbers for Integer.parseInt.
     */
    private void persistValues(SnoProfile profile, AppSession appSession, Boolean daliPowerSupply) {
        String valueText = (String) viewModel.brightnessText.get();

        // Captured before any profile field is changed, so the change analytics compare against
        // the values that were read from the driver.
        String previousAloValue = String.valueOf(profile.getAloPercentage());
        String previousAocValue = String.valueOf(profile.getAoc());
        String aocMcPrevData = Arrays.toString(profile.getAocMultiChannelValue());
        String aocValue = (String) viewModel.label.get(); //Get value from UI

        int aloOffset = viewModel.getMinimumValue(profile, appSession);
        int aocMin = appSession.getLimits().getAocMin();
        int aocMax = appSession.getLimits().getAocMax() ;

        if (!valueText.isEmpty()) {
            int numValue = Integer.parseInt(valueText);

            if (numValue > 100 || numValue < aloOffset) {
                if (numValue < aloOffset) {
                    viewModel.brightness.set(0);
                    viewModel.brightnessText.set(String.valueOf(aloOffset));
                } else {
                    viewModel.brightness.set(100 - aloOffset);
                    viewModel.brightnessText.set(String.valueOf(100));
                }
            } else {
                viewModel.brightness.set(numValue - aloOffset);
            }

            // Compares text, so "060" against a stored 60 counts as a change.
            if (!valueText.equals(previousAloValue)) {
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedAloValueInConfigureScreen(valueText));
            }
        }

        else {
            viewModel.brightness.set(0);
            viewModel.brightnessText.set(String.valueOf(aloOffset));
        }

        // For non-whitelisted drivers the label and dimOffset are left as populateFields set them.
        if(profile.isAocEnable()) {
            aocBlocked = false;
            // Save the value entered in AOC
            if (MultiOneFieldAppApplication.getIsAOCWhitelisted()) {

                int numValue = Integer.parseInt(aocValue);
                if (numValue < aocMin) {
                    viewModel.dimOffset.set(aocMin);
                    viewModel.label.set(String.valueOf(aocMin));
                } else if (numValue > aocMax) {
                    viewModel.dimOffset.set(aocMax);
                    viewModel.label.set(String.valueOf(aocMax));
                } else {
                    viewModel.dimOffset.set(numValue);
                    viewModel.label.set(String.valueOf(numValue));
                }

                if (!aocValue.equals(previousAocValue)) {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedAocWhitelistValueInConfigureScreen(String.valueOf(viewModel.label.get())));
                }
            }
        } else {

            viewModel.dimOffset.set(aocMin); // Reset the seekbar to the minimum value.
            viewModel.label.set(String.valueOf(aocMin));
        }


        // Save the value entered in AOC Multi Channels (shown, as in populateFields, only when single AOC is off)
        if (profile.isAocmcEnabled() && !profile.isAocEnable()) {
            if (MultiOneFieldAppApplication.getIsAOCWhitelisted()) {
                if (multiAdapter != null) {
                    multiAdapter.refreshVisibleItems();
                }

                List<AOCMultiChannelData> items = multiAdapter.getItems();
                int[] channelValues = new int[items.size()];

                for (int i = 0; i < items.size(); i++) {
                    channelValues[i] = items.get(i).getAocChannelValue();
                }
                // Values are taken in adapter order, so channel 1 is index 0.
                profile.setAocMultiChannelValue(channelValues);

                String aocMcNewData = Arrays.toString(profile.getAocMultiChannelValue());
                if (!aocMcPrevData.equals(aocMcNewData)) {
                    for (int i = 0; i < channelValues.length; i++) {
                        int channelNumber = i + 1;
                        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedMultiChannelAocValueInConfigureScreen("Channel" + channelNumber,
                                String.valueOf(channelValues[i])));
                    }
                }
            } else {

                List<AOCMultiChannelData> items = singleAdapter.getChannels();
                int[] channelValues = new int[items.size()];

                for (int i = 0; i < items.size(); i++) {
                    channelValues[i] = items.get(i).getAocChannelValue();
                }
                profile.setAocMultiChannelValue(channelValues);
            }
        }

        // Absent ALO (negative) is not written. Example: brightness 20 with offset 30 stores 50.
        if (profile.getAloPercentage() >= 0) {
            profile.setAloPercentage(viewModel.brightness.get() + aloOffset);
        }

        // dimOffset already holds the actual AOC value, so no offset is added.
        if (profile.getAocPercentage() >= 0) {
            profile.setAocPercentage(viewModel.dimOffset.get());
        }

        // ALO is marked enabled on every save, whatever its prior state.
        profile.setAloEnabled(true);
        if (daliPowerSupply != null) {
            if (daliCheckBox.isChecked()) {
                configBinding.enableCheckBox.setChecked(true);
                profile.setDaliPowerSupplyEnabled(Boolean.TRUE);
            } else {
                configBinding.enableCheckBox.setChecked(false);
                profile.setDaliPowerSupplyEnabled(Boolean.FALSE);
            }

            // Analytics fire only when the checkbox result differs from the value originally read.
            if (profile.getDaliPowerSupplyEnabled() != daliPowerSupply) {
                if (profile.getDaliPowerSupplyEnabled()) {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedDaliPowerSupplyInConfigureScreen("true"));
                } else {
                    MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.updatedDaliPowerSupplyInConfigureScreen("false"));
                }
            }
        } else {
            configBinding.alarmLayout.setVisibility(View.GONE);
        }

        saveAndNavigate(profile);

    }

    /**
     * Handles the back event. With DynaDimmer enabled, it tracks the steps formatted as
     * "hour:minute level%" (22, 0 and 50 give "22:0 50%") and opens the schedule with the current
     * status, answered under request code 100. Otherwise it only makes the view model editable.
     * Assumes a DynaDimmer profile exists.
     */
    private void openDynaDimmerSchedule(Boolean aBoolean) {
        SnoProfile scheduleLabelBuilder = MultiOneFieldAppApplication.getSnoProfile();

        if (scheduleLabelBuilder.getDynadimProfile().isDynaDimmerEnabled()) {
            List<String> dynaDimmerData = new ArrayList<>();
            List<DynadimProfile.DimStep> steps = scheduleLabelBuilder.getDynadimProfile().getDimSteps();
            for (int i = 0; i < steps.size(); i++) {
                DynadimProfile.DimStep step = steps.get(i);
                String dynaDimmerInfo = step.getStartTimeHour() + ":" + step.getStartTimeMinute() + " " + step.getDimLevel() + "%";

                dynaDimmerData.add(dynaDimmerInfo);
            }

            FileLogger.debug(TAG, "Click DynaDimmer Schedule" + getActivity().getIntent().getAction());
            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickDynaDimmerSchedule(String.valueOf(dynaDimmerData.size()), dynaDimmerData,
                    String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled())));



            Intent next = new Intent(getActivity(), DimmingScheduleActivity.class);
            next.putExtra("STATUS", dynaDimmerLabel.getText().toString());
            startActivityForResult(next, 100);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            viewModel.setEditable(true);
        }
    }

    /**
     * Handles the finish event: puts the cursor at the end of nameEditText, focuses it and forces
     * the keyboard open.
     */
    private void onShowKeyboardRequested(Boolean aBoolean) {
        EditText aloText = configBinding.nameEditText;
        aloText.setSelection(aloText.getText().length());
        configBinding.nameEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void onDynaUnblocked(Boolean aBoolean) {
        dynaBlocked = false;
    }

    /**
     * Public entry for the hosting activity's back handling.
     */
    public void handleBack() {
        handleBackClick();
    }

    /**
     * Code 105 resends the configuration once Bluetooth was enabled. Code 100 with data copies the
     * schedule's returned status into the label and re-evaluates the buttons. Code 110 retries the
     * location fetch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                sendDriverConfiguration();
            }
        }

        if (dynaDimmerLabel != null && requestCode == 100 && data != null) {
            dynaDimmerLabel.setText(data.getStringExtra("STATUS"));
            updateButtonState();
        } else if (requestCode == 110) {
            checkLocationAndFetch();
        }
    }

    /**
     * Order matters here: the sound and driver reset run first, then the dialogs and view model
     * are created before bindViewModel uses them. Only then is the BLE or local path chosen, after
     * which the DynaDimmer steps are logged and the launch analytics sent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_configure, container, false);
        View configureView = dataBinding.getRoot();

        // The success sound plays once. If not yet handled and sound is enabled, it is played,
        // sound is disabled, and the BLE driver is reset when the external reader is initialized.
        // If already handled, the flag is cleared and sound disabled.
        if (!MultiOneFieldAppApplication.isSuccessSoundHandled()) {
            if (SoundPlayer.isEnabled()) {
                SoundPlayer.playSound(getActivity(), SoundPlayer.Result.SUCCESS);
                SoundPlayer.setEnabled(false);

                if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
                    MultiOneFieldAppApplication.getBleDriver().reset();
                }
            }
        }

        if (MultiOneFieldAppApplication.isSuccessSoundHandled()) {
            MultiOneFieldAppApplication.setSuccessSoundHandled(false);
            SoundPlayer.setEnabled(false);
        }

        // If user want to edit existing program driver.
        editProfile = getActivity().getIntent().getBooleanExtra("edit_profile", false);

        // If user wants to create fresh new program driver from search screen.
        newProfile = getActivity().getIntent().getBooleanExtra("new_profile", false);

        progressDialog = new Dialog(getActivity(), R.style.AlertDialogTheme);
        secondaryDialog = new Dialog(getActivity(), R.style.AlertDialogTheme);

        // configureUsingBle comes from the launching intent.
        configureUsingBle = getActivity().getIntent().getBooleanExtra("configure device using ble", false);
        viewModel = new ConfigureDeviceViewModel(configureUsingBle);

        bindViewModel(configureView);

        if (configureUsingBle) {
            finishIfSessionEnded();
            // On the BLE path the view model's maxValue is set to 4 before the profile is sent.
            viewModel.maxValue.set(4);
            sendProfile(MultiOneFieldAppApplication.getSnoProfile());
        } else {
            populateFields(configureView);
        }

        List<String> dynaDimmerData = new ArrayList<>();
        SnoProfile scheduleLabelBuilder = MultiOneFieldAppApplication.getSnoProfile();
        if (scheduleLabelBuilder.getDynadimProfile() != null && scheduleLabelBuilder.getDynadimProfile().getDimSteps() != null) {
            List<DynadimProfile.DimStep> steps = scheduleLabelBuilder.getDynadimProfile().getDimSteps();
            for (int i = 0; i < steps.size(); i++) {
                DynadimProfile.DimStep step = steps.get(i);
                String dynaDimmerInfo = step.getStartTimeHour() + ":" + step.getStartTimeMinute() + " " + step.getDimLevel() + "%";

                dynaDimmerData.add(dynaDimmerInfo);
            }
            FileLogger.debug(TAG, "Launch Driver Screen" + dynaDimmerData.toString());
        }



        // Sent only when the launch event is not yet marked as logged; this method does not set
        // that mark.
        if (!MultiOneFieldAppApplication.isLaunchEventLogged()) {

            MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.launchDriverScreen(
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getAloPercentage()),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getAoc()),
                    MultiOneFieldAppApplication.getDeviceLabel(),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile() != null &&
                            MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile().isDynaDimmerEnabled()),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile() == null ? 0 : MultiOneFieldAppApplication.getSnoProfile().getDynadimProfile().getNumberOfScenes()),
                    dynaDimmerData.toString(),
                    MultiOneFieldAppApplication.getSnoProfile().getFirmwareVersion(),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getGps()),
                    MultiOneFieldAppApplication.getSnoProfile().getHistoryFaultCode(),
                    String.valueOf(!MultiOneFieldAppApplication.isExternalReaderEnabled()), String.valueOf(false),
                    SnoProfile.getDeviceUUID(), MultiOneFieldAppApplication.getSnoProfile().getDeviceName(),
                    MultiOneFieldAppApplication.getSnoProfile().getProduct12NC(),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getSystemOnTime()),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getSystemStartsCount()),
                    String.valueOf(MultiOneFieldAppApplication.getSnoProfile().getStandardLocalTime())));

        }

        return configureView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any location request still running so no callback arrives after destruction.
        if (activeLocationHelper != null) {
            activeLocationHelper.stopLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the BLE driver only when the external reader is used and the base theme reports
        // initialized.
        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            MultiOneFieldAppApplication.getBleDriver().pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 110: {
                // Only the first result is checked, which is fine location, the first permission
                // requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileLogger.debug(TAG, "Location Permission Granted");
                    checkLocationAndFetch();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Editing is re-enabled each time the screen returns to the foreground.
        viewModel.setEditable(true);

        if (MultiOneFieldAppApplication.isExternalReaderEnabled() && BaseThemeApplication.getInitialized()) {
            // Installs configureListener as the driver filter, then disconnects the BLE driver.
            MultiOneFieldAppApplication.getBleDriver().setFilter(configureListener);
            onDisconnectRequested();
        }
    }

}
