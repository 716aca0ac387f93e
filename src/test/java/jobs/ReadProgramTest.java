/*
 * Drives the driver-configuration flow under Robolectric, with NFC-V traffic handled through
 * ShadowNfcV. Before each test the app starts at the dashboard and the typical driver image is
 * loaded as a DriverTag; a test may swap in another image before reading. readDriver and writeAlo
 * hand the scan screen a fresh Tag from the current DriverTag each time, so memory written by the
 * app shows up on the next read and in bytes(). The outcome is checked through the shown texts or
 * the screen reached. The static view walkers texts and withText are also called from
 * BlePairingTest.
 */
package jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.nfc.Tag;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.AOCWarningMessageActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ProgramStatusActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.ui.BaseNfcActivity;
import gui.AppRunner;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6/J7: read a driver from the dashboard's Configure card, change a setting, write it, read it back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcV.class)
public class ReadProgramTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own AppRunner.
     */
    private final AppRunner app = new AppRunner();
    private DriverTag driver;
    private Activity dashboard;

    /**
     * Started once for all tests in the class and stopped after the last one.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void startAtTheDashboard() {
        dashboard = app.startAtTheDashboardWithNfc();
        assertTrue(dashboard instanceof DashboardActivity);
        // Tests may replace this before their first readDriver, because the tag is only created
        // when a scan screen receives it.
        driver = DriverTag.load("nfc/typical_driver.json");
    }

    /**
     * Taps the Configure card, hands the tag to the scan screen and returns whatever reaches the
     * front within the wait, so callers check the type themselves.
     */
    private Activity readDriver() {
        dashboard.findViewById(R.id.configure_device_card_view).performClick();
        // Excluding finishing activities skips a scan screen that is already closing from an
        // earlier step.
        Activity scan = app.runUntil(a -> a instanceof ScanDeviceActivity && !a.isFinishing(), 10);
        assertTrue(scan instanceof ScanDeviceActivity);
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        return app.runUntilFront(ConfigureDeviceActivity.class, 30);
    }

    /**
     * Pre-order walk that appends the text of every shown TextView, including EditTexts and
     * Buttons as subclasses, into the given list and returns that list. isShown is false for a
     * view inside a hidden or detached parent.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void readShowsTheValuesInTheTag() {
        Activity configure = readDriver();
        assertTrue("configure screen, was " + configure, configure instanceof ConfigureDeviceActivity);
        List<String> shown = texts(configure.getWindow().getDecorView(), new ArrayList<>());
        // ALO 80 % above its minimum 10 % (bank 37), AOC 450 mA, the name and 12NC from bank 200-1
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("80", "10", "450mA", "LED driver 44W 0.3-1.05A SR 230V", "929002426606")));
    }

    @Test
    public void readOfAMultiChannelDriverShowsItsChannels() {
        driver = DriverTag.load("nfc/multichannel_driver.json");
        // The multichannel image replaces the default before the read, so the read sees its
        // channels.
        List<String> shown = texts(readDriver().getWindow().getDecorView(), new ArrayList<>());
        // not on the portal's whitelist: the read-only channel list, one row a channel
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Channel 1", "500mA", "Channel 2", "600mA")));
    }

    @Test
    public void aChannelTypedOutsideItsRangeDisablesSave() {
        driver = DriverTag.load("nfc/whitelisted_multichannel_driver.json");
        readDriver();
        // the AOC warning, accepted, opens the settings with the channels to edit
        app.runUntilFront(AOCWarningMessageActivity.class, 10).findViewById(R.id.acceptButton).performClick();
        Activity configure = app.runUntilFront(ConfigureDeviceActivity.class, 10);
        // Channel fields are the EditTexts with id container, in tree order, so index 1 is channel
        // 2.
        List<EditText> channels = UnstartedScreensTest.views(configure.getWindow().getDecorView(), EditText.class, new ArrayList<>())
                .stream().filter(field -> field.getId() == R.id.container).collect(Collectors.toList());
        View save = withText(configure.getWindow().getDecorView(), "Save");
        // channel 2 takes 300..700 mA
        channels.get(1).requestFocus();
        channels.get(1).setText("900");
        // Running the main looper's pending work lets the app react to the text before Save is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(save.isEnabled());
        channels.get(1).setText("650");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(save.isEnabled());
        // digits beyond int range are out of range too, and Done clamps them to the maximum
        channels.get(1).setText("99999999999");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(save.isEnabled());
        channels.get(1).onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // 700 is the top of channel 2's range of 300 to 700 mA.
        assertEquals("700", channels.get(1).getText().toString());
    }

    /**
     * Returns the first shown TextView in pre-order whose text matches exactly, or null.
     * contentEquals compares characters, so styled text matches as well. A null result makes the
     * caller's performClick throw.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the ALO level on the configure screen and taps Save. */
    static void typeAloAndSave(Activity configure, String level) {
        ((EditText) configure.findViewById(2131296349)).setText(level);
        // The queued text handling runs before Save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        withText(configure.getWindow().getDecorView(), "Save").performClick();
    }

    /** Sets the ALO level on the configure screen, saves, and taps the tag on the write screen. */
    private Activity writeAlo(Activity configure, String level) {
        // The write reuses the same DriverTag, so a successful write lands in its memory.
        typeAloAndSave(configure, level);
        Activity scan = app.runUntil(a -> a instanceof ScanDeviceActivity && a != configure, 10);
        assertTrue("write screen, was " + scan, scan instanceof ScanDeviceActivity);
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        // The write ends on either the status screen or the error screen, and callers check which
        // one.
        return app.runUntil(a -> a instanceof ProgramStatusActivity || a instanceof ErrorActivity, 30);
    }

    @Test
    public void writeChangesTheTagAndReadsBack() {
        Activity status = writeAlo(readDriver(), "50");
        assertTrue("status screen, was " + status, status instanceof ProgramStatusActivity);
        assertTrue(texts(status.getWindow().getDecorView(), new ArrayList<>()).contains("The driver has been configured."));
        // the ALO level (bank 73, address 5) lies at byte 333 in the image's layout
        assertEquals(50, driver.bytes(333, 1)[0]);
        // A second read of the same tag shows the written level, and no longer 80.
        List<String> shown = texts(readDriver().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("50") && !shown.contains("80"));
        // the status screen's second button says where it leads
        withText(status.getWindow().getDecorView(), "Main menu").performClick();
        assertTrue(app.runUntilFront(DashboardActivity.class, 5) instanceof DashboardActivity);
    }

    @Test
    public void protectedDriverAsksForItsPasswordAndRefusesAWrongOne() {
        // OWP 43 (address 4, bit 0: all protected) at byte 392, OEM password 44 (addresses 4-7) at 396
        driver.poke(392, (byte) 0x01);
        // The stored password is 12, 34, 56, 200. The wrong entry differs only in its last byte,
        // 201.
        driver.poke(396, (byte) 12, (byte) 34, (byte) 56, (byte) 200);
        Activity configure = readDriver();
        typeAloAndSave(configure, "50");
        Activity scan = app.runUntil(a -> a instanceof ScanDeviceActivity && a != configure, 10);
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        // The password prompt is a dialog, not an activity, so the wait polls the latest dialog.
        app.runUntil(a -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 30);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue("password asked, was " + latest, latest instanceof AlertDialog && latest.isShowing());
        AlertDialog prompt = (AlertDialog) latest;
        int[] fields = {R.id.owp_password_first, R.id.owp_password_second, R.id.owp_password_third, R.id.owp_password_fourth};
        String[] wrong = {"12", "34", "56", "201"};
        for (int i = 0; i < 4; i++) {
            ((EditText) prompt.findViewById(fields[i])).setText(wrong[i]);
        }
        // The positive button submits the four fields.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity after = app.runUntil(a -> a instanceof ErrorActivity || a instanceof ProgramStatusActivity, 20);
        assertTrue("error screen, was " + after, after instanceof ErrorActivity);
        assertTrue(texts(after.getWindow().getDecorView(), new ArrayList<>()).contains("The password does not match the driver's password."));
        // 0x50 is 80, the level the first read shows, so the refused write changed nothing.
        assertEquals("ALO level unchanged", 0x50, driver.bytes(333, 1)[0]);
    }

    @Test
    public void unknownBankShowsTheErrorScreen() {
        // the header's bank 100-1 (V5 entry 1 at byte 128 + 10 + 7) in a version no layout knows, 99,
        // with the header checksum (byte 128) kept
        driver.poke(150, (byte) 99);
        // The 98 subtracted matches the rise of the version byte from 1 to 99, so the header still
        // agrees with its checksum and the read reaches the unknown version.
        driver.poke(128, (byte) (driver.bytes(128, 1)[0] - 98));
        // The steps of readDriver are repeated here because readDriver waits only for the
        // configure screen, and an error screen is expected instead.
        dashboard.findViewById(R.id.configure_device_card_view).performClick();
        Activity scan = app.runUntil(a -> a instanceof ScanDeviceActivity && !a.isFinishing(), 10);
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        Activity after = app.runUntil(a -> a instanceof ErrorActivity || a instanceof ConfigureDeviceActivity, 30);
        assertTrue("error screen, was " + after, after instanceof ErrorActivity);
        assertTrue(texts(after.getWindow().getDecorView(), new ArrayList<>()).contains("This driver is not the one that was read."));
    }

    @Test
    public void failedWriteShowsTheErrorScreen() {
        Activity configure = readDriver();
        typeAloAndSave(configure, "50");
        Activity scan = app.runUntil(a -> a instanceof ScanDeviceActivity && a != configure, 10);
        // The Tag is made while the driver is still in the field. Taking the driver out before the
        // app gets the Tag makes the write's commands fail.
        Tag tag = driver.newTag();
        driver.setInField(false);
        ((BaseNfcActivity) scan).onTagDiscovered(tag);
        Activity after = app.runUntil(a -> a instanceof ErrorActivity || a instanceof ProgramStatusActivity, 30);
        assertTrue("error screen, was " + after, after instanceof ErrorActivity);
        assertTrue(texts(after.getWindow().getDecorView(), new ArrayList<>())
                .contains("Keep the phone on the driver until programming is done, then try again."));
        // As in the password test, 0x50 (80) is the level before the write.
        assertEquals("ALO level unchanged", 0x50, driver.bytes(333, 1)[0]);
    }

    @Test
    public void aWriteTheDriverRefusesShowsTheErrorScreen() {
        // ALO is the small driver's only setting written; area 1, locked for writing, ends after
        // the ALO bank's block 15 (ENDA1 1), so only the ALO write is refused
        driver = DriverTag.load("nfc/small_driver.json").register(0x05, 1).protect(1, 3, false, true);
        Activity after = writeAlo(readDriver(), "50");
        assertTrue("error screen, was " + after, after instanceof ErrorActivity);
    }
}
