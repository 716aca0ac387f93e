package com.philips.lighting.multionefieldapp.datastorage;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;

import app.dao.sno.ProfileSource;
import converters.SnoConverters;
import storage.memorybank.MemoryBankDao;
import whitelist.WhiteListDao;

/**
 * The app's Room database: SnO profiles, the clone memory-bank lists and the whitelisted devices.
 * Room builds the hand-written AppDatabase_Impl of this package. One instance serves the whole app;
 * callers read on their own thread, so main-thread queries are allowed.
 */
@Database(entities = {SnoProfile.class, ConfigMB.class, NonConfigMB.class, WhiteListedDevice.class},
        version = 1, exportSchema = false)
@TypeConverters(SnoConverters.class)
public abstract class AppDatabase extends RoomDatabase {

    // This name is the database file's name. Changing it opens a new, empty database and leaves
    // the old file on disk.
    private static final String DATABASE_NAME = "multione_field_app_db";

    // volatile, so a thread that sees the instance outside the lock also sees it fully built.
    private static volatile AppDatabase instance;

    public abstract MemoryBankDao cloningDao();

    public abstract ProfileSource profileDao();

    public abstract WhiteListDao whiteListDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so that an activity passed in is not held
                    // for the life of the app.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
