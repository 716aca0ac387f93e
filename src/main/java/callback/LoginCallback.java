package callback;

import server.ServerApi;

/**
 * Result of ServerApi.checkAppVersion: the portal's status of this app version; delivered on the
 * main thread.
 */
public interface LoginCallback {

    void onFailure(int errorCode, String errorMsg);

    /**
     * status is the portal's verdict on this app version.
     */
    void onSuccess(ServerApi.LoginStatus status);
}
