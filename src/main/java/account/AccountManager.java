package account;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.philips.iotsdk.models.IOTData;

/**
 * The PCC account: the request queue the portal requests go through and the session token of the
 * signed-in account. The token is kept in IOTData's token store, so it outlives the process;
 * IOTData's teardown flag tells when the account is inactive.
 */
public class AccountManager {

    private static AccountManager instance;

    private RequestQueue requestQueue;

    /**
     * Created lazily on first call; synchronized so that two threads cannot each create an
     * instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Binds the account to the core's context and queue (PccBootstrap.prepare).
     */
    public synchronized void attach(Context context, RequestQueue requestQueue) {
        // The token store is set up before the queue is set, because a non-null queue is what lets
        // the session methods use IOTData.
        IOTData.getInstance().init(context);
        this.requestQueue = requestQueue;
    }

    /**
     * Unbinds the account when the core is reset; it stays inactive until attached again.
     */
    public synchronized void detach() {
        requestQueue = null;
        IOTData.getInstance().clearData();
    }

    public synchronized RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * The stored session, or null when nobody is signed in or the account is not attached.
     */
    public synchronized TokenData getSession() {
        // A detached account reports no session, whatever the token store still holds.
        if (requestQueue == null) {
            return null;
        }
        String token = IOTData.getInstance().getAccessToken();
        return token == null ? null : new TokenData(token);
    }

    public synchronized void setSession(TokenData session) {
        // Ignored while detached. A null session stores a null token.
        if (requestQueue != null) {
            IOTData.getInstance().setAccessToken(session == null ? null : session.getToken());
        }
    }

    public synchronized void clearSession() {
        if (requestQueue != null) {
            IOTData.getInstance().clearAuthentication();
        }
    }

    /**
     * True while the PCC layer is torn down; requests finishing then get no callback.
     */
    public static boolean isInactive() {
        return IOTData.isSdkDestroying();
    }
}
