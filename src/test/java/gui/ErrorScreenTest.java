/*
 * Checks the error screen from two callers. In the first test, StatusHelper.launchErrorScreen is
 * called directly with the dashboard as context and the recorded start is opened. A retry tap must
 * then finish the screen with RESULT_OK and a restart_previous_activity extra holding
 * ProgramStep.READ. In the second test, a QR scan is answered with an empty JSON object, which
 * makes the dashboard start the error screen. That screen's result is handed back to the dashboard
 * by hand, and the dashboard must then start the scanner again.
 */
package gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.journeyapps.barcodescanner.ScanOptions;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;
import com.philips.lighting.multionefieldapp.gui.activities.QRCaptureActivity;

import com.google.zxing.client.android.Intents;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.screen.ProgramStep;
import app.screen.StatusHelper;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: the error screen shows its caller's title and text; "Try again" goes back to what failed. */
@RunWith(RobolectricTestRunner.class)
public class ErrorScreenTest {
    private final AppRunner app = new AppRunner();
    private Activity dashboard;

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void startAtTheDashboard() {
        // Every test begins on the dashboard that AppRunner.startAtTheDashboardWithNfc brings up.
        dashboard = app.startAtTheDashboardWithNfc();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void statusHelpersErrorShowsTheTitleAndTextAndRetryGoesBack() {
        // READING_UNSUCCESSFUL selects the generic reading-failure title and subtitle checked
        // below.
        StatusHelper.launchErrorScreen(StatusHelper.ErrorType.READING_UNSUCCESSFUL, new Bundle(), dashboard);
        Activity error = app.open(AppRunner.nextStarted());
        assertTrue(error instanceof ErrorActivity);
        assertEquals(error.getString(R.string.rhombus_xml_generic_reading_fails_notification_title), text(error, R.id.error_screen_title_text));
        assertEquals(error.getString(R.string.rhombus_generic_reading_fails_notifiation_subtitle), text(error, R.id.error_screen_subtitle_text));

        error.findViewById(R.id.error_screen_retry_button).performClick();
        // The retry starts nothing itself. It finishes with a result that the caller must act on.
        assertTrue(error.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(error).getResultCode());
        assertEquals(ProgramStep.READ, shadowOf(error).getResultIntent().getSerializableExtra("restart_previous_activity"));
    }

    @Test
    public void aBadQrCodesRetryReopensTheScanner() {
        // Marked accepted so that a tap on the QR card is expected to start the scanner directly.
        MultiOneFieldAppApplication.setAocWarningAccepted(true);
        dashboard.<CardView>findViewById(R.id.qr_scan_card_view).performClick();
        Intent scanner = AppRunner.nextStarted();
        assertEquals(QRCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner never runs. Its result is delivered to the dashboard in the barcode
        // library's form, with "{}" as the text it read, and the app treats that text as a failed
        // scan.
        shadowOf(dashboard).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "{}"));

        Intent errorIntent = AppRunner.nextStarted();
        Activity error = app.open(errorIntent);
        assertEquals(dashboard.getString(R.string.qr_code_scanning_failed), text(error, R.id.error_screen_title_text));
        error.findViewById(R.id.error_screen_retry_button).performClick();
        // Robolectric does not pass results between activities, so the error screen's result code
        // and intent are given to the dashboard under the intent that started it.
        shadowOf(dashboard).receiveResult(errorIntent, shadowOf(error).getResultCode(), shadowOf(error).getResultIntent());
        assertEquals(QRCaptureActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }
}
