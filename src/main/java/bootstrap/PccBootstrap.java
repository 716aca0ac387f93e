package bootstrap;

import account.AccountManager;
import core.PccCore;

/**
 * Readies the PCC layer between PccCore.setup and finishSetup: records the app key and binds the
 * account (its token store and the request queue) to the core.
 */
public final class PccBootstrap {

    /**
     * Only the static prepare is used, so no instances.
     */
    private PccBootstrap() {
    }

    public static void prepare(String apiKey) {
        PccCore core = PccCore.getInstance();
        // A null request queue means PccCore.setup has not run yet, and the account could not be
        // bound without that queue.
        if (core.getRequestQueue() == null) {
            throw new IllegalStateException("PccCore.setup must run before PccBootstrap.prepare.");
        }
        core.setApiKey(apiKey);
        AccountManager.getInstance().attach(core.getContext(), core.getRequestQueue());
    }
}
