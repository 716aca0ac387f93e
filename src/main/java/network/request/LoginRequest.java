/*
 * Logs a user in. login builds a JSON body from the email and password, POSTs it to the v2 token
 * URL as a GsonRequest parsed into TokenResponse, and enqueues it. Every outcome is reported
 * through handleError or the callback. On success the token becomes the session and
 * handleError(callback, null) reports code 2000 with a null message. On failure the v2 flag lets
 * an error-body code replace the HTTP status. While the account is inactive, handleError returns
 * without calling the callback.
 */
package network.request;

import app.cloud.PccUrls;

import validation.Validation;

import account.AccountManager;
import account.TokenData;
import account.TokenResponse;

import logging.FileLogger;

import callbacks.RequestCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import gson.GsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * handles user login request
 */
public class LoginRequest extends BaseRequestHandler {

    private String email;
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getContentType() {
        return "application/json";
    }

    public Map getHeaders() {
        // No extra headers; a new empty map is built on each call.
        return new HashMap();
    }

    public String getBody() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("email", email);
        jsonObject.put("password", password);
        return jsonObject.toString();
    }

    public int getMethod() {
        // 1 is Volley's Request.Method.POST.
        return 1;
    }

    public String getUrl() {
        return PccUrls.getApiUrl(PccUrls.ApiVersion.v2) + PccUrls.getApiTokenPath();
    }

    public void login(final RequestCallback callback) {
        try {
            // getBody runs before anything is enqueued, so a JSONException means no request is
            // sent.
            enqueue(new GsonRequest(getMethod(),getUrl(), getBody(),
                    TokenResponse.class, getHeaders(),
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                Validation.requireNonNull(response);
                                complete(((TokenResponse) response).toTokenData());
                            }

                            public void complete(TokenData response) {
                                // The token becomes the account's session, kept for later logins.
                                AccountManager.getInstance().setSession(response);
                                // A null error makes handleError report 2000 and skip the 401
                                // session-clearing branch.
                                handleError(callback, null);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Passing v2 makes handleError parse the body as a v2 error
                                // response.
                                handleError(callback, error, PccUrls.ApiVersion.v2);
                            }
                        })
            {

                        @Override
                        public String getBodyContentType() {
                            // Volley's default body content type is replaced by this request's
                            // JSON content type.
                            return LoginRequest.this.getContentType();
                        }


            });


        } catch (JSONException e) {
            FileLogger.error("BaseRequestHandler", "JSONException" + e);
            // Uses the same 2000 code as success, but carries the exception message instead of
            // null.
            callback.onComplete(2000, e.getLocalizedMessage());
        }
    }
}
