/*
 * Shows a device summary fragment and, alongside it, tries to get one GPS fix to store on the
 * current and backup SNO profiles and to broadcast inside the app. onCreate asks the application
 * to prepare the summary. It then either calls requestLocation at once or requests location and
 * Bluetooth permissions under code 110. A granted fine-location result, or the location settings
 * dialog returning OK, leads to fetchGpsLocation. That method writes "latitude, longitude" into
 * each profile that exists and sends action_gps_location_change carrying extra_location. Leaving
 * through back schedules deletion of the email directory five seconds later.
 */
package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.DataBindingToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import bluetooth.BluetoothMonitor;

import qrconfig.AboutDeviceFragment;

import app.screen.FileUtil;
import app.screen.LocationSettingsChecker;

import logging.FileLogger;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.location.LocationHelper;
import com.philips.lighting.multionefieldapp.model.AboutDeviceData;
import com.rensabex.mobility.permission.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AboutDeviceActivity extends DataBindingToolbarActivity {

    private BluetoothMonitor deviceScanner;

    /**
     * Set from the result of the recursive delete, so only a successful deletion makes later
     * scheduled runs skip it; after a failed one, the next back press tries again.
     */
    private boolean exportDone;

    @Override
    protected void onNavigationClicked(final View v) {
        Log.e("AboutDeviceActivity", "Clicked on Back from Summary " + getIntent().getAction());

    }

    @Override
    protected void onSecondaryClick(final View v) {

    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_about_device);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.device_summary);
    }

    private List summaryEntries = new ArrayList();
    private List detailEntries = new ArrayList();
    private boolean refreshPending = false;
    private AboutDeviceData deviceData = null;
    /**
     * Holds the timer from the latest scheduleExport call; each call creates a new Timer and
     * overwrites this field.
     */
    private Timer locationTimer;

    private void showSummaryFragment() {

        AboutDeviceFragment fragment = new AboutDeviceFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in about_device, so the container holds a single
        // summary fragment.
        fragmentTransaction.replace(R.id.about_device, fragment);
        fragmentTransaction.commit();
    }


    private void requestLocation() {

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. When it is off, LocationSettingsChecker asks the user,
        // and the fetch proceeds only when its callback reports that location is enabled.
        boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSEnabled == false) {

            new LocationSettingsChecker(this).checkLocationEnabled(new LocationSettingsChecker.LocationCallback2() {
                @Override
                public void onResult(boolean enabled) {
                    if (enabled) {
                        fetchGpsLocation();
                    }
                }
            });

        } else {
            fetchGpsLocation();
        }
    }


    private void onBackNavigationClick(View v) {
        // Finishes the scan screen through its static currentInstance as well, so that screen is
        // not left behind this one after going back.
        if (ScanDeviceActivity.currentInstance != null) {
            ScanDeviceActivity.currentInstance.finish();
        }
        onBackPressed();
    }


    private void fetchGpsLocation() {

        // Shared with the callback; for latitude 52.1 and longitude 5.3 it becomes "52.1, 5.3".
        // When the location is null it stays empty, and the broadcast still goes out with an empty
        // string.
        final StringBuilder coords = new StringBuilder();

        LocationHelper locationHelper = new LocationHelper(this);
        locationHelper.startLocating(new LocationHelper.SettingsErrorListener() {
            @Override
            public void onNoProviderEnabled() {
            }

            @Override
            public void onLocationReceived(Location location) {
                if (location != null) {
                    coords.append(location.getLatitude()).append(", ").append(location.getLongitude());
                    try {
                        // Each profile is checked for null before writing, and an exception from
                        // either setGps is only logged, so the broadcast below is still sent.
                        if (MultiOneFieldAppApplication.getSnoProfile() != null) {
                            MultiOneFieldAppApplication.getSnoProfile().setGps(coords.toString());
                        }
                        if (MultiOneFieldAppApplication.getBackupSnoProfile() != null) {
                            MultiOneFieldAppApplication.getBackupSnoProfile().setGps(coords.toString());
                        }
                    } catch (Exception exp) {
                        FileLogger.error("AboutDeviceActivity", exp.getMessage());
                    }
                    FileLogger.error("AboutDeviceActivity", coords.toString());
                }
                Intent intent = new Intent("action_gps_location_change");
                intent.putExtra("extra_location", coords.toString());
                LocalBroadcastManager.getInstance(AboutDeviceActivity.this).sendBroadcast(intent);
                // Updates stop after the first callback, whether or not it carried a location, so
                // no further fixes are requested by this helper.
                locationHelper.stopLocationUpdates();

            }

            @Override
            public void onLocationUnavailable() {
            }

            @Override
            public void onApiException(ApiException exception) {

            }

            @Override
            public void onResolvableException(ResolvableApiException resolvableApiException) {
            }
        }, true);
    }

    public void scheduleExport() {


        locationTimer = new Timer();

        locationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // To avoid double deletion
                if (!exportDone) {

                    // Runs on the Timer's own background thread five seconds after scheduling,
                    // which is why the application context is used rather than this activity.
                    exportDone = FileUtil.deleteRecursively(new File(FileUtil.getEmailDirectory(getApplicationContext())));
                }
            }
        }, 5000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 only triggers a Bluetooth availability check, and its return value is not
        // used.
        if (requestCode == 0) {
            BluetoothMonitor.isBluetoothAvailable();
        }
        // 110 is the location settings dialog that LocationSettingsChecker opens on this activity.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            fetchGpsLocation();
        }
    }

    @Override
    public void onBackPressed() {

        // The cleanup is scheduled before super.onBackPressed finishes the activity; the timer
        // thread is separate from the activity and still runs the task afterwards.
        scheduleExport();
        Log.e("AboutDeviceActivity", "Clicked on Back from Summary " + getIntent().getAction());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        showSummaryFragment();


        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // This listener takes over the toolbar's navigation tap and routes it through
        // onBackNavigationClick, so the scan screen is finished and onBackPressed schedules the
        // cleanup.
        toolbar.setNavigationOnClickListener(view -> onBackNavigationClick(view));

        MultiOneFieldAppApplication.prepareDeviceSummary();
        setTitle(getString(R.string.about_device));


        // requestLocation runs directly only when both location permissions are already held;
        // otherwise Bluetooth scan and connect are requested together with them under code 110.
        if (PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            requestLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    (Manifest.permission.ACCESS_FINE_LOCATION), (Manifest.permission.ACCESS_COARSE_LOCATION),
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 110);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        if (requestCode == 110) {
            // Only the first entry, fine location, decides the outcome; the Bluetooth results are
            // not checked, and a denial leaves the screen without a location fix.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                FileLogger.debug("AboutDeviceActivity", "Location Permission Granted");
                requestLocation();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        FileLogger.debug("AboutDeviceActivity", "onStop called.");
        // The null check skips unregistering when no scanner has been set.
        if (deviceScanner != null) {
            deviceScanner.unregister(this);
        }
        super.onStop();

    }

}
