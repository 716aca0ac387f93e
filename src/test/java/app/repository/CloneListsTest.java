package app.repository;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.philips.iotsdk.models.cloning.Payload;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.model.cloning.CloneDetails;
import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.pcc.PccInitializer;
import server.ServerApi;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1/J10: clone bank lists come from the server into the database, else from assets/cloning.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiOneFieldAppApplication.class)
public class CloneListsTest {

    private AppDatabase database;
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        String url = StandInServer.start();
        System.setProperty(MultiOneFieldAppApplication.ANALYTICS_SERVER_URL_PROPERTY, url + "/");
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void emptyDatabase() {
        activity = Robolectric.buildActivity(Activity.class).get();
        database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        database.cloningDao().deleteConfigMBs();
        database.cloningDao().deleteNonConfigMBs();
    }

    /** Runs the main looper until the LiveData has a value (the answers come from other threads). */
    private static Object await(LiveData data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return data.getValue();
    }

    private static List<String> banks(CloneDetails details, boolean config) {
        List<String> banks = new ArrayList<>();
        if (config) {
            for (ConfigMB mb : details.getConfigMBList()) banks.add(mb.getMemoryBank() + "/" + mb.getSubMemoryBank());
        } else {
            for (NonConfigMB mb : details.getNonConfigMBList()) banks.add(mb.getMemoryBank() + "/" + mb.getSubMemoryBank());
        }
        Collections.sort(banks);
        return banks;
    }

    private CloneDetails cloneDetails(CloningRepository repository) throws Exception {
        CloneDetails[] details = new CloneDetails[1];
        repository.loadCloneDetailsInto(activity, data -> details[0] = data);
        return details[0];
    }

    @Test
    public void listsFromTheServerAreStoredInTheDatabase() throws Exception {
        PccInitializer.init(RuntimeEnvironment.getApplication(), "KEY");
        CloningRepository repository = new CloningRepository(new ServerApi(), database, activity);

        Resource response = (Resource) await(repository.fetchCloneDetails());
        Payload payload = (Payload) response.getData();
        assertNotNull(payload);
        assertEquals(Boolean.TRUE, await(repository.saveCloningDetails(payload)));

        CloneDetails stored = new CloneDetails(database.cloningDao().getConfigMBs(), database.cloningDao().getNonConfigMBs());
        assertEquals(List.of("149/0", "150/0", "153/1"), banks(stored, true));
        assertEquals(List.of("1/", "151/0"), banks(stored, false));
        // read back for a clone without the asset, as the NFC code reads them
        assertEquals(banks(stored, true), banks(cloneDetails(repository), true));
    }

    @Test
    public void withATableEmptyTheAssetListsAreUsedWithoutDuplicates() throws Exception {
        database.cloningDao().insertConfigMBs(List.of(new ConfigMB("73", "")));
        CloningRepository repository = new CloningRepository(null, database, activity);

        CloneDetails details = cloneDetails(repository);
        List<String> config = banks(details, true);
        List<String> other = banks(details, false);
        assertTrue(config.contains("73/") && config.contains("200/8") && config.contains("207/7"));
        assertTrue(other.contains("0/") && other.contains("1/"));
        assertEquals(config.size(), new HashSet<>(config).size());
        assertEquals(other.size(), new HashSet<>(other).size());
    }
}
