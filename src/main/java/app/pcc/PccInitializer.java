/*
 * Sets up the SDK. init rejects a null context and an empty API key, resets the core, then runs
 * setup, bootstrap with the key and finishSetup in that order. isInitialized reports whether the
 * core holds a session.
 */
package app.pcc;

import android.content.Context;

import app.tls.AssetTlsConnectionFactory.TlsSetupException;
import bootstrap.PccBootstrap;
import core.PccCore;
import validation.Validation;

public abstract class PccInitializer {

    /**
     * Class-level synchronization makes concurrent init calls run one at a time; the nested
     * resetSdk call reenters the same lock.
     */
    public static synchronized void init(Context context, String apiKey) throws TlsSetupException {
        if (context == null) {
            throw new IllegalArgumentException("PCCBuilder can not be initialized with null Context.");
        }

        Validation.requireNonEmpty(apiKey);
        resetSdk();

        PccCore.getInstance().setup(context);
        PccBootstrap.prepare(apiKey);
        PccCore.getInstance().finishSetup(context);
    }

    private static synchronized void resetSdk() {
        PccCore.getInstance().reset();
    }

    public static boolean isInitialized() {
        return PccCore.getInstance().getSession() != null;
    }
}
