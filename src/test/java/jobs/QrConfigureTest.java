/*
 * Runs the QR configure path by hand: each started screen is built from the intent the previous
 * one started, and its answer goes back to the dashboard through receiveResult. A fresh dashboard,
 * with legal terms accepted and an NFC phone, is made before each test. openScanner must run
 * before cameraReads, because it leaves the scanner start that cameraReads answers. bankStart
 * finds a bank's address in the tag header and is package-private so other tests in the package
 * can use it.
 */
package jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.client.android.Intents;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.gui.activities.AOCWarningMessageActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;
import com.philips.lighting.multionefieldapp.gui.activities.QRCaptureActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanDeviceActivity;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import app.ui.BaseNfcActivity;
import codec.HashUtil;
import gui.AppRunner;
import nfc.standin.DriverTag;
import nfc.standin.ShadowNfcV;
import qrconfig.ConfigureQRFragment;
import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11: from the dashboard's QR card (AOC warning the first time), the camera's QR code with a matching
 * hash opens the QR configure tab with its AOC, and saving writes it to the tapped driver; a code whose
 * hash doesn't match shows the error screen, whose retry opens the scanner again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNfcV.class)
public class QrConfigureTest {
    private Activity dashboard;

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void startAtTheDashboard() {
        // The flag is set before the dashboard is built so that it applies when the screen is
        // created.
        MultiOneFieldAppApplication.getPreferences().setLegalAccepted(true);
        AppRunner.phoneWithNfc(true);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static Intent started() {
        // Each call pops one start from the application's queue, so the order of calls follows the
        // order of starts; with none queued it returns null and the getComponent call after it
        // throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the QR card, accepts the AOC warning shown the first time, and returns the scanner's intent. */
    private Intent openScanner() {
        dashboard.findViewById(R.id.qr_scan_card_view).performClick();
        Intent warningIntent = started();
        Activity warning = Robolectric.buildActivity(AOCWarningMessageActivity.class, warningIntent).setup().get();
        // Accepting sets the warning's result, and passing it back below makes the dashboard start
        // the scanner.
        warning.findViewById(R.id.acceptButton).performClick();
        shadowOf(dashboard).receiveResult(warningIntent, shadowOf(warning).getResultCode(), shadowOf(warning).getResultIntent());
        Intent scanner = started();
        assertEquals(QRCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        return scanner;
    }

    private void cameraReads(Intent scanner, String text) {
        // This answers the scanner's start with RESULT_OK and the text in ZXing's
        // Intents.Scan.RESULT extra, the form a capture activity returns.
        shadowOf(dashboard).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
    }

    @Test
    public void aQrCodeWithItsHashOpensTheQrConfigureTabWithItsAoc() throws Exception {
        // The hash is taken of "350", which matches the current in the code, so the code is
        // accepted.
        cameraReads(openScanner(), "{\"AOC\":{\"current\":350},\"hash\":\"" + HashUtil.hash("350") + "\"}");

        Intent configureIntent = started();
        assertEquals(ConfigureDeviceActivity.class.getName(), configureIntent.getComponent().getClassName());
        FragmentActivity configure = Robolectric.buildActivity(ConfigureDeviceActivity.class, configureIntent).setup().get();
        // The configure screen is expected to open with the QR tab as its first fragment.
        Fragment tab = configure.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof ConfigureQRFragment);
        assertEquals("350", ((TextView) tab.getView().findViewById(R.id.scroll_panel_aoc_input)).getText().toString());

        // The save: the driver (single-channel, AOC enabled, on the portal's whitelist, which the app keeps) is tapped on the scan screen.
        DriverTag driver = DriverTag.load("nfc/single_channel_driver.json");
        // The insert runs on its own thread, and join blocks until it ends, so the whitelist row
        // is stored before the scan screen checks the driver.
        Thread store = new Thread(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication()).whiteListDao().insertAll(
                Collections.singletonList(new WhiteListedDevice("LED driver 75W 0.3-1A 200V SNO", "929001400080", "1.3"))));
        store.start();
        store.join();
        // The offset is taken from the header as loaded, before the write starts.
        int aocBank = bankStart(driver, 0x7200);
        ((ViewGroup) tab.getView().findViewById(R.id.button_bar)).getChildAt(0).performClick();
        Intent scanIntent = started();
        assertEquals(ScanDeviceActivity.class.getName(), scanIntent.getComponent().getClassName());
        Activity scan = Robolectric.buildActivity(ScanDeviceActivity.class, scanIntent).setup().get();
        ((BaseNfcActivity) scan).onTagDiscovered(driver.newTag());
        // The write finishes off the main thread, so this polls up to 100 times, idling the looper
        // 100 ms and sleeping 50 ms each time, until the third AOC byte holds 0x5E, the low byte
        // of 350 (0x015E). If it never does, the assertion below fails.
        for (int i = 0; i < 100 && driver.bytes(aocBank + 2, 1)[0] != 0x5E; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // AOC bank: enabled, then the current 350 mA big-endian
        assertArrayEquals(new byte[]{0x01, 0x01, 0x5E}, driver.bytes(aocBank, 3));
    }

    /** Where the version 5 header (block 32) of the tag places the bank with this id. */
    static int bankStart(DriverTag driver, int id) {
        // 128 bytes from byte 128 is block 32 when a block is 4 bytes (32 × 4 = 128).
        byte[] header = driver.bytes(128, 128);
        // Entries are 7 bytes long and start at offset 10; e runs 10, 17, … 115, which is 16
        // entries, since 122 + 7 passes 124.
        for (int e = 10; e + 7 <= 124; e += 7) {
            // The id's high byte is the entry's first byte and its low byte is the seventh; for
            // 0x7200 that is 0x72 and 0x00. Masking with 0xFF undoes Java's signed bytes.
            if ((header[e] & 0xFF) == id >> 8 && (header[e + 6] & 0xFF) == (id & 0xFF)) {
                // Bytes 2 and 3 form the start address big-endian; for example, 0x01 and 0x2C give
                // 300.
                return (header[e + 2] & 0xFF) << 8 | header[e + 3] & 0xFF;
            }
        }
        // A missing bank fails the test instead of returning a bogus offset.
        throw new AssertionError("no bank " + Integer.toHexString(id));
    }

    @Test
    public void aWrongHashShowsTheErrorScreenWhoseRetryOpensTheScannerAgain() throws Exception {
        // The hash is taken of "351" while the code says 350, so the check must reject it.
        cameraReads(openScanner(), "{\"AOC\":{\"current\":350},\"hash\":\"" + HashUtil.hash("351") + "\"}");

        Intent errorIntent = started();
        Activity error = Robolectric.buildActivity(ErrorActivity.class, errorIntent).setup().get();
        assertEquals(dashboard.getString(R.string.qr_code_scanning_failed),
                ((TextView) error.findViewById(R.id.error_screen_title_text)).getText().toString());
        error.findViewById(R.id.error_screen_retry_button).performClick();
        // The retry click sets the error screen's result, and passing it back makes the dashboard
        // start the scanner again.
        shadowOf(dashboard).receiveResult(errorIntent, shadowOf(error).getResultCode(), shadowOf(error).getResultIntent());
        assertEquals(QRCaptureActivity.class.getName(), started().getComponent().getClassName());
    }
}
