/*
 * Runs ServerApi's calls against StandInServer, which each test starts with the app key and which
 * tearDown stops after resetting PccCore. Every call answers through a callback, so await idles
 * the main looper in a loop until that callback has set an AtomicReference or ten seconds pass.
 * setData replaces one of the server's JSON files, and that is how a test chooses what the server
 * answers.
 */
package server;

import android.app.Application;
import android.os.Looper;

import com.philips.iotsdk.models.cloning.Payload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import app.pcc.PccInitializer;
import callback.CloningCallback;
import callback.LoginCallback;
import callback.SignInCallback;
import callback.WhiteListCallback;
import core.PccCore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ServerApi's start-up login, version check, clone lists and whitelist against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerApiTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        PccInitializer.init(RuntimeEnvironment.getApplication(), "KEY");
    }

    /** Runs the main looper, where Volley delivers, until a callback has filled the reference. */
    static <T> T await(AtomicReference<T> reference) throws InterruptedException {
        // The deadline is ten seconds from now. On timeout the method returns null rather than
        // throwing, leaving the failure to the caller's assertion.
        long end = System.currentTimeMillis() + 10_000;
        while (reference.get() == null && System.currentTimeMillis() < end) {
            // Idling runs the tasks already posted to the main looper. Without this step the
            // callback would never run and the reference would stay null.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets the request progress off the main thread between idles instead
            // of spinning.
            Thread.sleep(10);
        }
        return reference.get();
    }

    @After
    public void tearDown() {
        PccCore.getInstance().reset();
        StandInServer.stop();
    }

    private Object checkVersion(String status) throws InterruptedException {
        // The list holds the checked version with the given status and also an older withdrawn
        // version. In the up_to_date and outdated cases, the results show that this older entry
        // does not decide the answer.
        StandInServer.setData("appversions.json", "{\"name\":\"app\",\"payload\":{\"appversionsAndroid\":["
                + "{\"version\":\"1.10.1\",\"status\":\"" + status + "\"},{\"version\":\"1.9.0\",\"status\":\"withdrawn\"}]}}");
        AtomicReference<Object> result = new AtomicReference<>();
        new ServerApi().checkAppVersion("1.10.1", new LoginCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The reference holds either an Integer code or a LoginStatus, so a failure makes
                // the enum comparison fail instead of hanging.
                result.set(errorCode);
            }

            @Override
            public void onSuccess(ServerApi.LoginStatus status) {
                result.set(status);
            }
        });
        return await(result);
    }

    @Test
    public void versionCheckGivesTheServersStatus() throws Exception {
        assertEquals(ServerApi.LoginStatus.UP_TO_DATE, checkVersion("up_to_date"));
        assertEquals(ServerApi.LoginStatus.OUTDATED, checkVersion("outdated"));
        assertEquals(ServerApi.LoginStatus.WITHDRAWN, checkVersion("withdrawn"));
    }

    @Test
    public void startUpLoginNeedsAnAppKeyTheServerKnows() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        SignInCallback callback = new SignInCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                result.set(errorCode);
            }

            @Override
            public void onSuccess() {
                result.set("success");
            }
        };
        new ServerApi().login(callback);
        assertEquals("success", await(result));

        // The new key list lacks "KEY", the key setUp passed to init, so the server must refuse
        // the start-up login.
        StandInServer.setData("accounts.json", "{\"app_keys\":[\"OTHER\"],\"accounts\":[]}");
        // Clearing the reference makes await wait for the new answer instead of returning the
        // earlier "success" at once.
        result.set(null);
        new ServerApi().login(callback);
        // The 401 arrives through onFailure and is boxed as an Integer, which is what the
        // comparison needs.
        assertEquals(401, await(result));
    }

    @Test
    public void cloneListsAndWhitelistAreFetched() throws Exception {
        AtomicReference<Payload> clones = new AtomicReference<>();
        // onFailure does nothing, so a failed fetch leaves the reference null and await times out.
        // The size call that follows then throws.
        new ServerApi().getCloningDetails(new CloningCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(Payload payload) {
                clones.set(payload);
            }
        });
        assertEquals(11, await(clones).getConfigurable().size());
        assertEquals("13", clones.get().getConfigurable().get(0).getMemoryBank());
        assertEquals(9, clones.get().getOther().size());

        // This name is written out in full because it shares its simple name, Payload, with the
        // cloning type imported above.
        AtomicReference<com.philips.iotsdk.models.whitelisteddevices.Payload> devices = new AtomicReference<>();
        new ServerApi().getWhiteListedDevices(new WhiteListCallback() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(com.philips.iotsdk.models.whitelisteddevices.Payload payload) {
                devices.set(payload);
            }
        });
        assertEquals(3, await(devices).getDevices().size());
        assertEquals("929001400080", devices.get().getDevices().get(0).getDevice12nc());
    }
}
