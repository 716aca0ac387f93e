/*
 * Construction requires an existing core session. register checks that the email, password and
 * callback are present, then starts a LoginRequest with those credentials that reports through the
 * callback.
 */
package app.pcc;

import auth.LoginErrorCallback;
import core.PccCore;
import network.request.LoginRequest;
import validation.Validation;

public class PccRegistrar {

    public PccRegistrar() {
        Validation.requireSession(PccCore.getInstance().getSession());
    }

    public String getToken() {
        return PccCore.getInstance().getToken();
    }

    public void register(String email, String password, LoginErrorCallback callback) {
        Validation.requireNonEmpty(email);
        Validation.requireNonEmpty(password);
        Validation.requireNonNull(callback);

        new LoginRequest(email, password).login(callback);
    }
}
