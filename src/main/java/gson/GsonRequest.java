/*
 * Volley request base that sends an optional string body as UTF-8 JSON and turns the reply into an
 * instance of the class given at construction using Gson. Volley calls parseNetworkResponse off
 * the main thread, which yields a typed success with cache headers or an error; deliverResponse
 * then hands the parsed object to the listener. Caller-supplied headers replace Volley's defaults
 * when non-null.
 */
package gson;

import logging.FileLogger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public abstract class GsonRequest extends Request {

    private static final String PROTOCOL_CHARSET = "utf-8";

    private final Response.Listener listener;

    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    private final Map headers;

    private final String body;

    private final Class responseType;

    protected GsonRequest(int method, String url, String body, Class clazz, Map headers,
                          Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.responseType = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    protected Response parseNetworkResponse(final NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, independent of the UTF-8
            // used for the request body.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            FileLogger.debug("IOTGsonRequest", "Success Response::" + json);
            // Only exactly 200 counts as success; a 201 with a body still becomes a ServerError,
            // although the body was logged above.
            if (response.statusCode == 200) {
                return   Response.success(new Gson().fromJson(json, responseType),
                        HttpHeaderParser.parseCacheHeaders(response));
            } else {
                return Response.error(new ServerError(response));
            }
        } catch (UnsupportedEncodingException e) {
            // Both an unknown charset and malformed JSON reach the error listener as a ParseError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(final Object response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body means the request is sent with no payload.
            return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.e("Unsupported Encoding while trying to get the bytes of %s using %s", body, PROTOCOL_CHARSET);
            try {
                throw new EncodingException("Encoding not supported: " + PROTOCOL_CHARSET, uee);
            } catch (EncodingException e) {
                e.printStackTrace();
            }
            // After an encoding failure the request still goes out, with an empty body.
            return new byte[0];
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map getHeaders() throws AuthFailureError {
        // Given headers replace, rather than merge with, the defaults from Volley.
        if (headers != null) {
            return headers;
        }
        return super.getHeaders();
    }
}
