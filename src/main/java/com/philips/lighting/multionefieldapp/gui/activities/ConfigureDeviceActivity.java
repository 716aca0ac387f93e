/*
 * Hosts a tabbed device-configuration screen. onCreate reads the "is_qr_scan_flow" extra, builds
 * an AocPagerAdapter for that mode and links it to a ViewPager and TabLayout. Going back clears
 * the application's active-configuration flag and reopens the scan screen unless the BLE or QR
 * flow is in use, and the pager's fragments each react to leaving. A GPS fix is fetched after
 * request 110 succeeds, either as a permission result or as a settings result. The fix is stored
 * as "latitude, longitude" in the current and backup profiles and broadcast locally as
 * "action_gps_location_change".
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.tabs.TabLayout;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.location.LocationHelper;

import app.devices.ui.AocPagerAdapter;

import app.screen.LocationSettingsChecker;

public class ConfigureDeviceActivity extends DataBindingToolbarActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    AocPagerAdapter pagerAdapter;
    /**
     * Set once in onCreate. It picks the pager mode, the title and which fragment handles back,
     * and it stops returnToScanScreen from reopening the scan screen.
     */
    private boolean qrScanFlow = false;
    private boolean isBackNavigating = false;
    private boolean locationChecked = false;

    @Override
    protected void onNavigationClicked(View view) {
        FileLogger.debug(ConfigureDeviceActivity.class.getSimpleName(), "Click Back On Feature Screen");
        // Finishes the scan screen's static instance, if one is alive, so it is not left below
        // this screen.
        Activity scanActivity = ScanDeviceActivity.currentInstance;
        if (scanActivity != null) {
            scanActivity.finish();
        }
    }

    @Override
    protected void onSecondaryClick(View view) {
    }

    @Override
    protected int getHomeIconRes() {
        // The BLE extra is cached here in configureUsingBle, which returnToScanScreen reads later,
        // so the flag only holds its real value once the base class has called this method.
        // Without BLE the method returns -1.
        configureUsingBle = getIntent().getBooleanExtra("configure device using ble", false);
        return configureUsingBle ? R.drawable.ui2b_ic_ble_home : -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_configure_device);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.configure_driver_title);
    }

    /**
     * Written only by getHomeIconRes. It is false until that method has run.
     */
    private boolean configureUsingBle;


    @Override
    public void onBackPressed() {
        // returnToScanScreen runs first, so the scan screen is started with CLEAR_TOP before super
        // finishes this activity. In between, the QR flow's alternate fragment or the first
        // fragment handles back, and the third fragment is always told that the user left the
        // summary.
        returnToScanScreen();
        if (qrScanFlow){
            pagerAdapter.getAlternateFragment().onBackClicked();
        }else {
            pagerAdapter.getFirstFragment().handleBack();
        }
        pagerAdapter.getThirdFragment().onBackFromSummary();
        super.onBackPressed();

    }
    private void checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. When it is off, LocationSettingsChecker asks the user
        // to turn location on, and its callback fetches a fix only if location ends up enabled.
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGpsEnabled) {
            new LocationSettingsChecker(ConfigureDeviceActivity.this).checkLocationEnabled(isLocationEnabled -> {
                if (isLocationEnabled) {
                    fetchGpsLocation();
                }
            });

        } else {
            fetchGpsLocation();
        }
    }

    private void returnToScanScreen() {
        FileLogger.debug(ConfigureDeviceActivity.class.getSimpleName(), "Click Back On Feature Screen");
        // Marks configuration as no longer active in application-wide state, whichever flow is
        // used.
        MultiOneFieldAppApplication.setConfigurationActive(false);
        // The scan screen is reopened only for the plain flow. With CLEAR_TOP, an existing scan
        // screen in the task is brought forward and the activities above it are cleared.
        if (!configureUsingBle && !qrScanFlow) {
            Intent intent = new Intent(this, ScanDeviceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        isBackNavigating = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrScanFlow = getIntent().getBooleanExtra("is_qr_scan_flow", false);

        pagerAdapter = new AocPagerAdapter(getSupportFragmentManager(), this, qrScanFlow);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // The TabLayout is linked before the adapter is set. It picks up the adapter when
        // setAdapter attaches it and builds its tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);

        MultiOneFieldAppApplication.getAppSession();
        String title;
        if (qrScanFlow)
            title = getString(R.string.qr_configure_title);
        else
            title = getString(R.string.edit_configuration_title);
        setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Replaces the toolbar's navigation handler. It goes to the dashboard with CLEAR_TOP,
        // finishes any live scan screen, and then finishes this screen.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            Activity scanActivity = ScanDeviceActivity.currentInstance;
            if (scanActivity != null) {
                scanActivity.finish();
            }
            finish();
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 110 counts as granted only if the first result is a grant. An empty array, as on
        // a cancelled dialog, does nothing.
        if (requestCode == 110) {
            if (grantResults.length > 0 &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                checkLocationEnabled();
            }
        }
    }

    private void fetchGpsLocation() {
        // Shared with the callback. If the callback gets a null location, the builder stays empty
        // and the broadcast carries "".
        StringBuilder locationText = new StringBuilder();
        LocationHelper locationHelper = new LocationHelper(ConfigureDeviceActivity.this);
        locationHelper.startLocating(new LocationHelper.SettingsErrorListener() {
            @Override
            public void onLocationUnavailable() {

            }

            @Override
            public void onLocationReceived(@Nullable Location location) {
                if (null != location) {
                    // A fix at 52.1, 5.3 becomes the text "52.1, 5.3", and the same text goes to
                    // both profiles and into the broadcast.
                    locationText.append(location.getLatitude())
                            .append(", ")
                            .append(location.getLongitude());
                    if (null != locationText) {
                        MultiOneFieldAppApplication.getSnoProfile().setGps(locationText.toString());
                        MultiOneFieldAppApplication.getBackupSnoProfile().setGps(locationText.toString());
                    }
                    FileLogger.error("ConfigureDeviceActivity", locationText.toString());
                }

                // The broadcast is sent whether or not a location arrived. Updates then stop, so
                // each call delivers at most one fix.
                Intent intent = new Intent("action_gps_location_change");
                intent.putExtra("extra_location", locationText.toString());
                LocalBroadcastManager.getInstance(ConfigureDeviceActivity.this).sendBroadcast(intent);
                locationHelper.stopLocationUpdates();

            }

            @Override
            public void onNoProviderEnabled() {

            }

            @Override
            public void onApiException(@Nullable ApiException status) {

            }

            @Override
            public void onResolvableException(ResolvableApiException resolvableApiException) {

            }
        }, true);
    }

    /**
     * 110 is the location settings dialog that LocationSettingsChecker opens on this activity; once
     * the user has turned location on, the fix is fetched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            fetchGpsLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the soft keyboard hidden whenever this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
