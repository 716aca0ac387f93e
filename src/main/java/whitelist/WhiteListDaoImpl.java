/*
 * Implements WhiteListDao over a Room database for the WhiteListedDevices table. Each method hands
 * a lambda to DBUtil.performBlocking, which runs it on a database connection and blocks until it
 * finishes. insertAll reuses the one insert adapter built in the constructor. getAll maps each row
 * back into a WhiteListedDevice, and deleteAll clears the table.
 */
package whitelist;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.philips.lighting.multionefieldapp.model.whitelisteddevices.WhiteListedDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"deprecation", "ALL"})
public final class WhiteListDaoImpl implements WhiteListDao {
    private final RoomDatabase __db;

    private final EntityInsertAdapter<WhiteListedDevice> __insertAdapterOfWhiteListedDevice;

    public WhiteListDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The adapter pairs the insert SQL from createQuery with bind, which fills the four
        // placeholders from one entity for each element passed to insert.
        this.__insertAdapterOfWhiteListedDevice = new EntityInsertAdapter<WhiteListedDevice>() {
            @Override
            protected void bind(final SQLiteStatement statement,
                    final WhiteListedDevice entity) {
                // Parameter indexes 1 to 4 follow the column order in createQuery. Null strings
                // are bound as SQL NULL rather than as text.
                statement.bindLong(1, entity.getId());
                if (entity.getDeviceName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getDeviceName());
                }
                if (entity.getDevice12nc() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDevice12nc());
                }
                if (entity.getDeviceSwVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getDeviceSwVersion());
                }
            }

            @Override
            protected String createQuery() {
                // nullif stores an id of 0 as NULL. OR REPLACE replaces a row that conflicts on a
                // unique key instead of failing the insert.
                return "INSERT OR REPLACE INTO `WhiteListedDevices` (`id`,`deviceName`,`device12nc`,`deviceSwVersion`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
    }

    @Override
    public void insertAll(final List<WhiteListedDevice> whiteListedDevices) {
        // The flags mean not read-only and inside a transaction, so the whole list is written or
        // none of it.
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            __insertAdapterOfWhiteListedDevice.insert(_connection, whiteListedDevices);
            return null;
        });
    }

    @Override
    public List<WhiteListedDevice> getAll() {

        // The read is read-only and runs without a transaction; an empty table yields an empty
        // list.
        return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
            final String _sql = "SELECT * FROM WhiteListedDevices";
            try (var _stmt = _connection.prepare(_sql)) {
                // Columns are resolved by name once before the loop. A missing column throws
                // instead of reading the wrong index.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfDeviceName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceName");
                final int _columnIndexOfDevice12nc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device12nc");
                final int _columnIndexOfDeviceSwVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "deviceSwVersion");
                final List<WhiteListedDevice> _result = new ArrayList<WhiteListedDevice>();
                while (_stmt.step()) {
                    final WhiteListedDevice _item;
                    _item = new WhiteListedDevice();
                    final int _tmpId;
                    // id is read as a 64-bit integer and narrowed to int here.
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _item.setId(_tmpId);
                    final String _tmpDeviceName;
                    // Each text column is null-checked first so that SQL NULL becomes a Java null.
                    if (_stmt.isNull(_columnIndexOfDeviceName)) {
                        _tmpDeviceName = null;
                    } else {
                        _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName);
                    }
                    _item.setDeviceName(_tmpDeviceName);
                    final String _tmpDevice12nc;
                    if (_stmt.isNull(_columnIndexOfDevice12nc)) {
                        _tmpDevice12nc = null;
                    } else {
                        _tmpDevice12nc = _stmt.getText(_columnIndexOfDevice12nc);
                    }
                    _item.setDevice12nc(_tmpDevice12nc);
                    final String _tmpDeviceSwVersion;
                    if (_stmt.isNull(_columnIndexOfDeviceSwVersion)) {
                        _tmpDeviceSwVersion = null;
                    } else {
                        _tmpDeviceSwVersion = _stmt.getText(_columnIndexOfDeviceSwVersion);
                    }
                    _item.setDeviceSwVersion(_tmpDeviceSwVersion);
                    _result.add(_item);
                }
                return _result;
            }
        });
    }

    @Override
    public void deleteAll() {
        DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
            final String _sql = "delete from WhiteListedDevices";
            // One step runs the DELETE, which returns no rows; try-with-resources closes the
            // statement afterward.
            try (var _stmt = _connection.prepare(_sql)) {
                _stmt.step();
                return null;
            }
        });
    }

    // This entity needs no type converters, so the list is empty.
    public static List<Object> __getRequiredConverters() {
        return Collections.emptyList();
    }
}
