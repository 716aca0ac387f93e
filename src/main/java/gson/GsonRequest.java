package gson;

import logging.FileLogger;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import x.j_2;
import x.k_2;
import x.m_2;
import x.n_2;
import x.p_2;
import x.v_2;

import y.e;

/**
 * Decodes a JSON response into responseType and hands it to the success listener.
 */
public abstract class GsonRequest extends n_2 {

    private static final String PROTOCOL_CHARSET = "utf-8";

    private final p_2.b_2 listener;

    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", PROTOCOL_CHARSET);

    private final Map headers;

    private final String body;

    private final Class responseType;

    protected GsonRequest(int method, String url, String body, Class clazz, Map headers,
                          p_2.b_2 listener, p_2.a_2 errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.responseType = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    protected p_2 H(final k_2 response) {
        try {
            // The body is decoded with the charset taken from the response, and logged before the
            // status is checked.
            String json = new String(response.b, e.f(response.c));
            FileLogger.debug("IOTGsonRequest", "Success Response::" + json);
            // Only status 200 is parsed; any other status is reported as an error carrying the raw
            // response.
            if (response.a == 200) {
                return   p_2.c(new Gson().fromJson(json, responseType),
                        e.e(response));
            } else {
                return p_2.a(new j_2(response));
            }
        } catch (UnsupportedEncodingException e) {
            // Encoding and JSON errors both become error results instead of propagating.
            return p_2.a(new m_2(e));
        } catch (JsonSyntaxException e) {
            return p_2.a(new m_2(e));
        }
    }

    @Override
    protected void g(final Object response) {
        listener.a(response);
    }

    @Override
    public byte[] k() {
        try {
            // A null body sends no payload.
            return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            v_2.f("Unsupported Encoding while trying to get the bytes of %s using %s", body, PROTOCOL_CHARSET);
            try {
                throw new EncodingException("Encoding not supported: " + PROTOCOL_CHARSET, uee);
            } catch (EncodingException e) {
                e.printStackTrace();
            }
            // When UTF-8 encoding fails an empty body is sent instead of null.
            return new byte[0];
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map o() {
        // Supplied headers replace the inherited ones entirely rather than merging.
        if (headers != null) {
            return headers;
        }
        return super.o();
    }
}
