/*
 * Drives the dashboard's connection choices. Each test sets the phone's NFC state with
 * AppRunner.phoneWithNfc, starts the app from the launcher and runs it until the dashboard is in
 * front. It then reads the dialog that ShadowDialog recorded last and clicks its buttons. Screens
 * the app starts are checked through AppRunner.nextStarted rather than opened. Legal acceptance is
 * set before every test so that start-up reaches the dashboard instead of the terms screens.
 */
package gui;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.BleScanListActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: the dashboard's connection popup offers the phone's NFC and an external reader; with NFC
 * off the phone's NFC leads to the NFC settings prompt, the external reader to the reader list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionPopupTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own runner and no
     * runner state carries over between tests.
     */
    private final AppRunner app = new AppRunner();

    /**
     * As a ClassRule ExternalResource, the server starts before the first test of the class and
     * stops after the last.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void termsAccepted() {
        // Without this the launch would stop at the conditions-of-use screens, as TermsTest shows,
        // and never reach the dashboard.
        MultiOneFieldAppApplication.getPreferences().setLegalAccepted(true);
    }

    /**
     * The NFC state is set before the launch so that the dashboard sees it from the moment it
     * starts.
     */
    private Activity dashboardWithNfc(boolean nfcOn) {
        AppRunner.phoneWithNfc(nfcOn);
        app.startFromLauncher();
        return app.runUntilFront(DashboardActivity.class, 20);
    }

    /**
     * A missing id, or an id that is not a TextView, fails here with an exception rather than as a
     * wrong text.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void nfcOffOffersBothAndThePhonesNfcLeadsToTheSettingsPrompt() {
        // With NFC off the popup comes up without any tap, so the latest recorded dialog is that
        // popup.
        Activity dashboard = dashboardWithNfc(false);
        Dialog popup = ShadowDialog.getLatestDialog();
        // With NFC off the external reader is the primary ok button and the phone's NFC is the
        // secondary one.
        assertEquals(dashboard.getString(R.string.use_external_nfc_scanner), text(popup, R.id.ok_button));
        assertEquals(dashboard.getString(R.string.use_inbuilt_nfc), text(popup, R.id.secondary_button));

        popup.findViewById(R.id.secondary_button).performClick();
        // The settings prompt replaces the popup as the latest dialog, and the cast requires it to
        // be an AppCompat AlertDialog.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(dashboard.getString(R.string.nfc_settings_dialog_message), text(prompt, android.R.id.message));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper so that the settings start is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NFC_SETTINGS, AppRunner.nextStarted().getAction());
    }

    @Test
    public void theExternalReaderChoiceOpensTheReaderList() {
        // Bluetooth is switched on before the launch, and the reader list is expected under that
        // condition.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity dashboard = dashboardWithNfc(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Intent next = AppRunner.nextStarted();
        assertEquals(BleScanListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNfcOnChangeOffersThePhonesNfcAndAnExternalReader() {
        Activity dashboard = dashboardWithNfc(true);
        assertEquals(dashboard.getString(R.string.nfc_on), ((TextView) dashboard.findViewById(R.id.connection_state)).getText().toString());
        TextView change = dashboard.findViewById(R.id.connection_button);
        assertEquals(dashboard.getString(R.string.change), change.getText().toString());
        // Here the popup opens only on a tap on Change, and its order is reversed: the phone's NFC
        // is the ok button and the external reader is a cancel text.
        change.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(dashboard.getString(R.string.use_inbuilt_nfc), text(popup, R.id.ok_button));
        assertEquals(dashboard.getString(R.string.use_external_nfc_scanner), text(popup, R.id.cancel_text));
    }
}
