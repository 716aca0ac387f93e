/*
 * Gets the device location through one of two backends. When Google Play services are available it
 * uses the fused provider; otherwise, or after the fused provider returns no fix in DEFAULT mode,
 * it uses the platform LocationManager. startLocating sets the mode, picks the backend and calls
 * requestLocation. The fused path first checks location settings and then either streams updates
 * or reads the last location. The manager path finds the enabled providers and prefers the network
 * provider. Results and failures go to a single listener, which must implement
 * SettingsErrorListener. If the object is marked lifecycle-aware and registered as an observer,
 * lifecycle events pause and resume updates and release references on destroy.
 */
package com.philips.lighting.multionefieldapp.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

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

public class LocationHelper implements LocationListener, LifecycleObserver {

    private LocationResultListener listener;
    /**
     * updateInterval and fastestInterval are in milliseconds. updateInterval goes to the fused
     * LocationRequest; fastestInterval goes to that request and also serves as the LocationManager
     * minimum time. minDistance is the LocationManager minimum distance in metres.
     */
    private long updateInterval = 50L;
    private long fastestInterval = 50L;
    private float minDistance = .1F;

    private boolean gpsEnabled = false;
    private boolean networkEnabled = false;
    /**
     * Set by chooseProvider to the network provider, the GPS provider or null.
     */
    private String provider = null;

    /**
     * settingsRequest, locationRequest, locationCallback and fusedClient are each built lazily on
     * first use and then reused; locationCallback and fusedClient are cleared only by
     * stopFusedUpdates when not lifecycle-aware.
     */
    private LocationSettingsRequest settingsRequest = null;
    private LocationRequest locationRequest = null;
    private LocationCallback locationCallback = null;
    private LocationManager locationManager;
    private FusedLocationProviderClient fusedClient = null;

    private LocationMode mode = LocationMode.DEFAULT;
    private boolean usingLocationManager;
    private Context context;
    /**
     * When true, the stop methods keep the clients so ON_START can restart updates, and the
     * context must be an Activity.
     */
    private boolean lifecycleAware = false;

    /**
     * A null context throws IllegalArgumentException at once.
     */
    public LocationHelper(Context context) {
        checkContext(context);
        this.context = context;
    }

    private boolean isGooglePlayAvailable() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        checkContext(context);
        // Only a SUCCESS status counts as available; any other status selects the LocationManager
        // backend.
        return availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    private boolean isUsingLocationManager() {
        return usingLocationManager;
    }

    /**
     * After settings pass, GPS_WITH_UPDATES streams continuous updates, while any other mode reads
     * the last location once.
     */
    private void onSettingsSatisfied(LocationSettingsResponse response) {
        if (mode == LocationMode.GPS_WITH_UPDATES) {
            startUpdates();
        } else {
            requestLastLocation();
        }
    }

    /**
     * The cast holds because startLocating only accepts a SettingsErrorListener. Exceptions that
     * are neither resolvable nor ApiException produce no callback.
     */
    private void onSettingsFailure(Exception exception) {
        if (exception instanceof ResolvableApiException) {
            ((SettingsErrorListener) listener).onResolvableException((ResolvableApiException) exception);
        } else if (exception instanceof ApiException) {
            ((SettingsErrorListener) listener).onApiException((ApiException) exception);
        }
    }

    /**
     * With no cached fix, it starts updates so the first live result reaches the listener instead.
     */
    private void onLastLocation(Location location) {
        if (location != null) {
            listener.onLocationReceived(location);
        } else {
            startUpdates();
        }
    }

    /**
     * Updates are paused and resumed on lifecycle events only if the object is lifecycle-aware and
     * in one of the two update modes.
     */
    private boolean shouldResumeUpdates() {
        return lifecycleAware && (mode == LocationMode.LOCATION_SERVICES_WITH_UPDATES
                || mode == LocationMode.GPS_WITH_UPDATES);
    }

    private void requestLocation() {
        if (isUsingLocationManager()) {
            detectProviders();
        } else {
            checkSettingsAndRequest();
        }
    }

    private void requestManagerUpdates() {
        // Updates need both a LocationManager and a chosen provider; without either, the listener
        // is told the location is unavailable.
        if (locationManager != null && getProvider() != null) {
            // This object is passed as the LocationListener, so fixes arrive in onLocationChanged,
            // throttled to 50 ms and 0.1 m with the default fields.
            locationManager.requestLocationUpdates(getProvider(),
                    getFastestInterval(), getMinDistance(),
                    this);
        } else {
            listener.onLocationUnavailable();
        }
    }

    private void requestFusedUpdates() {
        getFusedClient().requestLocationUpdates(createLocationRequest(),
                createLocationCallback(),
                null);
    }

    private void setUsingLocationManager(boolean using) {
        usingLocationManager = using;
    }

    private void setProvider(String provider) {
        this.provider = provider;
    }

    private void startUpdates() {
        if (isUsingLocationManager()) {
            requestManagerUpdates();
        } else {
            requestFusedUpdates();
        }
    }

    /**
     * Updates are always removed. The callback and client are discarded only when not
     * lifecycle-aware, so a lifecycle-aware instance can reuse them on ON_START.
     */
    private void stopFusedUpdates() {
        if (fusedClient != null && locationCallback != null) {
            fusedClient.removeLocationUpdates(locationCallback);
        }
        if (!lifecycleAware) {
            locationCallback = null;
            fusedClient = null;
        }
    }

    /**
     * Mirrors stopFusedUpdates: the manager reference is kept only for lifecycle-aware use.
     */
    private void stopManagerUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            if (!lifecycleAware) {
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
     * The settings check runs asynchronously. Success continues in onSettingsSatisfied, and
     * failure goes to onSettingsFailure.
     */
    private void checkSettingsAndRequest() {
        checkContext(context);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(context).checkLocationSettings(createSettingsRequest());
        task.addOnSuccessListener(this::onSettingsSatisfied);
        task.addOnFailureListener(this::onSettingsFailure);
    }

    private void checkActivityContext() {
        // This runs after lifecycleAware is assigned, so it rejects a non-Activity context only
        // when lifecycle observation is requested.
        if (lifecycleAware && context != null && !(context instanceof Activity)) {
            throw new IllegalArgumentException("Context should be activity context if user wants to register this class for observing lifecycle.");
        }
    }

    private void checkListener() {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null.");
        }
    }

    /**
     * Records which providers are enabled. If none is, the listener gets onNoProviderEnabled and
     * no request is made.
     */
    private void detectProviders() {
        checkContext(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            listener.onLocationUnavailable();
            return;
        }

        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled && !networkEnabled) {
            ((ProviderDisabledListener) listener).onNoProviderEnabled();
        } else {
            chooseProvider();
        }
    }

    /**
     * After this the context is null, so any later call that reaches checkContext throws
     * IllegalArgumentException.
     */
    private void releaseResources() {
        locationManager = null;
        locationCallback = null;
        lifecycleAware = false;
        context = null;
    }

    /**
     * The network provider is preferred over GPS when both are enabled. Only the *_WITH_UPDATES
     * modes start live updates here; the other modes read the last known
     * location.
     */
    private void chooseProvider() {
        // The network provider wins when both are enabled; GPS is used only when it is the sole
        // enabled provider.
        if (networkEnabled) {
            setProvider(LocationManager.NETWORK_PROVIDER);
        } else if (gpsEnabled) {
            setProvider(LocationManager.GPS_PROVIDER);
        } else {
            setProvider(null);
        }
        if (mode == LocationMode.LOCATION_SERVICES_WITH_UPDATES
                || mode == LocationMode.GPS_WITH_UPDATES) {
            startUpdates();
        } else {
            requestLastLocation();
        }
    }

    private long getFastestInterval() {
        return fastestInterval;
    }

    /**
     * The fused client is created once from the context and reused by later requests and removals.
     */
    private FusedLocationProviderClient getFusedClient() {
        checkContext(context);
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context);
        }
        return fusedClient;
    }

    private void requestLastLocation() {
        if (isUsingLocationManager()) {
            fetchManagerLastLocation();
        } else {
            fetchFusedLastLocation();
        }
    }

    private void fetchFusedLastLocation() {
        getFusedClient().getLastLocation().addOnSuccessListener(this::onLastLocation);
    }

    private void fetchManagerLastLocation() {
        // A null manager, or a provider with no cached fix, both end in onLocationUnavailable, so
        // this path always answers the listener exactly once.
        if (locationManager == null) {
            listener.onLocationUnavailable();
            return;
        }
        Location location = locationManager.getLastKnownLocation(getProvider());
        if (location != null) {
            listener.onLocationReceived(location);
        } else {
            listener.onLocationUnavailable();
        }
    }

    /**
     * Builds the callback once. A null fix stops updates. A non-null fix stops updates only in the
     * one-shot modes DEFAULT and GPS and then reaches the listener; the update modes keep
     * streaming.
     */
    private LocationCallback createLocationCallback() {
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Location location = locationResult.getLastLocation();
                    if (location == null) {
                        // Stopping must happen before setUsingLocationManager(true); otherwise
                        // stopLocationUpdates would target the manager instead of the fused
                        // updates that are still running.
                        stopLocationUpdates();
                        if (mode == LocationMode.DEFAULT) {
                            // Fall back to the platform LocationManager when the fused provider yields nothing.
                            setUsingLocationManager(true);
                            // With the flag now set, requestLocation takes the detectProviders
                            // path.
                            requestLocation();
                        } else {
                            listener.onLocationUnavailable();
                        }
                    } else {
                        if (mode == LocationMode.DEFAULT || mode == LocationMode.GPS) {
                            stopLocationUpdates();
                        }
                        listener.onLocationReceived(location);
                    }
                }
            };
        }
        return locationCallback;
    }

    /**
     * Built once with high-accuracy priority; with the default fields both intervals are 50 ms.
     */
    private LocationRequest createLocationRequest() {
        if (locationRequest == null) {
            locationRequest = LocationRequest.create();
            locationRequest.setInterval(getUpdateInterval());
            locationRequest.setFastestInterval(getFastestInterval());
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        return locationRequest;
    }

    private LocationSettingsRequest createSettingsRequest() {
        if (settingsRequest == null) {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.setAlwaysShow(true);
            builder.addLocationRequest(createLocationRequest());
            settingsRequest = builder.build();
        }
        return settingsRequest;
    }

    private float getMinDistance() {
        return minDistance;
    }

    private String getProvider() {
        return provider;
    }

    private long getUpdateInterval() {
        return updateInterval;
    }

    /**
     * Stops whichever backend is currently selected by usingLocationManager.
     */
    public void stopLocationUpdates() {
        if (isUsingLocationManager()) {
            stopManagerUpdates();
        } else {
            stopFusedUpdates();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        releaseResources();
    }

    /**
     * The order matters. The listener is checked first, then the lifecycle flag is set before the
     * Activity check that depends on it. The mode is then fixed to GPS_WITH_UPDATES, and the
     * backend is chosen from Play services availability before requesting. The lifecycle methods
     * below run only if the caller also adds this object as an observer of a Lifecycle.
     */
    public void startLocating(SettingsErrorListener listener, boolean lifecycleAware) {
        this.listener = listener;
        checkListener();
        this.lifecycleAware = lifecycleAware;
        checkActivityContext();
        mode = LocationMode.GPS_WITH_UPDATES;
        setUsingLocationManager(!isGooglePlayAvailable());
        requestLocation();
    }

    @Override
    public void onLocationChanged(Location location) {
        // LocationManager delivers fixes here; each non-null fix is forwarded, and no one-shot
        // stop is applied on this path.
        if (location != null) {
            listener.onLocationReceived(location);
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
        // Updates restart on ON_START only under the same conditions that paused them on ON_STOP.
        if (shouldResumeUpdates()) {
            startUpdates();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop() {
        if (shouldResumeUpdates()) {
            stopLocationUpdates();
        }
    }

    /**
     * In this class only DEFAULT, the initial value, and GPS_WITH_UPDATES, set by startLocating,
     * are ever assigned; the other constants appear only in comparisons.
     */
    private enum LocationMode {
        DEFAULT, GPS, LOCATION_SERVICES, GPS_WITH_UPDATES, LOCATION_SERVICES_WITH_UPDATES
    }

    private interface LocationResultListener {
        void onLocationReceived(Location location);

        void onLocationUnavailable();
    }

    public interface ProviderDisabledListener extends LocationResultListener{
        void onNoProviderEnabled();
    }

    /**
     * startLocating takes this type, so a caller implements all five callbacks: two from
     * LocationResultListener, one from ProviderDisabledListener and two declared here.
     */
    public interface SettingsErrorListener extends ProviderDisabledListener {
        void onResolvableException(ResolvableApiException exception);

        void onApiException(ApiException exception);
    }
}
