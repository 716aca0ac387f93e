/*
 * Signs in through SignInRepository with no active network and with preferences set as an earlier
 * online sign-in would leave them. The Resource posted to LiveData is read after the main looper
 * runs. Each test picks how long ago the last online sign-in was: 2 days starts normally, 10 days
 * counts the grace days down across starts, and 101 days ends in an error result.
 */
package app.repository;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import preferences.PreferenceStore;
import server.ServerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 offline: without a network the start-up sign-in passes within the grace days, and past them closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiOneFieldAppApplication.class)
public class SignInOfflineGraceTest {
    static {
        // analytics events of these starts stay on this machine
        if (System.getProperty(MultiOneFieldAppApplication.ANALYTICS_SERVER_URL_PROPERTY) == null) {
            // Set only when unset, so a value given to the test JVM wins; the static block runs at
            // class load, before any test starts the application.
            System.setProperty(MultiOneFieldAppApplication.ANALYTICS_SERVER_URL_PROPERTY, "http://127.0.0.1:9/");
        }
    }

    private SignInRepository repository;
    private PreferenceStore preferences;

    @Before
    public void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, sign-in runs without reaching a server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Null is passed for both of the first two arguments, since only the offline path is under
        // test.
        repository = new SignInRepository(null, null, activity);
        preferences = MultiOneFieldAppApplication.getPreferences();
    }

    /** What an online sign-in that many days ago left in the preferences. */
    private void signedInOnline(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // The date is stored as text in dd-MMM-yyyy form, with the month name taken from the
        // default locale.
        preferences.putString("Key_logged_in_date", new SimpleDateFormat("dd-MMM-yyyy").format(day.getTime()));
        // Three grace days remain, and no offline attempt has been recorded yet.
        preferences.putInt("Key_remaining_days_to_connect_online", 3);
        preferences.putBoolean("key_last_logged_in_attempt_offline_after_4_days", false);
        preferences.putString("Key_last_logged_in_attempt_date_offline", "");
    }

    private Resource signIn() {
        MutableLiveData data = repository.signIn();
        // Idling the main looper lets queued work set the value before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (Resource) data.getValue();
    }

    @Test
    public void withinFourDaysOfTheLastSignInTheAppStarts() {
        signedInOnline(2);
        Resource result = signIn();
        assertEquals(ResultStatus.SUCCESS, result.getStatus());
        assertEquals(ServerApi.LoginStatus.UP_TO_DATE, result.getData());
    }

    @Test
    public void afterFourDaysTheGraceDaysCountDown() {
        signedInOnline(10);
        Resource first = signIn();
        assertEquals(ServerApi.LoginStatus.WITHDRAWN_UP_TO_DATE, first.getData());
        // The message carries the remaining grace days as text: "3" on the first offline start
        // after four days.
        assertEquals("3", first.getMessage());
        assertTrue(preferences.getBoolean("key_last_logged_in_attempt_offline_after_4_days", false));

        Resource second = signIn();
        assertEquals(ServerApi.LoginStatus.WITHDRAWN_UP_TO_DATE, second.getData());
        // The second start reports "2", while the stored count has already dropped to 1, one below
        // the message.
        assertEquals("2", second.getMessage());
        assertEquals(1, preferences.getInt("Key_remaining_days_to_connect_online", -1));
    }

    @Test
    public void pastTheGraceDaysTheNoNetworkErrorClosesTheApp() {
        signedInOnline(101);
        Resource result = signIn();
        assertEquals(ResultStatus.ERROR, result.getStatus());
        assertEquals(2131820951, result.getCode());
    }
}
