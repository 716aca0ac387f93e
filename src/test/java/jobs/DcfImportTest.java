/*
 * Robolectric tests of the DCF import flow started from the dashboard's import card. pickFile taps
 * the card, and returnFromPicker stands in for the system picker: it checks that an open-document
 * intent was started, serves a resource file under a content URI, and hands the result back to the
 * dashboard. Each test then opens the intent the dashboard starts next and checks either the
 * content screen and a driver write or the error screen. The dashboard field is set before each
 * test and used both to deliver picker results and to read string resources.
 */
package jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DcfContentActivity;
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

import app.screen.ReaderMode;
import app.ui.BaseNfcActivity;
import gui.AppRunner;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: Import DCF from the dashboard. The system file picker is the host's part: it hands back
 * the picked document's URI (a content URI whose stream is a file from src/test/resources/dcf).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcV.class)
public class DcfImportTest {
    /**
     * A new runner is built per test, so nothing from an earlier test stays in its state.
     */
    private final AppRunner app = new AppRunner();
    /**
     * Assigned before each test and kept, because picker results must go back to this same
     * activity.
     */
    private Activity dashboard;

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void startAtTheDashboard() {
        dashboard = app.startAtTheDashboardWithNfc();
        assertTrue(dashboard instanceof DashboardActivity);
    }

    /** Taps Import DCF, checks the picker was opened and returns the file as the picker would. */
    private Intent pickFile(String resource) {
        dashboard.findViewById(R.id.dcf_import_card_view).performClick();
        return returnFromPicker(resource);
    }

    private Intent returnFromPicker(String resource) {
        // The started intent must be the picker, so an import that skipped the picker fails on
        // this check.
        Intent picker = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Slashes become underscores, so "dcf/plain_alo60.json" becomes the document id
        // "dcf_plain_alo60.json".
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + resource.replace('/', '_'));
        // Null if the resource does not exist on the test classpath.
        InputStream file = getClass().getClassLoader().getResourceAsStream(resource);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, file);
        // Delivers RESULT_OK with the URI as data to the dashboard, as the picker would on a
        // successful pick.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // The intent the dashboard starts in reaction to the file, either the content screen or
        // the error screen.
        return AppRunner.nextStarted();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given string exactly; it stops
     * at the first match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the bound TextView at this place in the group (the bound views carry no id). */
    private static String text(Activity screen, int group, int index) {
        // Casts the child at the given position, so a layout change that moves or re-types the
        // child breaks this with a ClassCastException.
        return ((TextView) ((ViewGroup) screen.findViewById(group)).getChildAt(index)).getText().toString();
    }

    @Test
    public void aPlainDcfIsShownAndWrittenToTheDriver() {
        Activity content = app.open(pickFile("dcf/plain_alo60.json"));
        assertTrue(content instanceof DcfContentActivity);
        assertEquals("LED driver 44W 0.3-1.05A SR 230V", text(content, R.id.header, 2));
        assertEquals("929002426606", text(content, R.id.actionGroup, 1));
        assertEquals("ALO, DALI power supply", text(content, R.id.content, 1));

        DriverTag driver = DriverTag.load("nfc/typical_driver.json");
        ((ViewGroup) content.findViewById(R.id.header).getParent()).getChildAt(3).performClick();
        Intent scanIntent = AppRunner.nextStarted();
        // The scan intent must carry the write-DCF reader mode, otherwise the scan screen would
        // only read the tag.
        assertEquals(ReaderMode.READER_MODE_WRITE_DCF, scanIntent.getSerializableExtra("current_nfc_reader_mode"));
        Activity scan = app.open(scanIntent);
        assertTrue(scan instanceof ScanDeviceActivity);
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        // Waits up to the runner's limit of 30 for the status screen after the tag is written.
        Activity status = app.runUntilFront(ProgramStatusActivity.class, 30);
        assertTrue("status screen, was " + status, status instanceof ProgramStatusActivity);
        assertTrue(shows(status.getWindow().getDecorView(), status.getString(R.string.import_dcf_complete)));
        // ALO bank 73 (bytes 332-333 of typical_driver's memory) now holds the file's payload: enabled, 60 %.
        assertArrayEquals(new byte[]{1, 60}, driver.bytes(332, 2));
    }

    @Test
    public void aFileThatFailsValidationShowsTheErrorAndRetryReopensThePicker() {
        Intent errorIntent = pickFile("dcf/bad_iv.json");
        Activity error = app.open(errorIntent);
        assertTrue(error instanceof ErrorActivity);
        assertEquals(dashboard.getString(R.string.import_dcf_file_failed), text(error, R.id.error_screen_title_text));
        assertEquals(dashboard.getString(R.string.invalid_dcf_file_content), text(error, R.id.error_screen_subtitle_text));
        error.findViewById(R.id.error_screen_retry_button).performClick();
        // Feeds the error screen's own result code and intent back to the dashboard, as if the
        // error screen had finished after the retry click.
        shadowOf(dashboard).receiveResult(errorIntent, shadowOf(error).getResultCode(), shadowOf(error).getResultIntent());
        // The assertion inside returnFromPicker proves the retry reopened the picker, and a valid
        // file then reaches the content screen.
        assertTrue(app.open(returnFromPicker("dcf/plain_alo60.json")) instanceof DcfContentActivity);
    }

    /** The file's encrypted parts need DcfAesHelper's key, which is a hidden placeholder: the import stops there. */
    @Test
    public void anEncryptedDcfStopsAtTheHiddenKey() {
        // Same title and subtitle as a file that fails validation, so an encrypted file is
        // reported as invalid content.
        Activity error = app.open(pickFile("dcf/encrypted_alo.json"));
        assertTrue(error instanceof ErrorActivity);
        assertEquals(dashboard.getString(R.string.import_dcf_file_failed), text(error, R.id.error_screen_title_text));
        assertEquals(dashboard.getString(R.string.invalid_dcf_file_content), text(error, R.id.error_screen_subtitle_text));
    }
}
