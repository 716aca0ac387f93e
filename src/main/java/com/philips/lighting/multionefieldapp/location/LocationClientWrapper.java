/*
 * Finds the device location through either the Play services fused provider or the platform
 * LocationManager and reports each result to a caller-supplied listener. startLocating fixes the
 * mode and picks the legacy path when Play services is not fully available. The fused path first
 * runs an asynchronous settings check and then starts updates or reads the last location; the
 * legacy path reads which providers are enabled, picks one, and registers this object as the
 * LocationListener. Both paths share the mode, the legacy flag and lazily built request, callback
 * and client objects. When lifecycle observation is on, start and stop re-register updates, and
 * destroy drops the held references.
 */
package com.philips.lighting.multionefieldapp.location;

import android.app.Activity;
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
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
 * <p>
 * Client Wrapper encapsulates between Legacy Location(Location manager {@link LocationManager}) and
 * Location API(Fused Location Provider {@link FusedLocationProviderClient})
 * <p>
 */
public class LocationClientWrapper implements LocationListener, LifecycleObserver {

    /**
     * Interval for background updates.
     */
    private long interval = 50L;
    /**
     * Fastest interval for location updates.
     */
    private long fastestInterval = 50L;
    /**
     * Passed as the minimum distance in meters to LocationManager.requestLocationUpdates; the
     * fused request does not use it.
     */
    private float smallestDisplacement = 0.1f;
    /**
     * Snapshot of provider state taken in initLocationManager and read only by chooseProvider, so
     * it can be stale if the user toggles providers afterwards.
     */
    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    /**
     * Set by chooseProvider; it stays null when no provider is enabled, and
     * requestLocationManagerUpdates then reports the location as unavailable instead of
     * registering.
     */
    private String provider = null;
    /**
     * The settings request, location request, callback and fused client are built on first use and
     * cached, so later calls reuse the same instances.
     */
    private LocationSettingsRequest settingsRequest = null;
    private LocationRequest locationRequest = null;
    private LocationCallback locationCallback = null;
    private FusedLocationProviderClient fusedClient = null;
    /**
     * Chosen in startLocating from Play services availability; the fused callback can flip it to
     * true at runtime in DEFAULT mode, which moves every later start and stop call to the
     * LocationManager branch.
     */
    private boolean useLegacyLocation;
    private LocationManager locationManager;
    private Context context;
    /**
     * When true, stop calls keep the client, callback and manager so the ON_START handler can
     * re-register them; when false, stopping drops them.
     */
    private boolean observeLifecycle = false;


    /**
     * Starts as DEFAULT and is set to GPS_WITH_UPDATES by startLocating; it decides whether
     * continuous updates start or a single last location is read.
     */
    private Mode mode = Mode.DEFAULT;
    /**
     * The only assignment is in startLocating, which takes a SettingsListener, so the casts to
     * ProviderListener and SettingsListener below apply to that object.
     */
    private FixListener listener;


    /**
     * Only null is rejected here; the requirement for an Activity context is checked later in
     * startLocating.
     */
    public LocationClientWrapper(Context context) {
        checkContext(context);
        this.context = context;
    }

    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // The context is checked again because destroy sets it to null.
        checkContext(context);
        // Any status other than SUCCESS, such as a missing or outdated Play services, counts as
        // unavailable and selects the legacy path.
        return (apiAvailability.isGooglePlayServicesAvailable(
                context) == ConnectionResult.SUCCESS);
    }

    private boolean isUseLegacyLocation() {
        return useLegacyLocation;
    }

    private void handleSettingsResponse(@NonNull LocationSettingsResponse response) {
        // The response content is ignored; only the mode decides between continuous updates and a
        // single read.
        if (mode == Mode.GPS_WITH_UPDATES) {
            startUpdates();
        } else {
            requestLastLocation();
        }
    }

    private void handleSettingsFailure(@NonNull Exception e) {
        // Only resolvable and API exceptions reach the listener; any other failure type passes
        // without a callback.
        if (e instanceof ResolvableApiException) {
            ((SettingsListener) listener).onSettingsResolvable((ResolvableApiException) e);
        } else if (e instanceof ApiException) {
            ((SettingsListener) listener).onSettingsApiError((ApiException) e);
        }
    }

    private void handleFusedLocation(@Nullable Location location) {
        if (location != null) {
            listener.onLocationFixed(location);
        } else {
            // When the fused provider has no cached location, continuous updates are started to
            // obtain a fresh one.
            startUpdates();
        }
    }

    private boolean isRequestingUpdates() {
        return observeLifecycle &&
                (mode == Mode.LOCATION_SERVICES_WITH_UPDATES || mode == Mode.GPS_WITH_UPDATES);
    }

    private void startLocationRequest() {
        if (isUseLegacyLocation()) {
            initLocationManager();
        } else {
            requestSettingsCheck();
        }
    }

    private void requestLocationManagerUpdates() {
        if (locationManager == null || getProvider() == null) {
            listener.onLocationUnavailable();
        } else {
            // fastestInterval (50 ms) is used as the minimum time and smallestDisplacement (0.1 m)
            // as the minimum distance, and results arrive through onLocationChanged.
            locationManager.requestLocationUpdates(getProvider(), getFastestInterval(),
                    getSmallestDisplacement(), this);
        }
    }

    /**
     * Request location updates using the current configuration.
     */
    private void requestFusedUpdates() {
        getFusedClient().requestLocationUpdates(getLocationRequest(), getLocationCallback(), null);
    }

    private void setUseLegacyLocation(boolean useLegacyLocation) {
        this.useLegacyLocation = useLegacyLocation;
    }

    private void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Enqueue a request to start location updates.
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
    public void stopLocationUpdates() {
        if (isUseLegacyLocation()) {
            stopLocationManagerUpdates();
        } else {
            stopFusedUpdates();
        }
    }

    private void stopFusedUpdates() {
        // The guard skips removal when updates were never registered, because both objects are
        // created only on first request.
        if (fusedClient != null && locationCallback != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }

        // With lifecycle observation the same callback instance is kept, so the ON_START handler
        // re-registers it and a later removal still matches it.
        if (!observeLifecycle) {
            locationCallback = null;
            fusedClient = null;
        }
    }

    private void stopLocationManagerUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            // With lifecycle observation the manager is kept for the ON_START handler.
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

    private void requestSettingsCheck() {
        checkContext(context);
        // The check runs asynchronously, so the next step of the fused path happens in one of the
        // two task listeners, not in this method.
        Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(context).checkLocationSettings(getSettingsRequest());
        task.addOnSuccessListener(this::handleSettingsResponse);

        task.addOnFailureListener(this::handleSettingsFailure);
    }

    private void checkLifecycleContext() {
        // Only enforced when lifecycle observation is requested; without it any non-null context
        // is accepted.
        if (observeLifecycle && context != null && !(context instanceof Activity)) {
            throw new IllegalArgumentException(
                    "Context should be activity context if user wants to register this class for " +
                            "observing lifecycle.");
        }
    }

    private void checkListener() {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null.");
        }
    }

    private void initLocationManager() {
        checkContext(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            listener.onLocationUnavailable();
        } else {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off, the listener gets onProvidersDisabled and no provider is
            // chosen or requested.
            if (!(gpsEnabled || networkEnabled)) {
                ((ProviderListener) listener).onProvidersDisabled();
            } else {
                chooseProvider();
            }
        }
    }

    /**
     * The fused client and the cached requests are kept; because context becomes null, later calls
     * that pass through checkContext throw IllegalArgumentException.
     */
    private void releaseResources() {
        locationManager = null;
        locationCallback = null;
        observeLifecycle = false;
        context = null;
    }

    /**
     * Network is preferred over GPS: with both enabled the provider becomes NETWORK_PROVIDER, with
     * only GPS enabled it becomes GPS_PROVIDER.
     */
    private void chooseProvider() {
        if (networkEnabled) {
            setProvider(LocationManager.NETWORK_PROVIDER);
        } else if (gpsEnabled) {
            setProvider(LocationManager.GPS_PROVIDER);
        } else {
            setProvider(null);
        }
        // In the legacy path the update modes start updates. Other modes read the last known
        // location here.
        if (mode == Mode.LOCATION_SERVICES_WITH_UPDATES || mode == Mode.GPS_WITH_UPDATES) {
            startUpdates();
        } else {
            requestLastLocation();
        }
    }

    private long getFastestInterval() {
        return fastestInterval;
    }

    private FusedLocationProviderClient getFusedClient() {
        checkContext(context);
        // Created once from the context and reused, so start and stop act on the same client.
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
        // Only a success listener is attached, so a failed last-location task produces no listener
        // callback.
        getFusedClient().getLastLocation().addOnSuccessListener(this::handleFusedLocation);
    }

    private void requestLocationManagerLastLocation() {
        if (locationManager == null) {
            listener.onLocationUnavailable();
        } else {
            // Reads the provider chosen by chooseProvider; a null result is reported as
            // unavailable instead of starting updates.
            Location location = locationManager.getLastKnownLocation(getProvider());
            if (location != null) {
                listener.onLocationFixed(location);
            } else {
                listener.onLocationUnavailable();
            }
        }
    }

    private LocationCallback getLocationCallback() {
        if (locationCallback == null) {
            // The callback is cached so removeLocationUpdates receives the exact instance that was
            // registered.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Location location = locationResult.getLastLocation();
                    if (location == null) {
                        stopLocationUpdates();
                        // In DEFAULT mode an empty fused result falls back to the LocationManager
                        // path by switching the flag and starting over; other modes report
                        // unavailable.
                        if (mode == Mode.DEFAULT) {
                            setUseLegacyLocation(true);
                            startLocationRequest();
                        } else {
                            listener.onLocationUnavailable();
                        }
                    } else {
                        // The one-shot modes stop after their first fix, while the update modes
                        // keep receiving locations.
                        if (mode == Mode.DEFAULT || mode == Mode.GPS) {
                            stopLocationUpdates();
                        }
                        listener.onLocationFixed(location);
                    }
                }
            };
        }
        return locationCallback;
    }

    private LocationRequest getLocationRequest() {
        if (locationRequest == null) {
            locationRequest = LocationRequest.create(); //In android, it will use Fused Location
            // Both intervals are 50 ms, combined with high-accuracy priority.
            locationRequest.setInterval(getInterval());
            locationRequest.setFastestInterval(getFastestInterval());
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        return locationRequest;
    }

    private LocationSettingsRequest getSettingsRequest() {
        if (settingsRequest == null) {
            LocationSettingsRequest.Builder lsb = new LocationSettingsRequest.Builder();
            // Asks the settings check to always show its dialog to the user when settings need
            // changing.
            lsb.setAlwaysShow(true);
            lsb.addLocationRequest(getLocationRequest());
            settingsRequest = lsb.build();
        }
        return settingsRequest;
    }

    private float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    private String getProvider() {
        return provider;
    }

    private long getInterval() {
        return interval;
    }

    /**
     * Release the held references.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        releaseResources();
    }

    /**
     * Start requesting location.
     *
     * @param listener         listener to be supplied with current location.
     * @param observeLifecycle if you would like to observe lifecycle.
     */
    public void startLocating(SettingsListener listener, boolean observeLifecycle) {
        this.listener = listener;
        // The listener is validated before any location work starts, since every outcome is
        // reported through it.
        checkListener();
        this.observeLifecycle = observeLifecycle;
        // observeLifecycle must be assigned before this check, which reads the field.
        checkLifecycleContext();
        mode = Mode.GPS_WITH_UPDATES;
        // The legacy flag is fixed before startLocationRequest, which branches on it.
        setUseLegacyLocation(!isPlayServicesAvailable());
        startLocationRequest();
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is reported as unavailable instead of being forwarded.
        if (location != null) {
            listener.onLocationFixed(location);
        } else {
            listener.onLocationUnavailable();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start() {
        // The ON_START handler re-registers updates only when lifecycle observation is on and the
        // mode is an update mode.
        if (isRequestingUpdates()) {
            startUpdates();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        // Mirrors the ON_START handler, so updates pause while the observed owner is stopped.
        if (isRequestingUpdates()) {
            stopLocationUpdates();
        }
    }

    /**
     * Use either Default (i.e Location Services -> GPS ), LocationServices, GPS,
     * or both the location services service and GPS.
     */
    private enum Mode {
        DEFAULT, // Use Location Services and GPS
        /**
         * GPS is handled alongside DEFAULT as a one-shot mode: the callback stops updates after
         * the first fix.
         */
        GPS,
        LOCATION_SERVICES,
        GPS_WITH_UPDATES, // Use both location services and GPS with updates.
        LOCATION_SERVICES_WITH_UPDATES
    }

    /**
     * Get informed about location events.
     */
    private interface FixListener {
        /**
         * Called when a new location is available.
         *
         * @param location the new available location, will be non-null.
         */
        void onLocationFixed(Location location);

        /**
         * Called when no location can be fixed.
         */
        void onLocationUnavailable();
    }

    /**
     * Get informed about location events.
     */
    public interface ProviderListener extends FixListener {
        /**
         * Called when no location can be fixed due to disabled Providers.
         */
        void onProvidersDisabled();
    }

    /**
     * Listener for update and settings events.
     */
    public interface SettingsListener extends ProviderListener {
        /**
         * Called when location settings are not satisfied and the user can resolve this
         * by changing the location settings on the device.
         *
         * @param exception exception which contains resolution to the issue
         */
        void onSettingsResolvable(ResolvableApiException exception);

        /**
         * Called when an exception occurs during location settings check
         *
         * @param exception exception for which onFailure callback is called
         */
        void onSettingsApiError(ApiException exception);
    }
}
