package network.request;

import com.google.gson.Gson;

import validation.Validation;

import app.cloud.PccUrls;

import account.AccountManager;

import apierror.ErrorResponse;

import logging.FileLogger;

import callbacks.RequestCallback;

import com.android.volley.toolbox.HttpHeaderParser;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

abstract class BaseRequestHandler {

    // Returns the response status code; v2 error bodies are logged and parsed
    private int parseResponse(VolleyError error, boolean isV2Error) {
        NetworkResponse response = error.networkResponse;
        int returnCode = response.statusCode;
        if(isV2Error) {
            // Any decoding or parsing failure is only logged, and the status code is returned.
            try {
                String string = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                FileLogger.debug("BaseRequestHandler", string);
                Gson gson = new Gson();
                ErrorResponse errorData = gson.fromJson(string, ErrorResponse.class);
                Validation.requireNonNull(errorData);
                // A v2 error body carries the portal's own code (e.g. 2008, 2009), which replaces
                // the HTTP status; a body without a code leaves the status.
                if (errorData.getCode() != null) {
                    returnCode = errorData.getCode();
                }
            } catch (Exception e) {
                FileLogger.error("BaseRequestHandler", e.getMessage());
            }
        }

        return returnCode;
    }

    void enqueue(Request request) {
        Validation.requireNonNull(AccountManager.getInstance().getRequestQueue());
        AccountManager.getInstance().getRequestQueue().add(request);
        FileLogger.debug("BaseRequestHandler", "Request added to Queue");
    }

    // Generic error handling and response mapping
    void handleError(RequestCallback callback, VolleyError error, Object... args) {
        // Inactive accounts get no callback at all, so callers must not wait on one.
        if(AccountManager.isInactive()) {
            return;
        }

        String localizedMessage = null;
        int toastType = 0;
        // A null error gives code 2000 with a null message. LoginRequest also takes this path on
        // success.
        if (error == null) {
            toastType = 2000;
        } else if (error.networkResponse == null) {
            // No response means the server was never reached: code 2001.
            localizedMessage = "Server is not reachable.";
            toastType = 2001;
        } else {
            // The body is parsed as a v2 error only when the first extra argument is
            // ApiVersion.v2, compared by identity.
            boolean isV2Error = (args != null && args.length > 0 && args[0] == PccUrls.ApiVersion.v2);
            // In this branch toastType is the HTTP status code.
            toastType = parseResponse(error, isV2Error);
            localizedMessage = error.getLocalizedMessage();
        }

        // A 401 clears the session only if there is one. The callback still gets the 401.
        if(error != null && toastType == 401) {
            // unauthorized: drop the current session
            if (AccountManager.getInstance().getSession() != null) {
                AccountManager.getInstance().clearSession();
                localizedMessage = error.getLocalizedMessage();
            }

        }

        // callback must be non-null on every path that gets past the inactive check.
        callback.onComplete(toastType, localizedMessage);
    }

}
