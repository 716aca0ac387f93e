/*
 * Supplies Room with the concrete AppDatabase. It opens the database at schema version 1, creates
 * and validates four tables from the parallel TABLES and COLUMNS arrays, and creates each DAO
 * implementation once, on first request. The open delegate builds each CREATE TABLE statement from
 * COLUMNS[i], and schema validation rebuilds the expected TableInfo from the same strings, so what
 * is created and what is checked come from one source. The invalidation tracker and clearAllTables
 * use the same TABLES list, so a new table needs an entry at the same index in both arrays.
 */
package com.philips.lighting.multionefieldapp.datastorage;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.dao.sno.ProfileSource;
import app.dao.sno.SnoProfileDaoImpl;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import storage.memorybank.MemoryBankDao;
import storage.memorybank.MemoryBankDaoImpl;
import whitelist.WhiteListDao;
import whitelist.WhiteListDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hand-written stand-in for the class Room's annotation processor would generate for AppDatabase
 * (Room loads it by name). It creates and validates the four tables whose columns the DAO
 * implementations read and write, and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppDatabase_Impl extends AppDatabase {

    // MD5 of the four CREATE TABLE statements; Room stores it in room_master_table to spot schema changes.
    private static final String IDENTITY_HASH = "f6e017dd8ad732f1303d8f646a6eacd9";

    // TABLES[i] and COLUMNS[i] belong together by index, and the create and validate loops use one
    // i for both. A table added here without a COLUMNS row makes COLUMNS[i] go out of bounds.
    private static final String[] TABLES = {"SnoProfile", "ConfigMBs", "NonConfigMBs", "WhiteListedDevices"};

    // Column definitions after the "id" key, as "name TYPE [NOT NULL]"; an @Embedded DynadimProfile
    // may be null, so its six columns are nullable.
    private static final String[][] COLUMNS = {
            {"lastWrite INTEGER", "product12NC TEXT", "name TEXT", "location TEXT", "uniqueId TEXT",
                    "deviceName TEXT", "firmwareVersion TEXT", "owp INTEGER NOT NULL",
                    "OwpForMcAoc INTEGER NOT NULL", "owpForAoc INTEGER NOT NULL", "owpForAlo INTEGER NOT NULL",
                    "owpForDynaDim INTEGER NOT NULL", "owpForDalliPS INTEGER NOT NULL", "owpPassword BLOB",
                    "aloPercentage INTEGER NOT NULL", "aocPercentage INTEGER NOT NULL",
                    "isAloEnabled INTEGER NOT NULL", "isAocmcEnabled INTEGER NOT NULL", "aoc INTEGER NOT NULL",
                    "coolTWAoc INTEGER NOT NULL", "warmTWAoc INTEGER NOT NULL", "aloMin INTEGER NOT NULL",
                    "minDim INTEGER NOT NULL", "timeZoneIndex INTEGER NOT NULL", "mainsSwitching INTEGER NOT NULL",
                    "isAocEnable INTEGER NOT NULL", "timeZoneId TEXT", "elevationAngle INTEGER NOT NULL",
                    "featuresList TEXT", "systemOnTime INTEGER NOT NULL", "systemStartsCount INTEGER NOT NULL",
                    "historyFaultCode TEXT", "isDaliPowerSupplyEnabled INTEGER", "aocMultiChannelValue TEXT",
                    "aocMultiChannelNumber INTEGER NOT NULL", "pulseWidthValue INTEGER NOT NULL",
                    "dynaDimmerEnabled INTEGER", "numberOfDimStep INTEGER", "dimStepsJsonString TEXT",
                    "fadeTime INTEGER", "dynaDimmerEnabledAsPerScenes INTEGER", "numberOfScenes INTEGER"},
            {"memoryBank TEXT", "subMemoryBank TEXT"},
            {"memoryBank TEXT", "subMemoryBank TEXT"},
            {"deviceName TEXT", "device12nc TEXT", "deviceSwVersion TEXT"}
    };

    // Volatile, so a DAO built under the lock in its getter is seen fully constructed by threads
    // that read the field without taking the lock.
    private volatile MemoryBankDao _memoryBankDao;

    private volatile ProfileSource _profileSource;

    private volatile WhiteListDao _whiteListDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Version 1 must equal the version in AppDatabase's @Database annotation. The same hash is
        // passed as both the identity hash and the legacy hash, and Room compares it with the hash
        // stored in the database file when it opens.
        return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                for (int i = 0; i < TABLES.length; i++) {
                    // Example: the WhiteListedDevices row yields CREATE TABLE IF NOT EXISTS
                    // `WhiteListedDevices` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    // `deviceName` TEXT, `device12nc` TEXT, `deviceSwVersion` TEXT).
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(TABLES[i])
                            .append("` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
                    for (String column : COLUMNS[i]) {
                        // Splitting into at most two parts keeps the type and its constraint
                        // together: "owp INTEGER NOT NULL" becomes `owp` INTEGER NOT NULL.
                        String[] parts = column.split(" ", 2);
                        sql.append(", `").append(parts[0]).append("` ").append(parts[1]);
                    }
                    SQLite.execSQL(connection, sql.append(")").toString());
                }
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // IF EXISTS lets the drop pass for a table that was never created.
                for (String table : TABLES) {
                    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Sets up the invalidation tracker on each newly opened connection, so changes to
                // the tracked tables can be noticed.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Removes the sync triggers Room keeps for FTS tables before a migration; none of
                // the four tables here is an FTS table.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                for (int i = 0; i < TABLES.length; i++) {
                    Map<String, TableInfo.Column> columns = new HashMap<>();
                    // The id column is expected to be a non-null INTEGER at primary-key position
                    // 1; every other column gets position 0, which means it is not part of the
                    // key.
                    columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    for (String column : COLUMNS[i]) {
                        // A limit of three parts splits off the constraint: "owp INTEGER NOT NULL"
                        // gives three parts and so notNull is true, while "name TEXT" gives two
                        // and a nullable column. Any third part counts as NOT NULL, so only that
                        // constraint may follow a type in COLUMNS.
                        String[] parts = column.split(" ", 3);
                        columns.put(parts[0], new TableInfo.Column(parts[0], parts[1], parts.length > 2, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                    }
                    // The expected table has no foreign keys and no indices, so a file that has
                    // either on these tables fails the comparison.
                    TableInfo expected = new TableInfo(TABLES[i], columns, new HashSet<>(), new HashSet<>());
                    TableInfo existing = TableInfo.read(connection, TABLES[i]);
                    // The first mismatching table ends validation with both descriptions in the
                    // message; tables after it are not checked.
                    if (!expected.equals(existing)) {
                        return new RoomOpenDelegate.ValidationResult(false, TABLES[i] + ".\n Expected:\n"
                                + expected + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty, so only the four real tables are tracked.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Empties every table named in TABLES through RoomDatabase's clearing routine.
        super.performClear(false, TABLES);
    }

    @Override
    protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        // Maps each DAO interface to the converter classes its implementation reports needing;
        // LinkedHashMap keeps the three entries in the order they are put.
        final Map<KClass<?>, List<KClass<?>>> converters = new LinkedHashMap<>();
        converters.put(JvmClassMappingKt.getKotlinClass(MemoryBankDao.class), (List) MemoryBankDaoImpl.__emptyList());
        converters.put(JvmClassMappingKt.getKotlinClass(ProfileSource.class), SnoProfileDaoImpl.getEmptyList());
        converters.put(JvmClassMappingKt.getKotlinClass(WhiteListDao.class), (List) WhiteListDaoImpl.__getRequiredConverters());
        return converters;
    }

    @Override
    public MemoryBankDao cloningDao() {
        // Double-checked locking on the database instance: the first caller builds the DAO and
        // later callers skip the lock. All three DAO getters share this monitor.
        if (_memoryBankDao == null) {
            synchronized (this) {
                if (_memoryBankDao == null) {
                    _memoryBankDao = new MemoryBankDaoImpl(this);
                }
            }
        }
        return _memoryBankDao;
    }

    @Override
    public ProfileSource profileDao() {
        // Same pattern as cloningDao: at most one SnoProfileDaoImpl exists per database instance.
        if (_profileSource == null) {
            synchronized (this) {
                if (_profileSource == null) {
                    _profileSource = new SnoProfileDaoImpl(this);
                }
            }
        }
        return _profileSource;
    }

    @Override
    public WhiteListDao whiteListDao() {
        // Same pattern again: at most one WhiteListDaoImpl exists per database instance.
        if (_whiteListDao == null) {
            synchronized (this) {
                if (_whiteListDao == null) {
                    _whiteListDao = new WhiteListDaoImpl(this);
                }
            }
        }
        return _whiteListDao;
    }
}
