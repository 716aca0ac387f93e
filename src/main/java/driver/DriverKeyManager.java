package driver;

import android.content.Context;

import account.AccountManager;
import app.pcc.PccInitializer;
import app.tls.AssetTlsConnectionFactory.TlsSetupException;
import core.PccCore;
import validation.Validation;

/**
 * The driver-key side of the PCC layer, set up like PccInitializer with the app key. It binds to
 * the PCC session (setting it up first if needed); a later reset of the PCC layer ends that
 * binding, so the keys are available only while the session it bound to is the current one.
 */
public abstract class DriverKeyManager {

    private static PccCore.Session boundSession;

    public static synchronized void init(Context context, String apiKey) throws TlsSetupException {
        // A null context is refused before any setup or binding changes.
        if (context == null) {
            throw new IllegalArgumentException("DriverKeyManager can not be initialized with null Context.");
        }
        Validation.requireNonEmpty(apiKey);
        // An existing PCC setup is reused; the apiKey given here is then not passed on.
        if (!PccInitializer.isInitialized()) {
            PccInitializer.init(context, apiKey);
        }
        // Binds to the session current now; calling init again after a reset binds the new one.
        boundSession = PccCore.getInstance().getSession();
    }

    public static synchronized boolean isInitialized() {
        // Identity check: after a reset the new session differs, so this reads false until init
        // runs again.
        return boundSession != null && boundSession == PccCore.getInstance().getSession();
    }

    /**
     * The driver keys can be had: the manager is set up for the current PCC session.
     */
    public static boolean isAvailable() {
        return isInitialized();
    }

    /**
     * The bound PCC session is current and the account is not being torn down.
     */
    public static boolean hasActiveSession() {
        // Also false while the account is inactive, even with a current binding.
        return isInitialized() && !AccountManager.isInactive();
    }
}
