/*
 * Checks that clone bank lists fetched from the server through CloningRepository are saved in the
 * app database and read back. It also checks that, with no server, the repository merges the
 * database rows with the bundled asset lists. Both tables are emptied before every test, and the
 * server rule runs once for the whole class. Results arrive either through LiveData, waited on
 * with WhiteListStoreTest.await, or through callbacks captured in a one-element array.
 */
package app.repository;

import android.app.Activity;


import com.philips.iotsdk.models.cloning.Payload;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.datastorage.AppDatabase;
import com.philips.lighting.multionefieldapp.model.cloning.CloneDetails;
import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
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

/** J1/J10: clone bank lists come from the server into the database, else from assets/cloning.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiOneFieldAppApplication.class)
public class CloneListsTest {

    private AppDatabase database;
    private Activity activity;

    /**
     * As a JUnit ClassRule, one server serves all tests of the class; it starts before the first
     * test and stops after the last.
     */
    @ClassRule
    public static final ExternalResource SERVER = StandInServer.rule();

    @Before
    public void emptyDatabase() {
        activity = Robolectric.buildActivity(Activity.class).get();
        database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Both tables are cleared so each test starts with neither server rows nor inserted rows.
        database.cloningDao().deleteConfigMBs();
        database.cloningDao().deleteNonConfigMBs();
    }

    /**
     * Formats each entry as "bank/sub" and sorts the strings, so "113/0" comes before "13/0" and
     * an empty sub-bank gives "1/"; comparisons therefore ignore the order the repository returns.
     */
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
        // A one-element array lets the lambda store the result; the callback has to run before
        // loadCloneDetailsInto returns, otherwise null is returned.
        CloneDetails[] details = new CloneDetails[1];
        repository.loadCloneDetailsInto(activity, data -> details[0] = data);
        return details[0];
    }

    @Test
    public void listsFromTheServerAreStoredInTheDatabase() throws Exception {
        // The SDK is initialised before the repository calls the server.
        PccInitializer.init(RuntimeEnvironment.getApplication(), "KEY");
        CloningRepository repository = new CloningRepository(new ServerApi(), database, activity);

        Resource response = (Resource) WhiteListStoreTest.await(repository.fetchCloneDetails());
        Payload payload = (Payload) response.getData();
        assertNotNull(payload);
        // saveCloningDetails answers TRUE once the payload's lists are stored.
        assertEquals(Boolean.TRUE, WhiteListStoreTest.await(repository.saveCloningDetails(payload)));

        // Built straight from the DAO, bypassing the repository, so these asserts check what was
        // stored.
        CloneDetails stored = new CloneDetails(database.cloningDao().getConfigMBs(), database.cloningDao().getNonConfigMBs());
        assertEquals(List.of("113/0", "114/0", "13/0", "149/0", "193/3", "193/6", "35/0", "37/0", "43/0", "44/0", "73/0"), banks(stored, true));
        assertEquals(List.of("1/", "108/0", "11/0", "117/0", "148/0", "191/9", "193/1", "193/2", "66/0"), banks(stored, false));
        // read back for a clone without the asset, as the NFC code reads them
        assertEquals(banks(stored, true), banks(cloneDetails(repository), true));
    }

    @Test
    public void withATableEmptyTheAssetListsAreUsedWithoutDuplicates() throws Exception {
        // Only the config table gets a row, and its sub-bank is empty, so it appears as "73/".
        database.cloningDao().insertConfigMBs(List.of(new ConfigMB("73", "")));
        // A null server leaves the repository only the database and the asset lists.
        CloningRepository repository = new CloningRepository(null, database, activity);

        CloneDetails details = cloneDetails(repository);
        List<String> config = banks(details, true);
        List<String> other = banks(details, false);
        assertTrue(config.contains("73/") && config.contains("200/8") && config.contains("207/7"));
        assertTrue(other.contains("0/") && other.contains("1/"));
        // Set and list sizes match only if merging the row with the asset lists added no bank
        // twice.
        assertEquals(config.size(), new HashSet<>(config).size());
        assertEquals(other.size(), new HashSet<>(other).size());
    }
}
