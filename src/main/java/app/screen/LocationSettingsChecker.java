/*
 * Checks that device location is on and, when it is off, asks the Play services settings client
 * whether the high-accuracy request built in the constructor can be met. The constructor prepares
 * the location manager, settings client and request once, and checkLocationEnabled reuses them on
 * every call. The Context must be an Activity, because the listeners and the resolution dialog are
 * bound to it by casts. The callback is only ever called with true: when the settings are not met
 * it is not called, and the outcome of the system dialog goes to the activity instead.
 */
package app.screen;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSettingsChecker {
    private static final String TAG = "ContentValues";

    private Context context;
    private LocationManager locationManager;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsReques;


    /// Check location is enabled or not
    public void checkLocationEnabled(LocationCallback2 callback) {
        // Only the GPS provider is checked. When it is on, the callback runs synchronously and the
        // settings client is not asked.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // GPS is already enabled.
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            settingsClient.checkLocationSettings(locationSettingsReques)
                    .addOnSuccessListener((Activity) context, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse response) {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    })
                    .addOnFailureListener((Activity) context, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Assumes every failure is an ApiException; any other exception type
                            // makes this cast throw.
                            int statusCode = ((ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                                    try {
                                        // Show the dialog by calling startResolutionForResult().
                                        ResolvableApiException resolvable = (ResolvableApiException) e;
                                        // Opens the system dialog for turning location on. Its
                                        // result arrives in the activity's onActivityResult under
                                        // request code 110, not through the callback.
                                        resolvable.startResolutionForResult((Activity) context, 110);
                                    } catch (IntentSender.SendIntentException sendEx) {
                                        Log.i(TAG, "PendingIntent unable to execute request.");
                                    }
                                    break;
                                // Status codes other than these two fall through with no log,
                                // toast or callback.
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // Location settings are not satisfied. However, we have no way to fix the
                                    // settings, so show a toast.
                                    Log.e(TAG, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
                                    Toast.makeText(context, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();

                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * The interval values only describe the request sent for the settings check, since no location
     * updates are requested here.
     */
    public LocationSettingsChecker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000); // Use 10 seconds for interval
        locationRequest.setFastestInterval(2000); // Use 2 seconds for fastest interval

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        locationSettingsReques = builder.build();
    }

    /**
     * Receives the check result; the code here passes only true.
     */
    public interface LocationCallback2 {
        void onResult(boolean isEnabled);
    }
}
