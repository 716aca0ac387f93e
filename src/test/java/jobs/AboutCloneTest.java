/*
 * Robolectric tests that drive the app from the dashboard through the about-device and clone
 * flows, feeding a simulated NFC driver tag to the scan screen. Each test starts on the dashboard,
 * taps a card through tap or cloneOnto, hands a DriverTag to the scan screen it opens, and waits
 * for the screen that follows. Results are checked against the visible text gathered by texts or
 * collect, against the JSON file the email intent shares, and against the tag's memory bytes. The
 * class rule starts one server for every test in the class.
 */
package jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.AboutDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ProgramStatusActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.ui.BaseNfcActivity;
import gui.AppRunner;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 (about device, email its spec) and J10 (clone driver A onto driver B), from the dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcV.class)
public class AboutCloneTest {
    /**
     * Each test method gets its own runner, because JUnit builds a new test instance per method.
     */
    private final AppRunner app = new AppRunner();

    /**
     * As a class rule it starts before the first test and stops after the last, so all three tests
     * share it.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void startAtTheDashboard() {
        // Every test assumes it begins on the dashboard with NFC on, so a failure here stops the
        // test before any card is tapped.
        assertTrue(app.startAtTheDashboardWithNfc() instanceof DashboardActivity);
    }

    /**
     * Clicks a dashboard card, waits for the scan screen, delivers a fresh tag built from the
     * driver, then waits for the expected screen.
     */
    private Activity tap(int card, DriverTag driver, Class<? extends Activity> next) {
        app.front().findViewById(card).performClick();
        // The 10 and 30 passed to runUntilFront bound how long the runner keeps going before it
        // returns whatever activity is in front.
        Activity scan = app.runUntilFront(ScanDeviceActivity.class, 10);
        assertTrue("scan screen, was " + scan, scan instanceof ScanDeviceActivity);
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        // The returned activity may not be of class next, which is why callers assert its type
        // before using it.
        return app.runUntilFront(next, 30);
    }

    @Test
    public void aboutShowsTheDriverAndEmailsItsSpec() throws Exception {
        Activity configure = tap(R.id.configure_device_card_view, DriverTag.load("nfc/clone_source_a.json"), ConfigureDeviceActivity.class);
        assertTrue("configure screen, was " + configure, configure instanceof ConfigureDeviceActivity);
        // The configure screen's "about" opens this screen so (ConfigureFragment.onAboutDeviceRequested).
        Activity about = app.open(new Intent(configure, AboutDeviceActivity.class).putExtra("Called from read screen", true));
        // Collects the text of views that are actually shown in the window, before the list rows
        // are added below.
        List<String> shown = texts(about.getWindow().getDecorView(), new ArrayList<>());
        // Every row of the details list (DeviceInfoAdapter), as the list would draw it when scrolled.
        android.widget.ListView list = about.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView makes the adapter build a fresh row for every
            // position, not reuse an earlier one.
            android.view.View row = list.getAdapter().getView(i, null, list);
            // Both measure specs of 0 mean UNSPECIFIED, so the row takes its natural size, and
            // layout then gives it bounds of that size.
            row.measure(0, 0);
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            // collect is used instead of texts because these rows are never attached to a window,
            // so isShown would be false for all of them.
            collect(row, shown);
        }
        assertTrue(shown.toString(), shown.contains("LED driver 44W 0.3-1.05A SR 230V"));
        assertTrue(shown.toString(), shown.contains("929002426606"));
        assertTrue("AOC " + shown, shown.contains("450 mA"));
        // The joined text is upper-cased so the hex traceability value matches whatever letter
        // case the screen uses.
        assertTrue("traceability " + shown, shown.toString().toUpperCase().contains("4D310001020304050607"));

        // Drains intents started earlier, so the intent read after the click is the one the email
        // button started.
        while (AppRunner.nextStarted() != null) { }
        // Fails with an AssertionError if no button in the button list has this label.
        clickButton(about, R.string.ui4_email_spec);
        Intent sent = AppRunner.nextStarted();
        assertNotNull("the mail app gets an intent", sent);
        // A send intent may arrive wrapped in a chooser, so the inner intent is unwrapped before
        // its action is checked.
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri file = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment must come from the app's own content provider, which lets the test read
        // it back through the content resolver.
        assertEquals("com.philips.lighting.multionefieldapp.datasharing.provider", file.getAuthority());
        String json;
        try (InputStream in = about.getContentResolver().openInputStream(file)) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one string; an empty file would throw instead.
            json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        assertTrue(json, json.contains("LED driver 44W 0.3-1.05A SR 230V"));
        assertTrue(json, json.contains("929002426606"));
        assertTrue(json, json.toUpperCase().contains("4D310001020304050607"));
        assertTrue(json, json.contains("450 mA"));
    }

    /** Clone card: read A, "clone driver" on its about screen, then tap the target; the screen shown after. */
    private Activity cloneOnto(DriverTag a, DriverTag target, Class<? extends Activity> end) {
        // The clone card skips the configure screen and lands straight on the about screen of the
        // source driver A.
        Activity about = tap(R.id.clone_device_card_view, a, AboutDeviceActivity.class);
        assertTrue("about screen, was " + about + texts(about.getWindow().getDecorView(), new ArrayList<>()), about instanceof AboutDeviceActivity);
        assertTrue(texts(about.getWindow().getDecorView(), new ArrayList<>()).contains("LED driver 44W 0.3-1.05A SR 230V"));
        clickButton(about, R.string.ui4_clone_driver);
        Activity scan = app.runUntilFront(ScanDeviceActivity.class, 10);
        // scan != about ensures a second scan screen opened for the write, not a stale front
        // activity.
        assertTrue("clone write scan, was " + scan, scan instanceof ScanDeviceActivity && scan != about);
        ((BaseNfcActivity) scan).onTagDiscovered(target.newTag());
        return app.runUntilFront(end, 30);
    }

    @Test
    public void cloneWritesAsConfigurationOntoB() {
        DriverTag a = DriverTag.load("nfc/clone_source_a.json");
        DriverTag b = DriverTag.load("nfc/clone_target_b.json");
        // With data = 332, size is 416 - 332 = 84, so offsets 332 to 415 are compared.
        int data = 332, size = 416 - data; // ALO (first configuration bank) to MTP (last)
        // This precondition ensures the equality asserted after cloning can only come from the
        // clone write.
        assertTrue("B starts with other values", !java.util.Arrays.equals(a.bytes(data, size), b.bytes(data, size)));
        Activity status = cloneOnto(a, b, ProgramStatusActivity.class);
        assertTrue("status screen, was " + status, status instanceof ProgramStatusActivity);
        List<String> shown = texts(status.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(status.getString(R.string.clone_device_completed)));
        // All 84 bytes of B now match A, so the whole configuration range was copied.
        assertTrue("B's configuration banks equal A's", java.util.Arrays.equals(a.bytes(data, size), b.bytes(data, size)));
    }

    @Test
    public void cloneRefusesADriverOfAnother12nc() {
        DriverTag a = DriverTag.load("nfc/clone_source_a.json");
        DriverTag other = DriverTag.load("nfc/clone_target_other_12nc.json");
        int data = 332, size = 416 - data; // ALO (first configuration bank) to MTP (last)
        // The target's bytes are saved before the attempt so the test can show the refused clone
        // wrote nothing.
        byte[] before = other.bytes(data, size);
        Activity error = cloneOnto(a, other, ErrorActivity.class);
        assertTrue("error screen, was " + error, error instanceof ErrorActivity);
        List<String> shown = texts(error.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(error.getString(R.string.rhombus_alo_cloning_failed_source_target_mismatch_subtitle)));
        assertTrue("B' is left as it was", java.util.Arrays.equals(before, other.bytes(data, size)));
    }

    /**
     * Adds the text of every TextView whose own visibility is VISIBLE, depth first, and does not
     * check ancestors or window attachment, so it works on detached list rows.
     */
    private static void collect(android.view.View view, List<String> into) {
        if (view instanceof android.widget.TextView && view.getVisibility() == android.view.View.VISIBLE) {
            into.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Depth-first walk that adds the text of each TextView isShown reports as visible and returns
     * the same list, so a call can sit inside an assertion.
     */
    static List<String> texts(android.view.View view, List<String> into) {
        if (view instanceof android.widget.TextView && view.isShown()) {
            into.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Looks only at the direct children of the button list and clicks the first Button whose label
     * equals the string resource; nested buttons are not searched.
     */
    private static void clickButton(Activity activity, int text) {
        android.view.ViewGroup buttons = activity.findViewById(R.id.list_buttons);
        String word = activity.getString(text);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button && word.contentEquals(((Button) buttons.getChildAt(i)).getText())) {
                buttons.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no child matched, so a renamed or missing button fails the test here.
        throw new AssertionError("no button " + word);
    }
}
