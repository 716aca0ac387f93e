package core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import account.AccountManager;
import account.TokenData;
import app.tls.AssetTlsConnectionFactory;
import app.tls.AssetTlsConnectionFactory.TlsSetupException;

/**
 * Core state of the PCC layer: the application context, the request queue over the TLS stack,
 * the app key and, once set up, the session. PccInitializer runs reset, setup, PccBootstrap.prepare
 * and finishSetup in that order.
 */
public final class PccCore {

    /**
     * The set-up PCC layer: the context and the app key the start-up login falls back on.
     */
    public static final class Session {
        private final Context context;
        private final String apiKey;

        Session(Context context, String apiKey) {
            this.context = context;
            this.apiKey = apiKey;
        }

        public Context getContext() {
            return context;
        }

        public String getApiKey() {
            return apiKey;
        }
    }

    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static PccCore instance;

    private Context context;
    private RequestQueue requestQueue;
    private String apiKey;
    private Session session;

    public static synchronized PccCore getInstance() {
        if (instance == null) {
            instance = new PccCore();
        }
        return instance;
    }

    /**
     * Keeps the application context and starts a request queue over the TLS stack.
     */
    public synchronized void setup(Context context) throws TlsSetupException {
        // The application context, so the singleton never keeps an activity alive; the given
        // context is used only when it has none.
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        // The cache sits in the app cache dir under "pcc". All requests go through the asset TLS
        // stack, whose setup failure ends setup with TlsSetupException.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(this.context.getCacheDir(), "pcc")),
                new BasicNetwork(AssetTlsConnectionFactory.createStack(this.context)));
        requestQueue.start();
    }

    public synchronized void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Opens the session once setup and PccBootstrap.prepare have run.
     */
    public synchronized void finishSetup(Context context) {
        // PccBootstrap.prepare must have handed this same queue to AccountManager; a queue left
        // from an earlier setup fails too.
        if (requestQueue == null || AccountManager.getInstance().getRequestQueue() != requestQueue) {
            throw new IllegalStateException("PCC setup and bootstrap must run before finishSetup.");
        }
        session = new Session(this.context, apiKey);
    }

    /**
     * Drops the session, stops the queue and detaches the account.
     */
    public synchronized void reset() {
        session = null;
        // The account is detached only when a queue existed; a second reset just clears the
        // fields.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
            AccountManager.getInstance().detach();
        }
        apiKey = null;
        context = null;
    }

    public synchronized Session getSession() {
        return session;
    }

    /**
     * The signed-in account's token, or null.
     */
    public String getToken() {
        // Needs no session: it asks AccountManager directly.
        TokenData tokenData = AccountManager.getInstance().getSession();
        return tokenData == null ? null : tokenData.getToken();
    }
}
