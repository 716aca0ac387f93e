/*
 * Stores SnoProfile objects in the SnoProfile table of a RoomDatabase and reads them back, mapping
 * each object field to one of 43 columns, with the nested DynadimProfile flattened into the last
 * six. The constructor builds two statement adapters that bind columns in the same order. The
 * insert adapter writes with INSERT OR REPLACE and returns the row id. The update adapter rewrites
 * every column of the row whose id matches the entity. getProfiles turns the whole table into
 * SnoProfile objects inside a LiveData that re-runs when the table changes, getCategoryIndex
 * deletes one row by id, and the write paths run blocking inside a transaction.
 */
package app.dao.sno;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import converters.SnoConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each ProfileSource method maps onto one SQL statement on the SnoProfile table. The only state is
 * the database handle, one converter instance and the two adapters, all set at construction and
 * never reassigned.
 */
@SuppressWarnings({"unchecked","deprecation"})
public final class SnoProfileDaoImpl implements ProfileSource {
  // Supplies the connections for every blocking call and the invalidation tracker that drives the
  // LiveData from getProfiles.
  private final RoomDatabase database;

  // Used only for the lastWrite column: toTimestamp when binding and toDate when reading. The
  // multi-channel value goes through static SnoConverters methods instead.
  private final SnoConverters converters = new SnoConverters();

  // Binds all 43 columns and inserts with replace-on-conflict. getLastUpdated uses it to return
  // the row id.
  private final EntityInsertAdapter<SnoProfile> insertAdapter;

  // Binds the same 43 columns as the insert adapter plus a 44th parameter for the WHERE id match.
  // getSnoIndex uses it to report how many rows changed.
  private final EntityDeleteOrUpdateAdapter<SnoProfile> updateAdapter;

  // Both adapters are created here as anonymous classes over the same database. Their bind methods
  // must stay in step with their createQuery strings, because each ? is filled purely by position.
  public SnoProfileDaoImpl(RoomDatabase database) {
    this.database = database;
    // Bind positions 1 to 43 follow the column list in createQuery below. If a column is added or
    // reordered in only one place, values land in the wrong columns without any error as long as
    // the types still fit.
    this.insertAdapter = new EntityInsertAdapter<SnoProfile>() {
      @Override
      protected void bind(SQLiteStatement statement, SnoProfile entity) {
        // Binding the raw id lets the nullif in the query turn an id of 0 into NULL. For example,
        // id 0 makes SQLite pick a fresh row id, while id 7 replaces any existing row 7.
        statement.bindLong(1, entity.id);
        // A null lastWrite, or a null result from the converter, is stored as SQL NULL rather than
        // a number, and reads back through converters.toDate in getProfiles.
        final Long _tmpLastWrite = converters.toTimestamp(entity.getLastWrite());
        if (_tmpLastWrite == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmpLastWrite);
        }
        // Each nullable String column follows the same rule: a null getter result binds NULL,
        // anything else binds as text, so an empty string is kept distinct from NULL.
        if (entity.getProduct12NC() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProduct12NC());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLocation());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUniqueId());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDeviceName());
        }
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFirmwareVersion());
        }
        // Primitive booleans are stored as 1 or 0. getProfiles reads any nonzero value back as
        // true.
        final int _tmpOwp = entity.getOwp() ? 1 : 0;
        statement.bindLong(9, _tmpOwp);
        final int _tmpOwpForMcAoc = entity.isOwpForMcAoc() ? 1 : 0;
        statement.bindLong(10, _tmpOwpForMcAoc);
        final int _tmpOwpForAoc = entity.getOwpForAoc() ? 1 : 0;
        statement.bindLong(11, _tmpOwpForAoc);
        final int _tmpOwpForAlo = entity.getOwpForAlo() ? 1 : 0;
        statement.bindLong(12, _tmpOwpForAlo);
        final int _tmpOwpForDynaDim = entity.getOwpForDynaDim() ? 1 : 0;
        statement.bindLong(13, _tmpOwpForDynaDim);
        final int _tmpOwpForDalliPS = entity.getOwpForDalliPS() ? 1 : 0;
        statement.bindLong(14, _tmpOwpForDalliPS);
        // The password bytes go in as a blob, and a null array becomes NULL. getProfiles returns a
        // null array for NULL and otherwise the blob read from the column.
        if (entity.getOwpPassword() == null) {
          statement.bindNull(15);
        } else {
          statement.bindBlob(15, entity.getOwpPassword());
        }
        // Numeric getters bind straight to integer columns with no null check. These columns never
        // receive NULL from this adapter and are read back with an int cast.
        statement.bindLong(16, entity.getAloPercentage());
        statement.bindLong(17, entity.getAocPercentage());
        final int _tmpIsAloEnabled = entity.isAloEnabled() ? 1 : 0;
        statement.bindLong(18, _tmpIsAloEnabled);
        final int _tmpIsAocmcEnabled = entity.isAocmcEnabled() ? 1 : 0;
        statement.bindLong(19, _tmpIsAocmcEnabled);
        statement.bindLong(20, entity.getAoc());
        statement.bindLong(21, entity.getCoolTWAoc());
        statement.bindLong(22, entity.getWarmTWAoc());
        statement.bindLong(23, entity.getAloMin());
        statement.bindLong(24, entity.getMinDim());
        statement.bindLong(25, entity.getTimeZoneIndex());
        final int _tmpMainsSwitching = entity.isMainsSwitching() ? 1 : 0;
        statement.bindLong(26, _tmpMainsSwitching);
        final int _tmpIsAocEnable = entity.isAocEnable() ? 1 : 0;
        statement.bindLong(27, _tmpIsAocEnable);
        if (entity.getTimeZoneId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getTimeZoneId());
        }
        statement.bindLong(29, entity.getElevationAngle());
        if (entity.getFeaturesList() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getFeaturesList());
        }
        // systemOnTime is bound as a long and read back as a long, unlike the neighbouring
        // counters, which are narrowed to int on read.
        statement.bindLong(31, entity.getSystemOnTime());
        statement.bindLong(32, entity.getSystemStartsCount());
        if (entity.getHistoryFaultCode() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getHistoryFaultCode());
        }
        // This nullable Boolean keeps three states in one column: null binds NULL, true binds 1
        // and false binds 0. Reading reverses this, so NULL comes back as null rather than false.
        final Integer _tmpDaliPowerSupplyEnabled;
        if (entity.getDaliPowerSupplyEnabled() == null) {
          _tmpDaliPowerSupplyEnabled = null;
        } else {
          _tmpDaliPowerSupplyEnabled = entity.getDaliPowerSupplyEnabled() ? 1 : 0;
        }
        if (_tmpDaliPowerSupplyEnabled == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmpDaliPowerSupplyEnabled);
        }
        // The multi-channel value goes to text through the static converter. A null converter
        // result is stored as NULL, and getProfiles passes the column text, or null, to
        // fromDbString.
        final String _tmpAocMultiChannelValue = SnoConverters.toDbString(entity.getAocMultiChannelValue());
        if (_tmpAocMultiChannelValue == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmpAocMultiChannelValue);
        }
        statement.bindLong(36, entity.getAocMultiChannelNumber());
        statement.bindLong(37, entity.getPulseWidthValue());
        // The nested DynadimProfile has no table of its own. Its fields fill columns 38 to 43 of
        // the same row, and a missing profile is stored as all six NULL.
        final DynadimProfile _tmpDynadimProfile = entity.getDynadimProfile();
        if (_tmpDynadimProfile != null) {
          final int _tmpDynaDimmerEnabled = _tmpDynadimProfile.isDynaDimmerEnabled() ? 1 : 0;
          statement.bindLong(38, _tmpDynaDimmerEnabled);
          statement.bindLong(39, _tmpDynadimProfile.getNumberOfDimStep());
          if (_tmpDynadimProfile.getDimStepsJsonString() == null) {
            statement.bindNull(40);
          } else {
            statement.bindText(40, _tmpDynadimProfile.getDimStepsJsonString());
          }
          statement.bindLong(41, _tmpDynadimProfile.getFadeTime());
          final int _tmpDynaDimmerEnabledAsPerScenes = _tmpDynadimProfile.isDynaDimmerEnabledAsPerScenes() ? 1 : 0;
          statement.bindLong(42, _tmpDynaDimmerEnabledAsPerScenes);
          statement.bindLong(43, _tmpDynadimProfile.getNumberOfScenes());
        } else {
          // All six embedded columns are set to NULL so the reader sees every one of them null and
          // rebuilds a null DynadimProfile. A present profile always binds five of the six as
          // non-null, so it never reads back as null.
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
        }
      }

      // The column order here defines the meaning of every bind position above. nullif(?, 0) makes
      // id 0 request a new auto-assigned row id.
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a unique key, such as the id, and
        // then inserts. Inserting an existing id therefore replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `SnoProfile` (`id`,`lastWrite`,`product12NC`,`name`,`location`,`uniqueId`,`deviceName`,`firmwareVersion`,`owp`,`OwpForMcAoc`,`owpForAoc`,`owpForAlo`,`owpForDynaDim`,`owpForDalliPS`,`owpPassword`,`aloPercentage`,`aocPercentage`,`isAloEnabled`,`isAocmcEnabled`,`aoc`,`coolTWAoc`,`warmTWAoc`,`aloMin`,`minDim`,`timeZoneIndex`,`mainsSwitching`,`isAocEnable`,`timeZoneId`,`elevationAngle`,`featuresList`,`systemOnTime`,`systemStartsCount`,`historyFaultCode`,`isDaliPowerSupplyEnabled`,`aocMultiChannelValue`,`aocMultiChannelNumber`,`pulseWidthValue`,`dynaDimmerEnabled`,`numberOfDimStep`,`dimStepsJsonString`,`fadeTime`,`dynaDimmerEnabledAsPerScenes`,`numberOfScenes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The update adapter repeats the insert binding for positions 1 to 43 and adds position 44 for
    // the WHERE clause. Any change to a column's binding has to be made in both adapters.
    this.updateAdapter = new EntityDeleteOrUpdateAdapter<SnoProfile>() {
      @Override
      protected void bind(SQLiteStatement statement, SnoProfile entity) {
        // The id is bound here as the new value of the id column and again at position 44 as the
        // row to match, so an update never moves a row to a different id.
        statement.bindLong(1, entity.id);
        final Long _tmpLastWrite = converters.toTimestamp(entity.getLastWrite());
        if (_tmpLastWrite == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmpLastWrite);
        }
        if (entity.getProduct12NC() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProduct12NC());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLocation());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUniqueId());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDeviceName());
        }
        if (entity.getFirmwareVersion() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getFirmwareVersion());
        }
        // The boolean flags use the same 1 and 0 encoding as the insert adapter, so rows written
        // by either path read back the same way.
        final int _tmpOwp = entity.getOwp() ? 1 : 0;
        statement.bindLong(9, _tmpOwp);
        final int _tmpOwpForMcAoc = entity.isOwpForMcAoc() ? 1 : 0;
        statement.bindLong(10, _tmpOwpForMcAoc);
        final int _tmpOwpForAoc = entity.getOwpForAoc() ? 1 : 0;
        statement.bindLong(11, _tmpOwpForAoc);
        final int _tmpOwpForAlo = entity.getOwpForAlo() ? 1 : 0;
        statement.bindLong(12, _tmpOwpForAlo);
        final int _tmpOwpForDynaDim = entity.getOwpForDynaDim() ? 1 : 0;
        statement.bindLong(13, _tmpOwpForDynaDim);
        final int _tmpOwpForDalliPS = entity.getOwpForDalliPS() ? 1 : 0;
        statement.bindLong(14, _tmpOwpForDalliPS);
        if (entity.getOwpPassword() == null) {
          statement.bindNull(15);
        } else {
          statement.bindBlob(15, entity.getOwpPassword());
        }
        statement.bindLong(16, entity.getAloPercentage());
        statement.bindLong(17, entity.getAocPercentage());
        final int _tmpIsAloEnabled = entity.isAloEnabled() ? 1 : 0;
        statement.bindLong(18, _tmpIsAloEnabled);
        final int _tmpIsAocmcEnabled = entity.isAocmcEnabled() ? 1 : 0;
        statement.bindLong(19, _tmpIsAocmcEnabled);
        statement.bindLong(20, entity.getAoc());
        statement.bindLong(21, entity.getCoolTWAoc());
        statement.bindLong(22, entity.getWarmTWAoc());
        statement.bindLong(23, entity.getAloMin());
        statement.bindLong(24, entity.getMinDim());
        statement.bindLong(25, entity.getTimeZoneIndex());
        final int _tmpMainsSwitching = entity.isMainsSwitching() ? 1 : 0;
        statement.bindLong(26, _tmpMainsSwitching);
        final int _tmpIsAocEnable = entity.isAocEnable() ? 1 : 0;
        statement.bindLong(27, _tmpIsAocEnable);
        if (entity.getTimeZoneId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getTimeZoneId());
        }
        statement.bindLong(29, entity.getElevationAngle());
        if (entity.getFeaturesList() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getFeaturesList());
        }
        statement.bindLong(31, entity.getSystemOnTime());
        statement.bindLong(32, entity.getSystemStartsCount());
        if (entity.getHistoryFaultCode() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getHistoryFaultCode());
        }
        // This is the same tri-state mapping as in the insert binding: null, 1 or 0.
        final Integer _tmpDaliPowerSupplyEnabled;
        if (entity.getDaliPowerSupplyEnabled() == null) {
          _tmpDaliPowerSupplyEnabled = null;
        } else {
          _tmpDaliPowerSupplyEnabled = entity.getDaliPowerSupplyEnabled() ? 1 : 0;
        }
        if (_tmpDaliPowerSupplyEnabled == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, _tmpDaliPowerSupplyEnabled);
        }
        final String _tmpAocMultiChannelValue = SnoConverters.toDbString(entity.getAocMultiChannelValue());
        if (_tmpAocMultiChannelValue == null) {
          statement.bindNull(35);
        } else {
          statement.bindText(35, _tmpAocMultiChannelValue);
        }
        statement.bindLong(36, entity.getAocMultiChannelNumber());
        statement.bindLong(37, entity.getPulseWidthValue());
        // A null DynadimProfile clears all six embedded columns of the matched row, which makes
        // the next read return a null profile for it.
        final DynadimProfile _tmpDynadimProfile = entity.getDynadimProfile();
        if (_tmpDynadimProfile != null) {
          final int _tmpDynaDimmerEnabled = _tmpDynadimProfile.isDynaDimmerEnabled() ? 1 : 0;
          statement.bindLong(38, _tmpDynaDimmerEnabled);
          statement.bindLong(39, _tmpDynadimProfile.getNumberOfDimStep());
          if (_tmpDynadimProfile.getDimStepsJsonString() == null) {
            statement.bindNull(40);
          } else {
            statement.bindText(40, _tmpDynadimProfile.getDimStepsJsonString());
          }
          statement.bindLong(41, _tmpDynadimProfile.getFadeTime());
          final int _tmpDynaDimmerEnabledAsPerScenes = _tmpDynadimProfile.isDynaDimmerEnabledAsPerScenes() ? 1 : 0;
          statement.bindLong(42, _tmpDynaDimmerEnabledAsPerScenes);
          statement.bindLong(43, _tmpDynadimProfile.getNumberOfScenes());
        } else {
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
        }
        // Position 44 fills the WHERE `id` = ? parameter. An entity whose id matches no row
        // updates nothing, and the adapter's count is then 0.
        statement.bindLong(44, entity.id);
      }

      // UPDATE OR ABORT stops the statement on a constraint violation. The changes of that single
      // statement are undone and an error is raised instead of being ignored.
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `SnoProfile` SET `id` = ?,`lastWrite` = ?,`product12NC` = ?,`name` = ?,`location` = ?,`uniqueId` = ?,`deviceName` = ?,`firmwareVersion` = ?,`owp` = ?,`OwpForMcAoc` = ?,`owpForAoc` = ?,`owpForAlo` = ?,`owpForDynaDim` = ?,`owpForDalliPS` = ?,`owpPassword` = ?,`aloPercentage` = ?,`aocPercentage` = ?,`isAloEnabled` = ?,`isAocmcEnabled` = ?,`aoc` = ?,`coolTWAoc` = ?,`warmTWAoc` = ?,`aloMin` = ?,`minDim` = ?,`timeZoneIndex` = ?,`mainsSwitching` = ?,`isAocEnable` = ?,`timeZoneId` = ?,`elevationAngle` = ?,`featuresList` = ?,`systemOnTime` = ?,`systemStartsCount` = ?,`historyFaultCode` = ?,`isDaliPowerSupplyEnabled` = ?,`aocMultiChannelValue` = ?,`aocMultiChannelNumber` = ?,`pulseWidthValue` = ?,`dynaDimmerEnabled` = ?,`numberOfDimStep` = ?,`dimStepsJsonString` = ?,`fadeTime` = ?,`dynaDimmerEnabledAsPerScenes` = ?,`numberOfScenes` = ? WHERE `id` = ?";
      }
    };
  }

  // Returns the shared immutable empty list from Collections as a raw List. Callers that try to
  // add to it get an UnsupportedOperationException.
  public static List getEmptyList() {
    return Collections.EMPTY_LIST;
  }

  // Despite its name, this deletes the SnoProfile row with the given id and returns how many rows
  // were removed. The result is 1 when the row existed and 0 otherwise.
  @Override
  public int getCategoryIndex(final int id) {
    // The block runs on a writable connection inside a transaction and blocks the calling thread
    // until it finishes. The long from the block is cast to int.
    return (int)(DBUtil.performBlocking(database, false, true, (SQLiteConnection _connection) -> {
      // The id is bound as a parameter, not built into the SQL text, and the statement is closed
      // in the finally block even if step fails.
      final SQLiteStatement _stmt = _connection.prepare("delete from SnoProfile where id = ?");
      try {
        _stmt.bindLong(1, id);
        _stmt.step();
        // Reads the change count of the connection right after the single delete, so it reflects
        // only this statement, for example 0 for an unknown id.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }));
  }

  // Returns a raw LiveData whose value is a List of SnoProfile. The query reruns whenever the
  // invalidation tracker reports a change to the SnoProfile table, including writes made through
  // the methods below.
  @Override
  public LiveData getProfiles() {
    // The table array names what the LiveData observes, and false means the query does not run
    // inside a transaction. Each rerun maps the full table into a new list.
    return database.getInvalidationTracker().createLiveData(new String[] {"SnoProfile"}, false, (SQLiteConnection _connection) -> {
      final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM SnoProfile");
      try {
        // Column positions are looked up by name once before the row loop. If any expected column
        // is missing from the result, the lookup throws instead of reading the wrong column.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLastWrite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastWrite");
        final int _columnIndexOfProduct12NC = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "product12NC");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _columnIndexOfUniqueId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uniqueId");
        final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceName");
        final int _columnIndexOfFirmwareVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firmwareVersion");
        final int _columnIndexOfOwp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owp");
        final int _columnIndexOfOwpForMcAoc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "OwpForMcAoc");
        final int _columnIndexOfOwpForAoc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owpForAoc");
        final int _columnIndexOfOwpForAlo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owpForAlo");
        final int _columnIndexOfOwpForDynaDim = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owpForDynaDim");
        final int _columnIndexOfOwpForDalliPS = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owpForDalliPS");
        final int _columnIndexOfOwpPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "owpPassword");
        final int _columnIndexOfAloPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aloPercentage");
        final int _columnIndexOfAocPercentage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aocPercentage");
        final int _columnIndexOfIsAloEnable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAloEnabled");
        final int _columnIndexOfIsAocmcEnable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAocmcEnabled");
        final int _columnIndexOfAoc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aoc");
        final int _columnIndexOfCoolTWAoc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coolTWAoc");
        final int _columnIndexOfWarmTWAoc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "warmTWAoc");
        final int _columnIndexOfAloMin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aloMin");
        final int _columnIndexOfMinDim = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minDim");
        final int _columnIndexOfTimeZoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeZoneIndex");
        final int _columnIndexOfMainsSwitching = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mainsSwitching");
        final int _columnIndexOfIsAocEnable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAocEnable");
        final int _columnIndexOfTimeZoneId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeZoneId");
        final int _columnIndexOfElevationAngle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "elevationAngle");
        final int _columnIndexOfFeaturesList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featuresList");
        final int _columnIndexOfSystemOnTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "systemOnTime");
        final int _columnIndexOfSystemStartsCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "systemStartsCount");
        final int _columnIndexOfHistoryFaultCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "historyFaultCode");
        final int _columnIndexOfDaliPowerSupplyEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDaliPowerSupplyEnabled");
        final int _columnIndexOfAocMultiChannelValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aocMultiChannelValue");
        final int _columnIndexOfAocMultiChannelNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "aocMultiChannelNumber");
        final int _columnIndexOfPulseWidthValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pulseWidthValue");
        final int _columnIndexOfDynaDimmerEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dynaDimmerEnabled");
        final int _columnIndexOfNumberOfDimStep = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfDimStep");
        final int _columnIndexOfDimStepsJsonString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dimStepsJsonString");
        final int _columnIndexOfFadeTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fadeTime");
        final int _columnIndexOfDynaDimmerEnabledAsPerScenes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dynaDimmerEnabledAsPerScenes");
        final int _columnIndexOfNumberOfScenes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "numberOfScenes");
        // An empty table yields an empty list, not null, so observers can always iterate the
        // value.
        final List<SnoProfile> _result = new ArrayList<SnoProfile>();
        // step returns true once for each row, and the loop builds one SnoProfile per row in the
        // order SQLite returns them, since the query has no ORDER BY.
        while (_stmt.step()) {
          final DynadimProfile _tmpDynadimProfile;
          final boolean _tmpIsNullDynaDimmerEnabled = _stmt.isNull(_columnIndexOfDynaDimmerEnabled);
          final boolean _tmpIsNullNumberOfDimStep = _stmt.isNull(_columnIndexOfNumberOfDimStep);
          final boolean _tmpIsNullDimStepsJsonString = _stmt.isNull(_columnIndexOfDimStepsJsonString);
          final boolean _tmpIsNullFadeTime = _stmt.isNull(_columnIndexOfFadeTime);
          final boolean _tmpIsNullDynaDimmerEnabledAsPerScenes = _stmt.isNull(_columnIndexOfDynaDimmerEnabledAsPerScenes);
          final boolean _tmpIsNullNumberOfScenes = _stmt.isNull(_columnIndexOfNumberOfScenes);
          // The embedded profile is treated as absent only when all six of its columns are NULL.
          // If even one holds a value, such as fadeTime alone, a DynadimProfile is built and the
          // other fields are read from their columns as they are.
          if (_tmpIsNullDynaDimmerEnabled && _tmpIsNullNumberOfDimStep && _tmpIsNullDimStepsJsonString && _tmpIsNullFadeTime && _tmpIsNullDynaDimmerEnabledAsPerScenes && _tmpIsNullNumberOfScenes) {
            _tmpDynadimProfile = null;
          } else {
            _tmpDynadimProfile = new DynadimProfile();
            final boolean _tmpDynaDimmerEnabled;
            final int _tmpDynaDimmerEnabledValue;
            // Integer flags are narrowed to int and compared with 0, so a stored 1, 2 or -1 all
            // read back as true.
            _tmpDynaDimmerEnabledValue = (int) (_stmt.getLong(_columnIndexOfDynaDimmerEnabled));
            _tmpDynaDimmerEnabled = _tmpDynaDimmerEnabledValue != 0;
            _tmpDynadimProfile.setDynaDimmerEnabled(_tmpDynaDimmerEnabled);
            final int _tmpNumberOfDimStep;
            _tmpNumberOfDimStep = (int) (_stmt.getLong(_columnIndexOfNumberOfDimStep));
            _tmpDynadimProfile.setNumberOfDimStep(_tmpNumberOfDimStep);
            final String _tmpDimStepsJsonString;
            // The JSON text is the only embedded field with its own null check, so a present
            // profile can still carry a null dim-steps string.
            if (_stmt.isNull(_columnIndexOfDimStepsJsonString)) {
              _tmpDimStepsJsonString = null;
            } else {
              _tmpDimStepsJsonString = _stmt.getText(_columnIndexOfDimStepsJsonString);
            }
            _tmpDynadimProfile.setDimStepsJsonString(_tmpDimStepsJsonString);
            final int _tmpFadeTime;
            _tmpFadeTime = (int) (_stmt.getLong(_columnIndexOfFadeTime));
            _tmpDynadimProfile.setFadeTime(_tmpFadeTime);
            final boolean _tmpIsDynaDimmerEnabledAsPerScenes;
            final int _tmpDynaDimmerEnabledAsPerScenesValue;
            _tmpDynaDimmerEnabledAsPerScenesValue = (int) (_stmt.getLong(_columnIndexOfDynaDimmerEnabledAsPerScenes));
            _tmpIsDynaDimmerEnabledAsPerScenes = _tmpDynaDimmerEnabledAsPerScenesValue != 0;
            _tmpDynadimProfile.setDynaDimmerEnabledAsPerScenes(_tmpIsDynaDimmerEnabledAsPerScenes);
            final int _tmpNumberOfScenes;
            _tmpNumberOfScenes = (int) (_stmt.getLong(_columnIndexOfNumberOfScenes));
            _tmpDynadimProfile.setNumberOfScenes(_tmpNumberOfScenes);
          }
          final SnoProfile _item;
          final int _tmpId;
          // The id column is narrowed to int, matching how the adapters bind entity.id.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final Long _tmpLastWriteTime;
          if (_stmt.isNull(_columnIndexOfLastWrite)) {
            _tmpLastWriteTime = null;
          } else {
            _tmpLastWriteTime = _stmt.getLong(_columnIndexOfLastWrite);
          }
          // The object is created empty and filled through setters; only id is assigned as a field
          // directly.
          _item = new SnoProfile();
          _item.id = _tmpId;
          // A NULL lastWrite is passed to converters.toDate as a null Long, so that converter has
          // to accept null.
          _item.setLastWrite(converters.toDate(_tmpLastWriteTime));
          final String _tmpProduct12NC;
          if (_stmt.isNull(_columnIndexOfProduct12NC)) {
            _tmpProduct12NC = null;
          } else {
            _tmpProduct12NC = _stmt.getText(_columnIndexOfProduct12NC);
          }
          _item.setProduct12NC(_tmpProduct12NC);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpLocation;
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation);
          }
          _item.setLocation(_tmpLocation);
          final String _tmpUniqueId;
          if (_stmt.isNull(_columnIndexOfUniqueId)) {
            _tmpUniqueId = null;
          } else {
            _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId);
          }
          _item.setUniqueId(_tmpUniqueId);
          final String _tmpDeviceName;
          if (_stmt.isNull(_columnIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
          }
          _item.setDeviceName(_tmpDeviceName);
          final String _tmpFirmwareVersion;
          if (_stmt.isNull(_columnIndexOfFirmwareVersion)) {
            _tmpFirmwareVersion = null;
          } else {
            _tmpFirmwareVersion = _stmt.getText(_columnIndexOfFirmwareVersion);
          }
          _item.setFirmwareVersion(_tmpFirmwareVersion);
          final boolean _tmpOwp;
          final int _tmpOwpValue;
          // The six flags from here on use the same nonzero-means-true rule. A NULL in any of
          // these columns is not checked before getLong.
          _tmpOwpValue = (int) (_stmt.getLong(_columnIndexOfOwp));
          _tmpOwp = _tmpOwpValue != 0;
          _item.setOwp(_tmpOwp);
          final boolean _tmpOwpForMcAoc;
          final int _tmpOwpForMcAocValue;
          _tmpOwpForMcAocValue = (int) (_stmt.getLong(_columnIndexOfOwpForMcAoc));
          _tmpOwpForMcAoc = _tmpOwpForMcAocValue != 0;
          _item.setOwpForMcAoc(_tmpOwpForMcAoc);
          final boolean _tmpOwpForAoc;
          final int _tmpOwpForAocValue;
          _tmpOwpForAocValue = (int) (_stmt.getLong(_columnIndexOfOwpForAoc));
          _tmpOwpForAoc = _tmpOwpForAocValue != 0;
          _item.setOwpForAoc(_tmpOwpForAoc);
          final boolean _tmpOwpForAlo;
          final int _tmpOwpForAloValue;
          _tmpOwpForAloValue = (int) (_stmt.getLong(_columnIndexOfOwpForAlo));
          _tmpOwpForAlo = _tmpOwpForAloValue != 0;
          _item.setOwpForAlo(_tmpOwpForAlo);
          final boolean _tmpOwpForDynaDim;
          final int _tmpOwpForDynaDimValue;
          _tmpOwpForDynaDimValue = (int) (_stmt.getLong(_columnIndexOfOwpForDynaDim));
          _tmpOwpForDynaDim = _tmpOwpForDynaDimValue != 0;
          _item.setOwpForDynaDim(_tmpOwpForDynaDim);
          final boolean _tmpOwpForDalliPS;
          final int _tmpOwpForDalliPSValue;
          _tmpOwpForDalliPSValue = (int) (_stmt.getLong(_columnIndexOfOwpForDalliPS));
          _tmpOwpForDalliPS = _tmpOwpForDalliPSValue != 0;
          _item.setOwpForDalliPS(_tmpOwpForDalliPS);
          // The blob is read only when the column is non-null, which keeps a stored NULL password
          // as a null array on the object.
          final byte[] _tmpOwpPassword;
          if (_stmt.isNull(_columnIndexOfOwpPassword)) {
            _tmpOwpPassword = null;
          } else {
            _tmpOwpPassword = _stmt.getBlob(_columnIndexOfOwpPassword);
          }
          _item.setOwpPassword(_tmpOwpPassword);
          final int _tmpAloPercentage;
          // Each of these integer columns is read as a long and cast to int, so a stored value
          // outside the int range would wrap.
          _tmpAloPercentage = (int) (_stmt.getLong(_columnIndexOfAloPercentage));
          _item.setAloPercentage(_tmpAloPercentage);
          final int _tmpAocPercentage;
          _tmpAocPercentage = (int) (_stmt.getLong(_columnIndexOfAocPercentage));
          _item.setAocPercentage(_tmpAocPercentage);
          final boolean _tmpIsAloEnable;
          final int _tmpIsAloEnableValue;
          _tmpIsAloEnableValue = (int) (_stmt.getLong(_columnIndexOfIsAloEnable));
          _tmpIsAloEnable = _tmpIsAloEnableValue != 0;
          _item.setAloEnabled(_tmpIsAloEnable);
          final boolean _tmpIsAocmcEnable;
          final int _tmpIsAocmcEnableValue;
          _tmpIsAocmcEnableValue = (int) (_stmt.getLong(_columnIndexOfIsAocmcEnable));
          _tmpIsAocmcEnable = _tmpIsAocmcEnableValue != 0;
          _item.setAocmcEnabled(_tmpIsAocmcEnable);
          final int _tmpAoc;
          _tmpAoc = (int) (_stmt.getLong(_columnIndexOfAoc));
          _item.setAoc(_tmpAoc);
          final int _tmpCoolTWAoc;
          _tmpCoolTWAoc = (int) (_stmt.getLong(_columnIndexOfCoolTWAoc));
          _item.setCoolTWAoc(_tmpCoolTWAoc);
          final int _tmpWarmTWAoc;
          _tmpWarmTWAoc = (int) (_stmt.getLong(_columnIndexOfWarmTWAoc));
          _item.setWarmTWAoc(_tmpWarmTWAoc);
          final int _tmpAloMin;
          _tmpAloMin = (int) (_stmt.getLong(_columnIndexOfAloMin));
          _item.setAloMin(_tmpAloMin);
          final int _tmpMinDim;
          _tmpMinDim = (int) (_stmt.getLong(_columnIndexOfMinDim));
          _item.setMinDim(_tmpMinDim);
          final int _tmpTimeZoneIndex;
          _tmpTimeZoneIndex = (int) (_stmt.getLong(_columnIndexOfTimeZoneIndex));
          _item.setTimeZoneIndex(_tmpTimeZoneIndex);
          final boolean _tmpMainsSwitching;
          final int _tmpMainsSwitchingValue;
          _tmpMainsSwitchingValue = (int) (_stmt.getLong(_columnIndexOfMainsSwitching));
          _tmpMainsSwitching = _tmpMainsSwitchingValue != 0;
          _item.setMainsSwitching(_tmpMainsSwitching);
          final boolean _tmpIsAocEnable;
          final int _tmpIsAocEnableValue;
          _tmpIsAocEnableValue = (int) (_stmt.getLong(_columnIndexOfIsAocEnable));
          _tmpIsAocEnable = _tmpIsAocEnableValue != 0;
          _item.setAocEnable(_tmpIsAocEnable);
          final String _tmpTimeZoneId;
          if (_stmt.isNull(_columnIndexOfTimeZoneId)) {
            _tmpTimeZoneId = null;
          } else {
            _tmpTimeZoneId = _stmt.getText(_columnIndexOfTimeZoneId);
          }
          _item.setTimeZoneId(_tmpTimeZoneId);
          final int _tmpElevationAngle;
          _tmpElevationAngle = (int) (_stmt.getLong(_columnIndexOfElevationAngle));
          _item.setElevationAngle(_tmpElevationAngle);
          final String _tmpFeaturesList;
          if (_stmt.isNull(_columnIndexOfFeaturesList)) {
            _tmpFeaturesList = null;
          } else {
            _tmpFeaturesList = _stmt.getText(_columnIndexOfFeaturesList);
          }
          _item.setFeaturesList(_tmpFeaturesList);
          // systemOnTime stays a full long with no cast, matching the bindLong in both adapters.
          final long _tmpSystemOnTime;
          _tmpSystemOnTime = _stmt.getLong(_columnIndexOfSystemOnTime);
          _item.setSystemOnTime(_tmpSystemOnTime);
          final int _tmpSystemStartsCount;
          _tmpSystemStartsCount = (int) (_stmt.getLong(_columnIndexOfSystemStartsCount));
          _item.setSystemStartsCount(_tmpSystemStartsCount);
          final String _tmpHistoryFaultCode;
          if (_stmt.isNull(_columnIndexOfHistoryFaultCode)) {
            _tmpHistoryFaultCode = null;
          } else {
            _tmpHistoryFaultCode = _stmt.getText(_columnIndexOfHistoryFaultCode);
          }
          _item.setHistoryFaultCode(_tmpHistoryFaultCode);
          // The Boolean is rebuilt in two steps, first a nullable Integer and then a nullable
          // Boolean. This keeps NULL as null, 0 as false and any other number as true.
          final Boolean _tmpDaliPowerSupplyEnabled;
          final Integer _tmpDaliPowerSupplyEnabledValue;
          if (_stmt.isNull(_columnIndexOfDaliPowerSupplyEnabled)) {
            _tmpDaliPowerSupplyEnabledValue = null;
          } else {
            _tmpDaliPowerSupplyEnabledValue = (int) (_stmt.getLong(_columnIndexOfDaliPowerSupplyEnabled));
          }
          if (_tmpDaliPowerSupplyEnabledValue == null) {
            _tmpDaliPowerSupplyEnabled = null;
          } else {
            _tmpDaliPowerSupplyEnabled = _tmpDaliPowerSupplyEnabledValue != 0;
          }
          _item.setDaliPowerSupplyEnabled(_tmpDaliPowerSupplyEnabled);
          final String _tmpAocMultiChannelValueText;
          if (_stmt.isNull(_columnIndexOfAocMultiChannelValue)) {
            _tmpAocMultiChannelValueText = null;
          } else {
            _tmpAocMultiChannelValueText = _stmt.getText(_columnIndexOfAocMultiChannelValue);
          }
          // The text, or null, is handed to the static fromDbString, which reverses the toDbString
          // call used when binding.
          _item.setAocMultiChannelValue(SnoConverters.fromDbString(_tmpAocMultiChannelValueText));
          final int _tmpAocMultiChannelNumber;
          _tmpAocMultiChannelNumber = (int) (_stmt.getLong(_columnIndexOfAocMultiChannelNumber));
          _item.setAocMultiChannelNumber(_tmpAocMultiChannelNumber);
          final int _tmpPulseWidthValue;
          _tmpPulseWidthValue = (int) (_stmt.getLong(_columnIndexOfPulseWidthValue));
          _item.setPulseWidthValue(_tmpPulseWidthValue);
          // The embedded profile is attached last. It is either the object built from columns 38
          // to 43 or null when all six were NULL.
          _item.setDynadimProfile(_tmpDynadimProfile);
          _result.add(_item);
        }
        // The list is returned as the new LiveData value. The statement is closed in finally on
        // both normal return and exception.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Despite its name, this runs the update adapter for one entity and returns the number of rows
  // changed. That is 1 when a row with the entity's id exists and 0 otherwise.
  @Override
  public int getSnoIndex(final SnoProfile snoProfile) {
    // The update runs on a writable connection inside a transaction and blocks until it completes.
    // The adapter's count comes back as a long-typed value and is cast to int.
    return (int)(DBUtil.performBlocking(database, false, true, (SQLiteConnection _connection) -> {
      return updateAdapter.handle(_connection, snoProfile);
    }));
  }

  // Despite its name, this inserts or replaces the given profile and returns the row id SQLite
  // reports. An entity with id 0 receives a newly assigned id.
  @Override
  public long getLastUpdated(final SnoProfile snoProfile) {
    return (long)(DBUtil.performBlocking(database, false, true, (SQLiteConnection _connection) -> {
      // insertAndReturnId binds the entity with the insert adapter and executes once, so the
      // returned id belongs to this single insert.
      return insertAdapter.insertAndReturnId(_connection, snoProfile);
    }));
  }
}
