/*
 * Logs in with an email and password through PccRegistrar against StandInServer. setUp starts the
 * server and then calls PccInitializer.init with the app key, and tearDown resets PccCore before
 * stopping the server. The callback results are turned into strings in an AtomicReference that
 * ServerApiTest.await polls, so each login reads as a plain return value. A successful login must
 * leave a token that ServerApi's start-up login then sends.
 */
package server;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.pcc.PccInitializer;
import app.pcc.PccRegistrar;
import auth.LoginErrorCallback;
import callback.SignInCallback;
import core.PccCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Credential login through PccRegistrar and LoginRequest against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CredentialLoginTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        PccInitializer.init(RuntimeEnvironment.getApplication(), "KEY");
    }

    @After
    public void tearDown() {
        PccCore.getInstance().reset();
        StandInServer.stop();
    }

    private String login(String email, String password) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        new PccRegistrar().register(email, password, new LoginErrorCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                result.set("failure " + errorCode);
            }

            @Override
            public void onSuccess() {
                result.set("success");
            }
        });
        // Blocks until either callback fills the reference. If no callback comes within ten
        // seconds it returns null, and the string comparisons in the tests then fail.
        return ServerApiTest.await(result);
    }

    @Test
    public void rightPasswordKeepsTheTokenForTheStartUpLogin() throws Exception {
        assertEquals("success", login("installer@example.com", "Install3r!"));
        String token = new PccRegistrar().getToken();
        assertNotNull(token);

        AtomicReference<String> startUp = new AtomicReference<>();
        new ServerApi().login(new SignInCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                startUp.set("failure " + errorCode);
            }

            @Override
            public void onSuccess() {
                startUp.set("success");
            }
        });
        assertEquals("success", ServerApiTest.await(startUp));
        // The last request the server received must be the start-up login, carrying the saved
        // token as "Token " plus the token. The header map is looked up by the lower-case name.
        StandInServer.Received last = StandInServer.received().get(StandInServer.received().size() - 1);
        assertEquals("/api/v2/app-login/", last.path);
        assertEquals("Token " + token, last.headers.get("authorization"));
    }

    @Test
    public void wrongPasswordOrInactiveAccountFails() throws Exception {
        // 2008 is the code expected for a wrong password and 2009 the one for an account the
        // server holds as not active. Neither failed login may leave a token behind.
        assertEquals("failure 2008", login("installer@example.com", "wrong"));
        assertEquals("failure 2009", login("pending@example.com", "Pend1ng!"));
        assertNull(new PccRegistrar().getToken());
    }
}
