/*
 * Covers start-up from the launcher through the splash screen. Before each test the terms are
 * accepted and the clone and whitelist tables are emptied, so any counts come from that test's
 * start alone. The online cases first set the app-version answer with versionIs. The offline cases
 * instead write the last sign-in date and the remaining days and remove the active network, so the
 * grace days decide the outcome. Each test runs until the dashboard or a dialog is in front. The
 * dialog's btn_retry is then clicked whatever its text, and the front screen and the splash's
 * finishing state show what followed.
 */
package gui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.SplashScreenActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import preferences.PreferenceStore;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: from the launcher, after the splash delay the start-up sign-in and version check run
 * against the stand-in server: up to date stores the clone lists and whitelist and opens the
 * dashboard; outdated asks first; withdrawn closes the app; offline, the grace days decide.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final AppRunner app = new AppRunner();
    /**
     * Taken from the application in setup. Tests and helpers write start-up keys straight into it.
     */
    private PreferenceStore preferences;

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void termsAccepted() {
        preferences = MultiOneFieldAppApplication.getPreferences();
        preferences.setLegalAccepted(true);
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Emptying all three tables means the counts of 11, 9 and 3 in the first test are exactly
        // the rows stored by that start.
        database.cloningDao().deleteConfigMBs();
        database.cloningDao().deleteNonConfigMBs();
        database.whiteListDao().deleteAll();
    }

    private static void versionIs(String status) {
        // Replaces the server's appversions.json with a single Android entry for 1.10.1. The
        // status is inserted raw into the JSON, so it must not contain a quote.
        StandInServer.setData("appversions.json", "{\"name\":\"app\",\"payload\":{\"appversionsAndroid\":["
                + "{\"version\":\"1.10.1\",\"status\":\"" + status + "\"}]}}");
    }

    private Dialog runUntilDialog() {
        // The predicate is tested while the app runs and holds once a dialog has been recorded and
        // is still showing.
        app.runUntil(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog shows", dialog != null && dialog.isShowing());
        return dialog;
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtDialogMsg)).getText().toString();
    }

    /**
     * Sets an offline state: the last online sign-in the given number of days ago, 3 days left to
     * connect, no earlier offline attempt after 4 days, and no network. With 10 days the dialog
     * shows update_available_msg with "3", and with 101 it shows no_network_error.
     */
    private void signedInOnlineDaysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        // The date is stored in the day, short month name and year pattern used for this key.
        preferences.putString("Key_logged_in_date", new SimpleDateFormat("dd-MMM-yyyy").format(day.getTime()));
        preferences.putInt("Key_remaining_days_to_connect_online", 3);
        preferences.putBoolean("key_last_logged_in_attempt_offline_after_4_days", false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the connectivity manager reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void upToDateStoresTheListsAndOpensTheDashboardOnce() {
        versionIs("up_to_date");
        Activity splash = app.startFromLauncher();
        assertTrue(splash instanceof SplashScreenActivity);
        app.runUntilFront(DashboardActivity.class, 20);

        assertTrue(app.front() instanceof DashboardActivity);
        assertTrue(splash.isFinishing());
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(11, database.cloningDao().getConfigMBs().size());
        assertEquals(9, database.cloningDao().getNonConfigMBs().size());
        assertEquals(3, database.whiteListDao().getAll().size());
        // The predicate never holds, so the app just keeps running, and a dashboard opened a
        // second time later would show in the count.
        app.runUntil(a -> false, 2);
        assertEquals("the dashboard opens once", 1, app.timesOpened(DashboardActivity.class));
    }

    @Test
    public void outdatedAsksThenGoesOn() {
        versionIs("outdated");
        Activity splash = app.startFromLauncher();
        Dialog dialog = runUntilDialog();
        assertEquals(splash.getString(R.string.update_outdated_msg), message(dialog));
        // Going on past the outdated warning must still reach the dashboard.
        dialog.findViewById(R.id.btn_retry).performClick();
        app.runUntilFront(DashboardActivity.class, 5);
        assertTrue(app.front() instanceof DashboardActivity);
    }

    @Test
    public void withdrawnClosesTheApp() {
        versionIs("withdrawn");
        Activity splash = app.startFromLauncher();
        Dialog dialog = runUntilDialog();
        assertEquals(splash.getString(R.string.update_withdrawn_msg), message(dialog));
        dialog.findViewById(R.id.btn_retry).performClick();
        // The same button does not lead on after withdrawal. The app only runs a little longer so
        // the splash can finish.
        app.runUntil(a -> false, 1);
        assertTrue(splash.isFinishing());
        assertFalse(app.front() instanceof DashboardActivity);
    }

    @Test
    public void offlineWithinTheGraceDaysGoesOn() {
        signedInOnlineDaysAgo(10);
        Activity splash = app.startFromLauncher();
        Dialog dialog = runUntilDialog();
        // The message carries the remaining days, the 3 stored by signedInOnlineDaysAgo.
        assertEquals(splash.getString(R.string.update_available_msg, "3"), message(dialog));
        dialog.findViewById(R.id.btn_retry).performClick();
        app.runUntilFront(DashboardActivity.class, 20);
        assertTrue(app.front() instanceof DashboardActivity);
    }

    @Test
    public void offlinePastTheGraceDaysClosesTheApp() {
        // A sign-in 101 days ago, compared with 10 in the test above, gives the no-network
        // message, and the app closes.
        signedInOnlineDaysAgo(101);
        Activity splash = app.startFromLauncher();
        Dialog dialog = runUntilDialog();
        assertEquals(splash.getString(R.string.no_network_error), message(dialog));
        dialog.findViewById(R.id.btn_retry).performClick();
        app.runUntil(a -> false, 1);
        assertTrue(splash.isFinishing());
        assertFalse(app.front() instanceof DashboardActivity);
    }
}
