/*
 * Starts screens that no other screen opens, each by an explicit intent, and checks what each
 * does. collectTexts and shows search a screen's whole view tree for text, and views gathers views
 * of one type in depth-first order. The sign-in form relies on that order to find its fields. The
 * sign-in test stops the shared server and starts it again in a finally block, so a failed
 * assertion there still leaves the server up for the steps and tests after it.
 */
package jobs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.ClockAndPositionActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.SaveProfileActivity;
import com.philips.lighting.multionefieldapp.gui.activities.SettingsActivity;
import com.philips.lighting.multionefieldapp.gui.activities.SignInActivity;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import core.PccCore;
import driver.DriverKeyManager;
import gui.AppRunner;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14-J17: the screens nothing in the app starts, each started as Android starts them, by an
 * explicit intent to the activity the manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    private static Intent explicit(Class<? extends Activity> type) {
        // The intent carries only the component, with no action or extras, as a launch by explicit
        // class would.
        return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), type));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // TextView includes Button and EditText, so their text is collected too; the newline after
        // each keeps a search from matching across two views.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean shows(Activity activity, String text) {
        StringBuilder out = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out.toString().contains(text);
    }

    /**
     * Pre-order depth-first traversal, so the list follows layout order; it fills and returns the
     * list it is given, which lets callers build it and index it in one expression.
     */
    static <T extends View> java.util.List<T> views(View view, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** Types email and password into the sign-in form and taps its button. */
    private static void signIn(Activity screen, String email, String password) {
        // The first EditText is taken as the email and the second as the password; fewer than two
        // throws IndexOutOfBoundsException.
        java.util.List<EditText> inputs = views(screen.findViewById(R.id.bottom_layout), EditText.class, new java.util.ArrayList<>());
        inputs.get(0).setText(email);
        inputs.get(1).setText(password);
        views(screen.findViewById(R.id.bottom_layout), android.widget.Button.class, new java.util.ArrayList<>()).get(0).performClick();
    }

    /** J14: a wrong password and no server show the code's messages; the right one opens the dashboard. */
    @Test
    public void signInWithEmailAndPassword() throws Exception {
        AppRunner app = new AppRunner();
        Activity screen = app.open(explicit(SignInActivity.class));
        // The expected message is read from the resources, so the check follows whatever text the
        // build holds.
        String invalid = screen.getString(R.string.invalid_credentials);
        signIn(screen, "installer@example.com", "wrong");
        // The wait ends when any screen shows the message, and the assertion then checks that the
        // front screen is the one showing it.
        app.runUntil(a -> shows(a, invalid), 10);
        assertTrue("wrong password says so", shows(app.front(), invalid));

        // With the server down, signing in must fail for lack of a server, not because of the
        // password.
        StandInServer.stop();
        String failed = screen.getString(R.string.sign_in_error);
        try {
            signIn(screen, "installer@example.com", "Install3r!");
            app.runUntil(a -> shows(a, failed), 15);
            assertTrue("no server says so", shows(app.front(), failed));
        } finally {
            StandInServer.start();
        }

        signIn(screen, "installer@example.com", "Install3r!");
        app.runUntilFront(DashboardActivity.class, 15);
        assertTrue("signed in, the dashboard opens", app.front() instanceof DashboardActivity);
    }

    /** J15: the zones come from res/xml/time_zones; the one picked is handed back on back. */
    @Test
    public void clockAndPositionHandsBackThePickedZone() {
        // The screen edits the working profile that a driver read leaves (ProfileScanHandler).
        com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile profile = new com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile();
        // The test then asserts that index 19 reads back as "Europe/Paris", which ties the index
        // to the order of the zone list.
        profile.setTimeZoneIndex(19);
        MultiOneFieldAppApplication.setSnoProfile(profile);
        Activity screen = new AppRunner().open(explicit(ClockAndPositionActivity.class));
        Spinner spinner = views(screen.getWindow().getDecorView(), Spinner.class, new java.util.ArrayList<>()).get(0);
        assertTrue("the zones are listed", spinner.getAdapter().getCount() > 10);
        assertEquals("the profile's zone is shown", "Europe/Paris", profile.getTimeZoneId());
        // The entry is read before the selection, so the handed-back value can be compared with
        // it.
        String picked = (String) spinner.getAdapter().getItem(5);
        spinner.setSelection(5);
        // The selection listener runs from the looper, so the profile changes only after this.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.onBackPressed();
        // Going back sets result code 101 and puts the picked zone in the "TIMEZONE" extra, and
        // the profile takes both the zone and index 5.
        assertEquals(101, shadowOf(screen).getResultCode());
        assertEquals(picked, shadowOf(screen).getResultIntent().getStringExtra("TIMEZONE"));
        assertEquals("the picked zone is in the profile", "America/Chicago", profile.getTimeZoneId());
        assertEquals(5, profile.getTimeZoneIndex());
    }

    /** J16: the driver-logging switch turns, and stays turned when the screen is made again. */
    @Test
    public void settingsSwitchTurnsAndStays() {
        // The controller is kept so the same screen can be recreated below.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, explicit(SettingsActivity.class)).setup();
        Switch toggle = controller.get().findViewById(R.id.toggle_driver_logs);
        // Only the flip is checked, so the test holds whichever state the switch starts in.
        boolean before = toggle.isChecked();
        toggle.performClick();
        assertEquals(!before, toggle.isChecked());
        // recreate destroys the activity and builds a new one, so the checked state has to survive
        // that.
        controller.recreate();
        Switch again = controller.get().findViewById(R.id.toggle_driver_logs);
        assertEquals(!before, again.isChecked());
    }

    /** J17: without driver keys the screen closes; with them it goes on to its profile steps. */
    @Test
    public void saveProfileBehindTheDriverKeys() throws Exception {
        // The reset clears keys left by earlier work, and the assertion confirms the screen starts
        // without them.
        PccCore.getInstance().reset();
        assertFalse(DriverKeyManager.isAvailable());
        Activity closed = new AppRunner().open(explicit(SaveProfileActivity.class));
        assertTrue("no driver keys: the screen closes", closed.isFinishing());

        // With keys present, the screen passes its gate and goes on to its profile steps.
        DriverKeyManager.init(RuntimeEnvironment.getApplication(), "KEY");
        try {
            new AppRunner().open(explicit(SaveProfileActivity.class));
            // Reaching this line means no exception was thrown, which fails the test.
            fail("the first commit's profile steps end in throw null");
        } catch (NullPointerException e) {
            boolean inLoadProfile = false;
            // The test passes only when some frame of the NullPointerException is
            // SaveProfileActivity.loadProfile, which shows the screen got past the key check.
            for (StackTraceElement frame : e.getStackTrace()) {
                inLoadProfile |= frame.getClassName().equals(SaveProfileActivity.class.getName()) && frame.getMethodName().equals("loadProfile");
            }
            assertTrue("past the gate, up to loadProfile", inLoadProfile);
        }
    }
}
