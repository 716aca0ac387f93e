package jobs;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.philips.lighting.basetheme.BaseThemeApplication;
import com.philips.lighting.fieldsdk.communication.ble.feig.FeigDongleController;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.AOCWarningMessageActivity;
import com.philips.lighting.multionefieldapp.gui.activities.BleScanListActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ProgramStatusActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ScanQRActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ble.feig.FeigReader;
import codec.HashUtil;
import gui.AppRunner;
import nfc.standin.DriverTag;
import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19: read and program a driver through a FEIG-type BLE reader dongle, from the dashboard; J11 through
 * a reader with a 2D barcode scanner: the code its scanner reads configures the driver.
 */
@RunWith(RobolectricTestRunner.class)
public class FeigReaderTest {
    private final AppRunner app = new AppRunner();

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    /** Each test starts the app anew: the reader's driver closed (its loops end) and released, no reader in range. */
    @After
    public void releaseTheReader() {
        // The driver is closed while the application still holds it; setting it to null first
        // would lose it.
        if (MultiOneFieldAppApplication.getBleDriver() != null) {
            MultiOneFieldAppApplication.getBleDriver().close();
        }
        MultiOneFieldAppApplication.setBleDriver(null);
        MultiOneFieldAppApplication.setBleConnected(false);
        // The reader leaves range, so the next test starts with no reader found.
        FeigReader.clear();
    }

    @Test
    public void readAndWriteThroughTheRememberedDongle() {
        // An M24LR chip: on an ST25DV chip the FEIG service reads the area password's first byte, and
        // the passwords are the hidden keys this build holds empty (README).
        DriverTag driver = DriverTag.load("nfc/small_driver.json").onChip(0x59, 128);
        AppRunner.phoneWithBluetooth();
        FeigReader reader = FeigReader.inRange("ID ECCO Smart 0815", "00:0E:EA:12:34:56", 0x0815, 398).holding(driver);
        Activity dashboard = app.startAtTheDashboardWithNfc();
        // as the scan list leaves a paired reader once its driver has been released: remembered, external-reader mode on
        MultiOneFieldAppApplication.getPreferences().putString("Key_BLE_Address", "00:0E:EA:12:34:56");
        MultiOneFieldAppApplication.getPreferences().putString("Key_BLE_Name", "ID ECCO Smart 0815");
        // This flag turns on external-reader mode. The read then goes to the remembered dongle
        // instead of the phone's NFC.
        MultiOneFieldAppApplication.setBleConnected(true);

        dashboard.findViewById(R.id.configure_device_card_view).performClick();
        Activity configure = app.runUntilFront(ConfigureDeviceActivity.class, 30);
        // On failure the message also lists the texts the screen shows.
        assertTrue("configure screen, was " + configure + ReadProgramTest.texts(configure.getWindow().getDecorView(), new ArrayList<>()), configure instanceof ConfigureDeviceActivity);
        List<String> shown = ReadProgramTest.texts(configure.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("100", "700mA", "LED driver 25W 0.1-0.7A PWM")));
        // No pairing screen was used: the app connected on its own to the remembered address and
        // set a FEIG controller.
        assertTrue(FeigReader.isConnected(reader) && MultiOneFieldAppApplication.getBleDriver() instanceof FeigDongleController);

        ReadProgramTest.typeAloAndSave(configure, "50");
        Activity status = app.runUntil(a -> a instanceof ProgramStatusActivity || a instanceof ErrorActivity, 40);
        assertTrue("status screen, was " + status, status instanceof ProgramStatusActivity);
        // the ALO level (bank 73, address 5) lies at byte 61 in the image's layout
        assertEquals(50, driver.bytes(61, 1)[0]);

        // the reader's link drops: the system's broadcast reaches the service and ends the FEIG flow
        assertTrue(BaseThemeApplication.getInitialized());
        // The broadcast must reach the app's receiver, and idling the main looper runs it before
        // the check.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BaseThemeApplication.getInitialized());
    }

    @Test
    public void aQrCodeReadByTheReadersScannerIsWrittenToTheDriver() throws Exception {
        // a driver on the stand-in portal's whitelist, on an M24LR chip as above (its header says tag type 0)
        DriverTag driver = DriverTag.load("nfc/single_channel_m24lr_driver.json");
        AppRunner.phoneWithBluetooth();
        FeigReader reader = FeigReader.inRange("ID ECCO Smart 2D 0816", "00:0E:EA:12:34:57", 0x0816, 654).holding(driver);
        Activity dashboard = app.startAtTheDashboardWithNfc();
        // paired from the dashboard's popup: the reader list's only row
        dashboard.findViewById(R.id.connection_button).performClick();
        BleScanListActivity list = BlePairingTest.scanFromThePopup(app, R.id.cancel_text);
        ((ViewGroup) BlePairingTest.recycler(list.getWindow().getDecorView()).getChildAt(0)).getChildAt(0).performClick();
        app.runUntil(a -> list.isFinishing(), 20);

        dashboard.findViewById(R.id.qr_scan_card_view).performClick();
        // The AOC warning is accepted before the QR scanner opens.
        app.runUntilFront(AOCWarningMessageActivity.class, 10).findViewById(R.id.acceptButton).performClick();
        assertTrue(app.runUntilFront(ScanQRActivity.class, 10) instanceof ScanQRActivity);
        // the code held under the reader's scanner, its scan button (button 4) pressed
        reader.scannerReads("{\"AOC\":{\"current\":350},\"hash\":\"" + HashUtil.hash("350") + "\"}").press(8);
        Activity configure = app.runUntilFront(ConfigureDeviceActivity.class, 20);
        // The Save button is found by its text.
        ReadProgramTest.withText(configure.getWindow().getDecorView(), "Save").performClick();
        Activity status = app.runUntil(a -> a instanceof ProgramStatusActivity || a instanceof ErrorActivity, 40);
        assertTrue("status screen, was " + status, status instanceof ProgramStatusActivity);
        // AOC bank: enabled, then the current 350 mA big-endian
        assertArrayEquals(new byte[]{0x01, 0x01, 0x5E}, driver.bytes(QrConfigureTest.bankStart(driver, 0x7200), 3));
    }
}
