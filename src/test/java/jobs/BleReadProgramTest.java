package jobs;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.BleScanListActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ConfigureDeviceActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ErrorActivity;
import com.philips.lighting.multionefieldapp.gui.activities.ProgramStatusActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ble.tertium.TertiumDongle;
import gui.AppRunner;
import nfc.standin.DriverTag;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: read and program a driver through a paired Tertium-type reader dongle, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class BleReadProgramTest {

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Test
    public void readShowsTheTagsValuesAndAWriteChangesTheTag() {
        // Sets up Bluetooth before the app starts, so the dashboard comes up with a connection
        // button to pair through.
        AppRunner.phoneWithBluetooth();
        DriverTag driver = DriverTag.load("nfc/typical_driver.json");
        // The dongle is built around the same driver object, so every read and write it tunnels
        // acts on that image and nothing else.
        TertiumDongle dongle = new TertiumDongle("BBN13401", "00:11:22:33:44:01", -60, driver).switchOn();
        AppRunner app = new AppRunner();
        Activity dashboard = app.startAtTheDashboardWithNfc();
        dashboard.findViewById(R.id.connection_button).performClick();
        // Opens the scan list from the popup, passing the cancel view's id to scanFromThePopup.
        BleScanListActivity list = BlePairingTest.scanFromThePopup(app, R.id.cancel_text);
        ((ViewGroup) BlePairingTest.recycler(list.getWindow().getDecorView()).getChildAt(0)).getChildAt(0).performClick();
        // Pairing is done once the list is finishing; the wait gives up after its bound of 20.
        app.runUntil(a -> list.isFinishing(), 20);
        // Brings the dashboard back to the front, with the list's intent and the list itself, so
        // the Configure tap below lands on the dashboard.
        app.returnTo(dashboard, list.getIntent(), list);

        dashboard.findViewById(R.id.configure_device_card_view).performClick();
        // The read goes through the paired dongle, so no tag is handed to a scan screen before the
        // configure screen is awaited.
        Activity configure = app.runUntilFront(ConfigureDeviceActivity.class, 60);
        assertTrue("configure screen, was " + configure, configure instanceof ConfigureDeviceActivity);
        List<String> shown = ReadProgramTest.texts(configure.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("80", "10", "450mA", "LED driver 44W 0.3-1.05A SR 230V", "929002426606")));
        // At least one frame the dongle received must start with "#:", which shows the read went
        // through the dongle and not over NFC.
        assertTrue("read through the dongle's tunnel", dongle.received().stream().anyMatch(t -> t.startsWith("#:")));
        // a GPS fix that comes after the screen opened is kept as the install location
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(5.25);
        shadowOf((LocationManager) configure.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling the main looper delivers the simulated fix to the app's listeners before the
        // profile is checked, which expects latitude then longitude, joined by ", ".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("52.5, 5.25", MultiOneFieldAppApplication.getSnoProfile().getGps());

        // No tag tap follows the save: with the dongle connected, the write goes straight on to a
        // status or error screen, as the wait below expects.
        ReadProgramTest.typeAloAndSave(configure, "50");
        Activity status = app.runUntil(a -> a instanceof ProgramStatusActivity || a instanceof ErrorActivity, 60);
        assertTrue("status screen, was " + status, status instanceof ProgramStatusActivity);
        // the ALO level (bank 73, address 5) lies at byte 333 in the image's layout
        assertEquals(50, driver.bytes(333, 1)[0]);
    }
}
