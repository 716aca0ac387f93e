package network.request;

import app.cloud.PccUrls;

import callbacks.RequestCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import gson.GsonRequest;

import java.util.Map;

/**
 * One JSON request to the PCC portal besides the credential login (ServerApi's calls). The decoded
 * answer goes to the listener; a failure goes to the callback with BaseRequestHandler's code.
 * Both arrive on the main thread, as Volley delivers them.
 */
public class ApiRequest extends BaseRequestHandler {

    private final int method;
    private final PccUrls.ApiVersion apiVersion;
    private final String path;
    private final String body;
    private final Class responseType;
    private final Map headers;

    public ApiRequest(int method, PccUrls.ApiVersion apiVersion, String path, String body,
                      Class responseType, Map headers) {
        this.method = method;
        this.apiVersion = apiVersion;
        this.path = path;
        this.body = body;
        this.responseType = responseType;
        this.headers = headers;
    }

    public String getUrl() {
        // The path is appended unchanged to the base URL of the chosen API version.
        return PccUrls.getApiUrl(apiVersion) + path;
    }

    /**
     * Each call builds a new Volley request, so one ApiRequest can be sent more than once.
     */
    public void send(final Response.Listener listener, final RequestCallback callback) {
        GsonRequest request = new GsonRequest(method, getUrl(), body, responseType, headers, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The API version goes with the error to the shared handling.
                        handleError(callback, error, apiVersion);
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // The body is declared as JSON to the portal, whatever Volley's default would be.
                return "application/json";
            }
        };
        // Answers are taken fresh from the portal each time.
        request.setShouldCache(false);
        enqueue(request);
    }
}
