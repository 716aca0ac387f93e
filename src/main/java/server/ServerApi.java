/*
 * Sends the app's portal requests. Each public method builds one ApiRequest from a PccUrls path,
 * an API version, an optional body (only login posts one) and the class its answer is cast to,
 * then sends it with a listener that unpacks the answer for the caller's callback. Failures of
 * every request go through failureOf, which logs them and passes the code and message on. The
 * class keeps no state, and the headers are worked out again for each call, so a sign-in or
 * sign-out between calls changes what the next request carries.
 */
package server;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.philips.iotsdk.models.appversion.IOTAppVersionResponse;
import com.philips.iotsdk.models.appversion.VersionInfo;
import com.philips.iotsdk.models.cloning.IOTCloningDetailsResponse;
import com.philips.iotsdk.models.whitelisteddevices.IOTWhiteListedDevicesResponse;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import account.AccountManager;
import account.TokenData;
import app.cloud.PccUrls;
import callback.CloningCallback;
import callback.LoginCallback;
import callback.SignInCallback;
import callback.WhiteListCallback;
import callbacks.RequestCallback;
import core.PccCore;
import logging.FileLogger;
import network.request.ApiRequest;

/**
 * Client of the PCC portal's app endpoints: the start-up login, the app-version check, the clone
 * bank lists and the whitelisted devices. Each request carries the signed-in account's token, or
 * without one the app key given to PccInitializer; the portal decides. Requests go through the
 * PCC request queue, so PccInitializer.init must have run; answers arrive on the main thread.
 */
public class ServerApi {

    /**
     * Prefix of the FileLogger lines that failureOf writes.
     */
    private static final String TAG = "ServerApi";

    /**
     * Status of this app version (and of the sign-in gate): WITHDRAWN_UP_TO_DATE is the offline
     * grace status that SignInRepository sets itself.
     */
    public enum LoginStatus {
        /**
         * checkAppVersion turns the portal's status text into one of these by upper-casing it and
         * matching the constant name, so renaming a constant means that text no longer matches.
         */
        UP_TO_DATE,
        OUTDATED,
        WITHDRAWN,
        WITHDRAWN_UP_TO_DATE
    }

    public ServerApi() {
    }

    /**
     * The credential header: "Authorization: Token …" for a signed-in account, else "X-Api-Key".
     */
    private Map<String, String> getHeaders() {
        // The account token wins over the API key: when both are present only Authorization is
        // sent, and when neither is present the map stays empty and the request goes out with no
        // credential header.
        Map<String, String> headers = new HashMap<>();
        TokenData session = AccountManager.getInstance().getSession();
        if (session != null && session.getToken() != null) {
            headers.put("Authorization", "Token " + session.getToken());
        } else if (PccCore.getInstance().getSession() != null && PccCore.getInstance().getSession().getApiKey() != null) {
            headers.put("X-Api-Key", PccCore.getInstance().getSession().getApiKey());
        }
        return headers;
    }

    /**
     * Adapts a RequestCallback failure to the caller's callback: the call name only labels the log
     * line, and the code and message are passed on unchanged.
     */
    private RequestCallback failureOf(final String call, final FailureListener listener) {
        return new RequestCallback() {
            @Override
            public void onComplete(int code, String message) {
                FileLogger.error(TAG, call + " failed: " + code + " " + message);
                listener.onFailure(code, message);
            }
        };
    }

    /**
     * Lets each public method pass its own callback's onFailure as a method reference, whatever
     * callback interface that method belongs to.
     */
    private interface FailureListener {
        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * Posts an empty JSON object to the v2 login path; the content of the answer is not looked at,
     * so any successful response counts as a login.
     */
    public void login(final SignInCallback callback) {
        new ApiRequest(Request.Method.POST, PccUrls.ApiVersion.v2, PccUrls.getAppLoginPath(), "{}",
                JsonObject.class, getHeaders()).send(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                callback.onSuccess();
            }
        }, failureOf("login", callback::onFailure));
    }

    /**
     * Looks the given version up in the portal's list of Android versions.
     */
    public void checkAppVersion(final String appVersion, final LoginCallback callback) {
        new ApiRequest(Request.Method.GET, PccUrls.ApiVersion.v1, PccUrls.getAppVersionsPath(), null,
                IOTAppVersionResponse.class, getHeaders()).send(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                IOTAppVersionResponse versions = (IOTAppVersionResponse) response;
                // A missing answer, payload or Android list falls through to the not-listed
                // failure below.
                if (versions != null && versions.getPayload() != null && versions.getPayload().getAppversionsAndroid() != null) {
                    for (VersionInfo info : versions.getPayload().getAppversionsAndroid()) {
                        // Versions are compared as exact strings, and entries without a status are
                        // skipped; the return after the first match means later entries for the
                        // same version are never looked at.
                        if (appVersion.equals(info.getVersion()) && info.getStatus() != null) {
                            try {
                                // For example, the status "outdated" becomes OUTDATED; Locale.ROOT
                                // keeps the upper-casing the same whatever the device language.
                                callback.onSuccess(LoginStatus.valueOf(info.getStatus().toUpperCase(Locale.ROOT)));
                            } catch (IllegalArgumentException e) {
                                // A status text that names no LoginStatus constant ends in
                                // onFailure with code 2002 instead of an exception reaching the
                                // caller.
                                callback.onFailure(2002, "Unknown status " + info.getStatus() + " of version " + appVersion);
                            }
                            return;
                        }
                    }
                }
                // Reached only when no entry matched, and reported with code 404 whatever status
                // the portal itself answered with.
                callback.onFailure(404, "Version " + appVersion + " is not listed.");
            }
        }, failureOf("checkAppVersion", callback::onFailure));
    }

    public void getCloningDetails(final CloningCallback callback) {
        new ApiRequest(Request.Method.GET, PccUrls.ApiVersion.v1, PccUrls.getCloningDetailsPath(), null,
                IOTCloningDetailsResponse.class, getHeaders()).send(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // A null answer is handed on as a null payload, so the callback must accept null.
                callback.onSuccess(response == null ? null : ((IOTCloningDetailsResponse) response).getPayload());
            }
        }, failureOf("getCloningDetails", callback::onFailure));
    }

    public void getWhiteListedDevices(final WhiteListCallback callback) {
        new ApiRequest(Request.Method.GET, PccUrls.ApiVersion.v1, PccUrls.getWhiteListedDevicesPath(), null,
                IOTWhiteListedDevicesResponse.class, getHeaders()).send(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // As in getCloningDetails, a null answer reaches the callback as null.
                callback.onSuccess(response == null ? null : ((IOTWhiteListedDevicesResponse) response).getPayload());
            }
        }, failureOf("getWhiteListedDevices", callback::onFailure));
    }
}
