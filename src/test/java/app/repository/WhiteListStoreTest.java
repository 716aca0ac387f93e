/*
 * Fetches the whitelisted devices from the server and stores them through WhiteListRepository. A
 * second repository with no server then reads them back, as the whitelist check does. The class
 * also supplies await, which CloneListsTest reuses to wait for LiveData answers produced on other
 * threads.
 */
package app.repository;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.philips.iotsdk.models.whitelisteddevices.Payload;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevicesDetails;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.pcc.PccInitializer;
import server.ServerApi;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J1/J6: the whitelisted devices come from the server into the database and back to the whitelist check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiOneFieldAppApplication.class)
public class WhiteListStoreTest {

    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    /** Runs the main looper until the LiveData has a value (the answers come from other threads). */
    static Object await(LiveData data) throws InterruptedException {
        // Runs up to 200 rounds of idling plus a 50 ms sleep, about 10 seconds in all, then
        // returns the value, which may still be null.
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return data.getValue();
    }

    @Test
    public void devicesFromTheServerAreStoredAndReadBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Cleared first, so the three devices counted below all come from this fetch.
        database.whiteListDao().deleteAll();
        PccInitializer.init(RuntimeEnvironment.getApplication(), "KEY");
        WhiteListRepository repository = new WhiteListRepository(new ServerApi(), database, activity);

        // connect answers a Resource whose data is the server payload; loadDeviceDetails stores
        // that payload and answers TRUE.
        Payload payload = (Payload) ((Resource) await(repository.connect())).getData();
        assertNotNull(payload);
        assertEquals(Boolean.TRUE, await(repository.loadDeviceDetails(payload)));

        // the read screens ask with no server
        WhiteListedDevicesDetails[] details = new WhiteListedDevicesDetails[1];
        // The callback must already have run when pairDevice returns; otherwise details[0] is
        // still null and the next line throws.
        new WhiteListRepository(null, database, activity).pairDevice(activity, received -> details[0] = received);
        List<WhiteListedDevice> devices = details[0].getWhiteListedDevicesList();
        assertEquals(3, devices.size());
        assertEquals("929001400080", devices.get(0).getDevice12nc());
        assertEquals("LED driver 75W 0.3-1A 200V SNO", devices.get(0).getDeviceName());
    }
}
