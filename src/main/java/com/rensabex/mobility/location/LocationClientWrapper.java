package com.rensabex.mobility.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

/**
 * A client wrapper for the location providers. from which locations can be requested.
 */
public final class LocationClientWrapper implements LocationListener, LifecycleObserver {

    private boolean observeLifecycle = false;
    /**
     * interval, fastestInterval and smallestDisplacement are never assigned, so they stay 0: no
     * minimum time or distance between updates.
     */
    private long interval;
    private long fastestInterval;
    /**
     * Stored as long but passed where LocationManager takes a float distance in meters, through
     * widening conversion.
     */
    private long smallestDisplacement;
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    private String provider = null;
    private LocationSettingsRequest settingsRequest = null;
    private LocationRequest locationRequest = null;
    private LocationCallback locationCallback = null;
    private FusedLocationProviderClient fusedClient = null;
    private boolean useLegacyLocation;
    private LocationManager locationManager;
    private Context context;
    /**
     * mode starts as null and is never assigned, so it matches no Mode constant in any comparison
     * below.
     */
    private Mode mode;

    /**
     * Use either Default (i.e Location Services -> GPS ), LocationServices, GPS,
     * or both the location services service and GPS.
     */
    private enum Mode {
        DEFAULT, // Use Location Services and GPS
        GPS,
        LOCATION_SERVICES,
        GPS_WITH_UPDATES, // Use both location services and GPS with updates.
        LOCATION_SERVICES_WITH_UPDATES
    }

    /**
     * Handles a failed location settings check.
     *
     * @param e exception from the settings check
     */
    private void handleSettingsFailure(@NonNull Exception e) {
        if (e instanceof ResolvableApiException) {
            // Location settings are not satisfied.
            throw null;
        }
    }

    /**
     * Start updates or request the last location after a successful settings check.
     *
     * @param response Location Settings response
     */
    private void handleSettingsResponse(@NonNull LocationSettingsResponse response) {
        // All location settings are satisfied. The client can initialize
        // location requests here.
        if (mode == Mode.GPS_WITH_UPDATES) {
            startUpdates();
        } else {
            requestLastLocation();
        }
    }

    /**
     * Handle the last location from the Fused location client.
     * If there is none, start updates.
     *
     * @param location location
     */
    private void handleFusedLocation(@Nullable Location location) {
        if (location == null) {
            startUpdates();
        } else {
            throw null;
        }
    }

    /**
     * @return true if the lifecycle is observed and the mode requests updates, false otherwise
     */
    private boolean isRequestingUpdates() {
        // With mode unset this is always false, so ON_START and ON_STOP do nothing.
        return observeLifecycle && (mode == Mode.LOCATION_SERVICES_WITH_UPDATES
                || mode == Mode.GPS_WITH_UPDATES);
    }

    /**
     * Start with the Location Manager or with a location settings check,
     * depending on whether legacy location is used.
     */
    private void startLocationRequest() {
        if (isUseLegacyLocation()) {
            initLocationManager();
        } else {
            requestSettingsCheck();
        }
    }

    /**
     * Request location updates using the current configuration.
     */
    private void requestLocationManagerUpdates() {
        // The provider is null when no provider was enabled. This guard keeps that null from
        // reaching LocationManager.
        if (locationManager == null || getProvider() == null) {
            throw null;
        } else {
            locationManager.requestLocationUpdates(getProvider(), getFastestInterval(),
                    getSmallestDisplacement(), this);
        }
    }

    /**
     * Request location updates using the current configuration.
     */
    private void requestFusedUpdates() {
        // A null Looper makes the fused client deliver results on the calling thread's Looper.
        getFusedClient().requestLocationUpdates(getLocationRequest(), getLocationCallback(), null);
    }

    private void setUseLegacyLocation(boolean useLegacyLocation) {
        this.useLegacyLocation = useLegacyLocation;
    }

    private void setProvider(String provider) {
        this.provider = provider;
    }


    /**
     * Start updates based on the previous request.
     */
    private void startUpdates() {
        if (isUseLegacyLocation()) {
            requestLocationManagerUpdates();
        } else {
            requestFusedUpdates();
        }
    }

    /**
     * Stop location updates.
     */
    public void stopLocationUpdatesPublic() {
        if (isUseLegacyLocation()) {
            stopLocationManagerUpdates();
        } else {
            stopFusedUpdates();
        }
    }

    /**
     * Stopping the fused client.
     */
    private void stopFusedUpdates() {
        // The getters create the client and callback if they are missing, so removal always has a
        // target, even one never registered.
        getFusedClient().removeLocationUpdates(getLocationCallback());
        // The callback is kept with lifecycle observation so ON_START reuses the same instance.
        if (!observeLifecycle) {
            locationCallback = null;
        }
    }

    /**
     * Stopping legacy location manager.
     */
    private void stopLocationManagerUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            // The manager is kept with lifecycle observation so a later start can register again.
            if (!observeLifecycle) {
                locationManager = null;
            }
        }
    }

    private void checkContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null.");
        }
    }

    /**
     * Check for location setting, For success or failure settings are to be received.
     */
    private void requestSettingsCheck() {
        // The context may already be null after destroy(). This throws IllegalArgumentException in
        // that case.
        checkContext(context);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(context)
                .checkLocationSettings(getSettingsRequest());
        task.addOnSuccessListener(this::handleSettingsResponse);

        task.addOnFailureListener(this::handleSettingsFailure);
    }

    private void initLocationManager() {
        checkContext(context);
        // getSystemService may return null, so the result is checked before use.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            throw null;
        } else {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!(gpsEnabled || networkEnabled)) {
                throw null;
            } else {
                chooseProvider();
            }
        }
    }

    private void releaseResources() {
        locationManager = null;
        locationCallback = null;
        observeLifecycle = false;
        context = null;
    }

    private void chooseProvider() {
        // The network provider is preferred over GPS when both are enabled.
        if (networkEnabled) {
            setProvider(LocationManager.NETWORK_PROVIDER);
        } else if (gpsEnabled) {
            setProvider(LocationManager.GPS_PROVIDER);
        } else {
            setProvider(null);
        }
        if (mode == Mode.LOCATION_SERVICES_WITH_UPDATES) {
            startUpdates();
        } else {
            requestLastLocation();
        }
    }

    private long getFastestInterval() {
        return fastestInterval;
    }

    /**
     * Created lazily and kept, because removeLocationUpdates needs the same client that registered
     * the callback.
     */
    private FusedLocationProviderClient getFusedClient() {
        checkContext(context);
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
        }
        return fusedClient;
    }

    private void requestLastLocation() {

        if (isUseLegacyLocation()) {
            requestLocationManagerLastLocation();
        } else {
            requestFusedLastLocation();
        }
    }

    private void requestFusedLastLocation() {
        getFusedClient().getLastLocation().addOnSuccessListener(this::handleFusedLocation);
    }

    private void requestLocationManagerLastLocation() {
        if (locationManager == null) {
            throw null;
        } else {
            Location location = locationManager.getLastKnownLocation(getProvider());
            if (location != null) {
                throw null;
            } else {
                throw null;
            }
        }
    }

    private LocationCallback getLocationCallback() {
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Location location = locationResult.getLastLocation();
                    // A result with no fix stops the fused updates. Only DEFAULT mode retries
                    // through LocationManager.
                    if (location == null) {
                        stopLocationUpdatesPublic();
                        if (mode == Mode.DEFAULT) {
                            // Switching to legacy is permanent for this instance. Later starts and
                            // stops go through LocationManager.
                            setUseLegacyLocation(true);
                            startLocationRequest();
                        } else {
                            throw null;
                        }
                    } else {
                        // One-shot modes stop after the first fix.
                        if (mode == Mode.DEFAULT || mode == Mode.GPS) {
                            stopLocationUpdatesPublic();
                        }
                        throw null;
                    }
                }
            };
        }
        return locationCallback;
    }

    private LocationRequest getLocationRequest() {
        // Built once and shared by the settings check and the update request, so both use the same
        // configuration.
        if (locationRequest == null) {
            locationRequest = LocationRequest.create();
            locationRequest.setInterval(getInterval());
            locationRequest.setFastestInterval(getFastestInterval());
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        return locationRequest;
    }

    private LocationSettingsRequest getSettingsRequest() {
        if (settingsRequest == null) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            // Without setAlwaysShow, the settings check uses the builder's default dialog
            // behavior.
            builder.addLocationRequest(getLocationRequest());
            settingsRequest = builder.build();
        }
        return settingsRequest;
    }

    private long getSmallestDisplacement() {
        return smallestDisplacement;
    }

    private String getProvider() {
        return provider;
    }

    private long getInterval() {
        return interval;
    }

    private boolean isUseLegacyLocation() {
        return useLegacyLocation;
    }

    /**
     * Release the held references.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        // The context is set to null, so any later request throws IllegalArgumentException from
        // checkContext().
        releaseResources();
    }

    /**
     * Location Manager callback for location changes.
     * @param location location received with location changes.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            throw null;
        } else {
            throw null;
        }
    }

    /**
     * OnStatus Change Location Manager call back.
     * @param provider provider used to retrieve location.
     * @param status status of provider.
     * @param extras extra details.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * If Provider for locations enabled.
     * @param provider provider
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * If Provider for locations disabled.
     * @param provider provider
     */
    @Override
    public void onProviderDisabled(String provider) {

    }


    /**
     * Start location request if user interested to observe lifecycle and updates.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        if (isRequestingUpdates()) {
            startUpdates();
        }
    }

    /**
     * Stop location request if user interested to observe lifecycle and updates.
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        if (isRequestingUpdates()) {
            stopLocationUpdatesPublic();
        }
    }

    /**
     * Listener for update and settings events.
     */
    private interface Listener {

    }
}
