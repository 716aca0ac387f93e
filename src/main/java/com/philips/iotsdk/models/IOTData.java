package com.philips.iotsdk.models;

import storage.PreferenceStore;

import com.philips.iotsdk.endpoints.UrlResolver;

import validation.Validation;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * <p>
 *     IOT Data class for storing the information for REST communication. Data
 * includes account id, user id and the access, refresh and device access tokens.
 * </p>
 */

public class IOTData {


    /**
     * Request method codes; nothing in this class reads them.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    /**
     * Tag passed to cancelAll in clearData.
     */
    private static final String VOLLEY_REQUEST_TAG = "IOT_DSK";
    /**
     * Process-wide singleton; clearData sets it to null so the next getInstance builds a fresh
     * object.
     */
    private static IOTData iotData;
    private static boolean debugBuild = false;
    /**
     * Set by clearData and reset by init, so callers can tell a teardown is in progress.
     */
    private static boolean isSdkDestroying = false;
    private static HurlStack hurlStack = null;
    private RequestQueue requestQueue;

    /**
     * Store the non sensitive data related to application/user
     */
    private PreferenceStore iotAppPreferences = null;

    /**
     * Store sensitive data related to application
     */
    private PreferenceStore iotLSPreferences = null;

    /**
     * Warns when an activity or service is passed and resolves the application context
     *
     * @param context the Android context
     * @return the application context, or the given context if it has none
     */
    @NonNull
    private static Context checkContext(@NonNull Context context) {
        // Fails fast on null before any instanceof check or context call.
        Validation.requireNonNull(context);

        // Activity and Service contexts are only logged with a stack trace, not rejected.
        if (context instanceof Activity) {
            Log.w("Instance of Activity", new Exception());
        } else if (context instanceof Service) {
            Log.w("Instance of Service", new Exception());
        }

        // Some contexts throw from getApplicationContext; the given context is then kept as is.
        try {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
        } catch (UnsupportedOperationException e) {
            Log.w("Invalid context", e);
        }

        return context;
    }

    /**
     * Accessor method
     *
     * @return IOT Data object
     */
    public synchronized static IOTData getInstance() {
        if (iotData == null) {
            iotData = new IOTData();
        }
        return iotData;
    }

    /**
     * Get the url for the System end point.
     *
     * @param systemEndPoint System end points defined as provided in SystemEndPoint
     * @return URL of the System end point
     */
    public static String getUrl(final SystemEndPoint systemEndPoint) {
        return UrlResolver.resolve(systemEndPoint);

    }

    public static boolean isDebugBuild() {
        return debugBuild;
    }

    private static void setDebugBuild(boolean debugBuild) {
        IOTData.debugBuild = debugBuild;
    }

    public static boolean isSdkDestroying() {
        return isSdkDestroying;
    }

    private static void setIsSdkDestroying(boolean isSdkDestroying) {
        IOTData.isSdkDestroying = isSdkDestroying;
    }

    /**
     * Clear authentication tokens.
     */
    public void clearAuthentication() {
        // Writing null into each token key clears it; account and user ids are left alone.
        iotLSPreferences.saveString("iot_access_token_key", null);
        iotLSPreferences.saveString("iot_refresh_token_key", null);
        iotLSPreferences.saveString("iot_device_access_token_key", null);

    }


    /**
     * Clear the data of the instance created
     */

    public void clearData() {
        if (requestQueue != null) {
            requestQueue.cancelAll(VOLLEY_REQUEST_TAG);
        }
        requestQueue = null;
        setIsSdkDestroying(true);
        iotData = null;
    }

    /**
     * Accessor method
     *
     * @return Access Token
     */
    public String getAccessToken() {

        // Throws NullPointerException if init has not run, since iotLSPreferences starts as null;
        // the same holds for every preference getter and setter.
        return iotLSPreferences.getString("iot_access_token_key", null);
    }

    /**
     * Accessor method
     *
     * @return returns account id
     */
    public String getAccountId() {
        return iotAppPreferences.getString("account_id", null);
    }

    /**
     * Accessor method
     *
     * @return returns device access token
     */
    public String getDeviceAccessToken() {

        return iotLSPreferences.getString("iot_device_access_token_key", null);

    }

    /**
     * Accessor method
     *
     * @return Refresh Token
     */
    public String getRefreshToken() {

        return iotLSPreferences.getString("iot_refresh_token_key", null);
    }

    /**
     * Accessor method
     *
     * @return request queue
     */
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Accessor method
     *
     * @return user id
     */
    public String getUserId() {
        return iotAppPreferences.getString("userId", null);
    }

    /**
     * initialises the DSK with the context. The DSK would store the preferences
     */
    public void init(Context context) {
        checkContext(context);
        iotAppPreferences = new PreferenceStore(context);
        // Sensitive values go to a separate store keyed by the same file name as the plain
        // preferences.
        iotLSPreferences = new PreferenceStore(context, PreferenceStore.getPreferenceFileName());
        // The debug flag comes from the manifest's debuggable bit, e.g. flags with FLAG_DEBUGGABLE
        // set give true.
        setDebugBuild((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        setIsSdkDestroying(false);

    }


    public void initRequestQueue(Context context) {
        // Creates the queue only once; later calls keep the existing queue until clearData drops
        // it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, hurlStack);
        }
    }


    /**
     * Set the Access Token
     *
     * @param accessToken access token
     * @return true if save is successful
     */
    public boolean setAccessToken(String accessToken) {

        // Tokens are kept in the sensitive store, while ids go to the plain store.
        return iotLSPreferences.saveString("iot_access_token_key", accessToken);

    }

    /**
     * Set the Account ID
     *
     * @param accountId account id
     * @return true if save is successful
     */
    public boolean setAccountId(String accountId) {
        return iotAppPreferences.saveString("account_id", accountId);
    }

    /**
     * Set the Device Access Token
     *
     * @param deviceToken device access token
     * @return true if save is successful
     */
    public boolean setDeviceAccessToken(String deviceToken) {

        return iotLSPreferences.saveString("iot_device_access_token_key", deviceToken);

    }

    /**
     * Set the Refresh Token
     *
     * @param refreshToken refresh token
     * @return true if save is successful
     */
    public boolean setRefreshToken(String refreshToken) {

        return iotLSPreferences.saveString("iot_refresh_token_key", refreshToken);
    }

    /**
     * Set the user ID
     *
     * @param userId user id
     * @return true if save is successful
     */
    public boolean setUserId(String userId) {
        return iotAppPreferences.saveString("userId", userId);
    }
}
