/*
 * Runs one Robolectric test against the app's shared Room database. It writes clone bank lists, a
 * white-listed device and an SNO profile through three DAOs, then reads each back and compares the
 * values. The profile list comes back as LiveData, so firstValue is used to wait for it. The
 * instance is shared across the JVM, so the test empties every table first; its counts and indexes
 * depend on that.
 */
package com.philips.lighting.multionefieldapp.datastorage;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.dao.sno.ProfileSource;
import storage.memorybank.MemoryBankDao;
import whitelist.WhiteListDao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rows written through AppDatabase's DAOs come back from the SQLite file with their values. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    @SuppressWarnings("unchecked")
    public void storesCloneListsWhiteListAndProfiles() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // A second getInstance call must hand back the very same object, so all DAOs below share
        // one database.
        assertSame(db, AppDatabase.getInstance(RuntimeEnvironment.getApplication()));
        db.clearAllTables(); // the instance lives on from earlier tests in this JVM

        MemoryBankDao cloning = db.cloningDao();
        // The second row has an empty sub-bank, and the asserts below expect the empty string back
        // unchanged.
        cloning.insertConfigMBs(Arrays.asList(new ConfigMB("149", "0"), new ConfigMB("150", "")));
        cloning.insertNonConfigMBs(Arrays.asList(new NonConfigMB("27", null)));
        List<ConfigMB> config = cloning.getConfigMBs();
        assertEquals(2, config.size());
        // Index 1 assumes getConfigMBs returns rows in insertion order, so "150" follows "149".
        assertEquals("150", config.get(1).getMemoryBank());
        assertEquals("", config.get(1).getSubMemoryBank());
        assertEquals("27", cloning.getNonConfigMBs().get(0).getMemoryBank());
        // Only the config table is cleared; the non-config row survives, which the count of 1
        // below confirms.
        cloning.deleteConfigMBs();
        assertTrue(cloning.getConfigMBs().isEmpty());
        assertEquals(1, cloning.getNonConfigMBs().size());

        WhiteListDao whiteList = db.whiteListDao();
        whiteList.insertAll(Arrays.asList(new WhiteListedDevice("LED driver SR", "929001234567", "2.1")));
        WhiteListedDevice device = whiteList.getAll().get(0);
        // The constructor is given no id, so a positive id shows one was generated on insert.
        assertTrue(device.getId() > 0);
        assertEquals("929001234567", device.getDevice12nc());
        assertEquals("LED driver SR", device.getDeviceName());

        Calendar written = Calendar.getInstance();
        // A fixed instant lets the stored calendar be compared to the millisecond.
        written.setTimeInMillis(1_700_000_000_000L);
        SnoProfile profile = new SnoProfile("Hall", "Eindhoven", written);
        profile.setAocMultiChannelValue(new int[] {350, 700, 1050});
        profile.setDaliPowerSupplyEnabled(Boolean.TRUE);
        profile.setOwpPassword(new byte[] {1, 2, 3, 4});
        DynadimProfile dynadim = new DynadimProfile();
        dynadim.setNumberOfDimStep(3);
        profile.setDynadimProfile(dynadim);
        ProfileSource profiles = db.profileDao();
        // The long that getLastUpdated returns is used as the profile's row id, narrowed to int,
        // and later compared with the stored id.
        profile.id = (int) profiles.getLastUpdated(profile);
        // The rename comes after the insert, yet the stored row is expected to read "Hall 2".
        // getSnoIndex is the only DAO call in between.
        profile.setName("Hall 2");
        assertEquals(1, profiles.getSnoIndex(profile));

        // The cast is unchecked, hence the suppression on the test. Index 0 is the only profile,
        // because the tables were emptied.
        SnoProfile stored = ((List<SnoProfile>) firstValue(profiles.getProfiles())).get(0);
        assertEquals(profile.id, stored.getId());
        assertEquals("Hall 2", stored.getName());
        assertEquals(1_700_000_000_000L, stored.getLastWrite().getTimeInMillis());
        // The int array, Boolean, byte array and nested Dynadim profile must each survive storage
        // in SQLite unchanged.
        assertArrayEquals(new int[] {350, 700, 1050}, stored.getAocMultiChannelValue());
        assertEquals(Boolean.TRUE, stored.getDaliPowerSupplyEnabled());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, stored.getOwpPassword());
        assertEquals(3, stored.getDynadimProfile().getNumberOfDimStep());
    }

    /** Observes the Room LiveData until its query, run off the main thread, delivers a value. */
    @SuppressWarnings("unchecked")
    private static <T> T firstValue(LiveData<T> liveData) throws InterruptedException {
        // A one-element array holds the value because the lambda cannot assign to a local
        // variable.
        Object[] value = new Object[1];
        Observer<T> observer = v -> value[0] = v;
        liveData.observeForever(observer);
        // This loops at most 500 rounds of 10 ms, about five seconds. The sleep gives the
        // background query time, and idling the main looper delivers its posted result to the
        // observer. A query that yields null runs the loop out and fails the assert.
        for (int i = 0; i < 500 && value[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The observer is removed before the null check, so it is not left attached when the
        // assert fails.
        liveData.removeObserver(observer);
        assertNotNull(value[0]);
        return (T) value[0];
    }
}
