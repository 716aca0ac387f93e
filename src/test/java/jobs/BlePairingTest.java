/*
 * Runs the pairing flow under Robolectric with two Tertium dongles at different signal strengths
 * and one FEIG reader in range. The test starts the app at the dashboard. scanFromThePopup clicks
 * the popup's button, answers the permission screen, returns to the list and waits for rows. rows
 * reads the visible row texts from the first RecyclerView that recycler finds depth-first in the
 * window. The test then checks the order, searches again after the FEIG reader leaves, taps the
 * second row, and checks what the app stored and which dongle received a frame.
 */
package jobs;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.fieldsdk.communication.ble.tertium.TertiumDongleController;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.gui.activities.BleScanListActivity;
import com.philips.lighting.multionefieldapp.gui.activities.DashboardActivity;
import com.rensabex.mobility.permission.PermissionActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ble.feig.FeigReader;
import ble.tertium.TertiumDongle;
import gui.AppRunner;
import nfc.standin.DriverTag;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: from the dashboard's connection popup, scan for reader dongles, list them by signal strength, pair one. */
@RunWith(RobolectricTestRunner.class)
public class BlePairingTest {
    /**
     * Order matters: scanFromThePopup compares the requested permissions with this array as lists,
     * element by element, and grants exactly these four.
     */
    private static final String[] SCAN_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * As a class rule, the server resource is set up once before the class's first test and torn
     * down after its last.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    /** Opens the reader list from the dashboard's popup, grants the scan permissions and waits for the scan's list. */
    static BleScanListActivity scanFromThePopup(AppRunner app, int externalReaderButton) {
        ShadowDialog.getLatestDialog().findViewById(externalReaderButton).performClick();
        // The list is captured when it first reaches the front, before the permission screen
        // covers it, so that returnTo can bring back this same instance afterwards.
        Activity list = app.runUntilFront(BleScanListActivity.class, 10);
        Activity permission = app.runUntilFront(PermissionActivity.class, 10);
        assertTrue("permission screen, was " + permission, permission instanceof PermissionActivity);
        permission.findViewById(R.id.btn_grant).performClick();
        // The permission screen must have asked for exactly the four scan permissions, in this
        // order.
        assertEquals(Arrays.asList(SCAN_PERMISSIONS), Arrays.asList(shadowOf(permission).getLastRequestedPermission().requestedPermissions));
        // Granting them in the shadow application first means any later permission check by the
        // app also sees them as granted, not only the result callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SCAN_PERMISSIONS);
        // Each 0 is PackageManager.PERMISSION_GRANTED, one for each of the four permissions,
        // delivered straight to the screen's callback as the system would after its dialog.
        permission.onRequestPermissionsResult(1, SCAN_PERMISSIONS, new int[]{0, 0, 0, 0});
        app.returnTo(list, permission.getIntent(), permission);
        // the scan runs three seconds
        app.runUntil(a -> rows((BleScanListActivity) list).size() > 0, 20);
        return (BleScanListActivity) list;
    }

    /** The list's rows, top to bottom: the dongle's name and address. */
    static List<String> rows(BleScanListActivity list) {
        // Only the RecyclerView's attached children are read, so a row that has not been laid out
        // on screen would not appear here.
        RecyclerView recycler = recycler(list.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Each row is the text of the view with id address, a space, then the text of the view
            // with id name, for example "BBN13402 00:11:22:33:44:02".
            rows.add(((TextView) recycler.getChildAt(i).findViewById(R.id.address)).getText() + " "
                    + ((TextView) recycler.getChildAt(i).findViewById(R.id.name)).getText());
        }
        return rows;
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView at or below the view,
     * or null when there is none.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void twoDonglesListedByStrengthAndTheSelectedOneConnectsAndIsRemembered() {
        AppRunner.phoneWithBluetooth();
        DriverTag driver = DriverTag.load("nfc/typical_driver.json");
        // At -82 this dongle is weaker than the one at -58, so it is listed second, and it is the
        // one the test later picks.
        TertiumDongle far = new TertiumDongle("BBN13401", "00:11:22:33:44:01", -82, driver).switchOn();
        TertiumDongle near = new TertiumDongle("BBN13402", "00:11:22:33:44:02", -58, driver).switchOn();
        // a FEIG-type reader's scan gives no signal strength: it comes last, whatever its device id
        FeigReader.inRange("ID ECCO Smart 2069", "00:0E:EA:12:34:56", 2069, 398);
        AppRunner.phoneWithNfc(false);
        AppRunner app = new AppRunner();
        assertTrue(app.startAtTheDashboard() instanceof DashboardActivity);

        BleScanListActivity list = scanFromThePopup(app, R.id.ok_button);
        // Traced order: -58 sorts above -82, and the FEIG reader, which has no strength, comes
        // after both.
        assertEquals(Arrays.asList("BBN13402 00:11:22:33:44:02", "BBN13401 00:11:22:33:44:01", "ECCO Smart 00:0E:EA:12:34:56"), rows(list));

        // the FEIG-type reader switched off, Search again: the new scan lists only what it found
        FeigReader.clear();
        // withText from ReadProgramTest finds the visible Search view by its exact text.
        ReadProgramTest.withText(list.getWindow().getDecorView(), "Search").performClick();
        // Waiting for exactly two rows shows that the new scan replaced the list instead of adding
        // to it.
        app.runUntil(a -> rows(list).size() == 2, 10);
        assertEquals(Arrays.asList("BBN13402 00:11:22:33:44:02", "BBN13401 00:11:22:33:44:01"), rows(list));

        ((ViewGroup) recycler(list.getWindow().getDecorView()).getChildAt(1)).getChildAt(0).performClick();
        // The click above went to the first child of row 1, the far dongle BBN13401. The list
        // finishing marks the connection.
        app.runUntil(a -> list.isFinishing(), 20);
        assertTrue("list closed on connection", list.isFinishing());
        // The saved address is that of the far dongle, so the choice followed the tapped row and
        // not the signal strength.
        assertEquals("00:11:22:33:44:01", MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", ""));
        assertTrue(MultiOneFieldAppApplication.isExternalReaderEnabled());
        assertTrue(MultiOneFieldAppApplication.getBleDriver() instanceof TertiumDongleController);
        // Only the tapped dongle was sent a frame. The nearer one received nothing.
        assertTrue(far.received().contains("$:08020402") && near.received().isEmpty());
    }
}
