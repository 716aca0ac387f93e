package auth;

import callbacks.RequestCallback;

/**
 * RequestCallback for the credential login: code 2000 is the success (the token is then the
 * AccountManager session) and goes to onSuccess; every other code goes to onFailure.
 */
public abstract class LoginErrorCallback implements RequestCallback {

    @Override
    public void onComplete(int code, String message) {
        // Only 2000 counts as success. 2001 (server not reached) and HTTP or portal codes all go
        // to onFailure.
        if (code == 2000) {
            onSuccess();
        } else {
            onFailure(code, message);
        }
    }

    public abstract void onFailure(int errorCode, String errorMsg);

    /**
     * Called after a successful login; callers that report success override it.
     */
    public void onSuccess() {
    }
}
