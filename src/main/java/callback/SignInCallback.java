package callback;

/**
 * Result of ServerApi.login, the start-up login; delivered on the main thread.
 */
public interface SignInCallback {

    void onFailure(int errorCode, String errorMsg);

    /**
     * Called on the main thread once the start-up login succeeds.
     */
    void onSuccess();
}
