/*
 * Walks the terms flow from the launcher. Accepting on the conditions screen and then closing the
 * privacy notice reaches the dashboard and stores acceptance. A second launch in the same test
 * then goes to the dashboard without the conditions screen, and timesOpened counts across both
 * launches. Declining and closing the notice finishes the splash with no dashboard and acceptance
 * unset. Setting the retry count to PreferenceStore.MAX_LEGAL_RETRIES makes start-up show
 * ConditionsOfUseActivity instead. That screen's accept button depends on a checkbox, and its
 * progress dialog must close even when offline.
 */
package gui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.CheckBox;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.ConditionsOfUseActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.rensabex.mobility.legalsdk.gui.UpdatedConditionOfUseActivity;
import com.rensabex.mobility.legalsdk.gui.UpdatedPrivacyNoticeActivity;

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
 * J2: on a first start the terms come up from the launcher; accepted they are kept (the next
 * start goes straight on), declined the app leaves. After declines the conditions-of-use screen
 * takes over: its accept button works only with the box ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    private final AppRunner app = new AppRunner();

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    /**
     * Looked up on each use rather than kept in a field.
     */
    private static PreferenceStore preferences() {
        return MultiOneFieldAppApplication.getPreferences();
    }

    @Test
    public void acceptedTermsAreKept() {
        app.startFromLauncher();
        // This is the legal library's updated conditions screen, not the app's
        // ConditionsOfUseActivity, which the last two tests reach by setting the retry count to
        // its maximum.
        Activity conditions = app.runUntilFront(UpdatedConditionOfUseActivity.class, 10);
        conditions.findViewById(R.id.accept_button).performClick();
        // Accept and decline both lead to the privacy notice, and only its close button moves on.
        Activity notice = app.runUntilFront(UpdatedPrivacyNoticeActivity.class, 5);
        notice.findViewById(R.id.close_button).performClick();
        app.runUntilFront(DashboardActivity.class, 20);
        assertTrue(app.front() instanceof DashboardActivity);
        assertTrue(preferences().isLegalAccepted());

        // The second launch runs in the same test, so the acceptance stored by the first launch is
        // read again.
        app.startFromLauncher();
        app.runUntilFront(DashboardActivity.class, 20);
        // The counts cover both launches: two dashboards and a single conditions screen.
        assertEquals(2, app.timesOpened(DashboardActivity.class));
        assertEquals("the terms are not asked again", 1, app.timesOpened(UpdatedConditionOfUseActivity.class));
    }

    @Test
    public void declinedTermsLeave() {
        Activity splash = app.startFromLauncher();
        Activity conditions = app.runUntilFront(UpdatedConditionOfUseActivity.class, 10);
        conditions.findViewById(R.id.decline_link).performClick();
        Activity notice = app.runUntilFront(UpdatedPrivacyNoticeActivity.class, 5);
        notice.findViewById(R.id.close_button).performClick();
        // The predicate never holds, which gives the app time to finish the splash and gives any
        // late dashboard a chance to open and be counted.
        app.runUntil(a -> false, 4);
        assertTrue(splash.isFinishing());
        assertEquals(0, app.timesOpened(DashboardActivity.class));
        assertFalse(preferences().isLegalAccepted());
    }

    @Test
    public void theConditionsScreenAcceptsOnlyWithTheBoxTicked() {
        // At the maximum retry count, start-up shows the app's own conditions-of-use screen
        // instead of the library's screen.
        preferences().setRetryCount(PreferenceStore.MAX_LEGAL_RETRIES);
        app.startFromLauncher();
        Activity terms = app.runUntilFront(ConditionsOfUseActivity.class, 10);
        // A dialog shows over the screen first, and the checks wait until it is gone.
        // getLatestDialog must not be null here, or the predicate throws.
        app.runUntil(a -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        Button accept = terms.findViewById(R.id.acceptButton);
        // Accept starts disabled, and only ticking the box enables it.
        assertFalse(accept.isEnabled());

        terms.<CheckBox>findViewById(R.id.acceptCheckbox).performClick();
        assertTrue(accept.isEnabled());
        accept.performClick();
        app.runUntilFront(DashboardActivity.class, 5);
        assertTrue(app.front() instanceof DashboardActivity);
        assertTrue(preferences().isLegalAccepted());
    }

    @Test
    public void theConditionsScreenOfflineWithinTheGraceDaysDoesNotHang() {
        preferences().setRetryCount(PreferenceStore.MAX_LEGAL_RETRIES);
        // A sign-in 10 days ago with no active network leaves the app offline but still within its
        // grace days.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -10);
        preferences().putString("Key_logged_in_date", new SimpleDateFormat("dd-MMM-yyyy").format(day.getTime()));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        app.startFromLauncher();
        app.runUntilFront(ConditionsOfUseActivity.class, 10);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // If the flow hangs, the progress dialog is still showing after the run and the assertion
        // below fails.
        app.runUntil(a -> !progress.isShowing(), 20);
        assertFalse("the progress dialog goes away", progress.isShowing());
    }
}
