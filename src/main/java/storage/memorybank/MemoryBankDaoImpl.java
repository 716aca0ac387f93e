/*
 * Implements MemoryBankDao on Room, keeping ConfigMB and NonConfigMB rows in the ConfigMBs and
 * NonConfigMBs tables, which have the same three columns. Every operation runs through
 * DBUtil.performBlocking: reads use a read-only connection without a transaction, and deletes and
 * inserts run in a write transaction. Inserts go through two EntityInsertAdapters that bind id,
 * memoryBank and subMemoryBank. Reads build a fresh entity per row from columns looked up by name.
 */
package storage.memorybank;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.philips.lighting.multionefieldapp.model.cloning.ConfigMB;
import com.philips.lighting.multionefieldapp.model.cloning.NonConfigMB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MemoryBankDaoImpl implements MemoryBankDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ConfigMB> __insertAdapterOfConfigMB;

  private final EntityInsertAdapter<NonConfigMB> __insertAdapterOfNonConfigMB;

  public MemoryBankDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 3 follow the column order in createQuery, and null strings are bound as
    // SQL NULL.
    this.__insertAdapterOfConfigMB = new EntityInsertAdapter<ConfigMB>() {
      @Override
      protected void bind(final SQLiteStatement statement, final ConfigMB entity) {
        statement.bindLong(1, entity.id);
        if (entity.memoryBank == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.memoryBank);
        }
        if (entity.subMemoryBank == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.subMemoryBank);
        }
      }

      @Override
      protected String createQuery() {
        // nullif stores NULL in place of an id of 0 and stores any other id as given; OR REPLACE
        // lets a row that clashes with an existing key replace it.
        return "INSERT OR REPLACE INTO `ConfigMBs` (`id`,`memoryBank`,`subMemoryBank`) VALUES (nullif(?, 0),?,?)";
      }
    };
    // Same binding as the ConfigMB adapter, aimed at the NonConfigMBs table.
    this.__insertAdapterOfNonConfigMB = new EntityInsertAdapter<NonConfigMB>() {
      @Override
      protected void bind(final SQLiteStatement statement,
          final NonConfigMB entity) {
        statement.bindLong(1, entity.id);
        if (entity.memoryBank == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.memoryBank);
        }
        if (entity.subMemoryBank == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.subMemoryBank);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NonConfigMBs` (`id`,`memoryBank`,`subMemoryBank`) VALUES (nullif(?, 0),?,?)";
      }
    };
  }

  /**
   * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
   */
  public static List<Object> __emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void deleteNonConfigMBs() {
    // Runs in a write transaction. A single step executes the delete, and the block returns null
    // because performBlocking requires a result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from NonConfigMBs";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<NonConfigMB> getNonConfigMBs() {
    final String _sql = "SELECT * FROM NonConfigMBs";
    // Uses a read-only connection with no transaction; an empty table gives an empty list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name, so the SELECT * column order does not matter, and a missing
        // column throws.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMemoryBank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memoryBank");
        final int _columnIndexOfSubMemoryBank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subMemoryBank");
        final List<NonConfigMB> _result = new ArrayList<NonConfigMB>();
        while (_stmt.step()) {
          final NonConfigMB _item;
          _item = new NonConfigMB();
          // The long id is narrowed to int, so ids beyond the int range would wrap.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfMemoryBank)) {
            _item.memoryBank = null;
          } else {
            _item.memoryBank = _stmt.getText(_columnIndexOfMemoryBank);
          }
          if (_stmt.isNull(_columnIndexOfSubMemoryBank)) {
            _item.subMemoryBank = null;
          } else {
            _item.subMemoryBank = _stmt.getText(_columnIndexOfSubMemoryBank);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteConfigMBs() {
    // Same delete pattern for the ConfigMBs table; the rows are removed but the table remains.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from ConfigMBs";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertNonConfigMBs(final List<NonConfigMB> nonConfigMBs) {
    // The whole list is inserted in one transaction, so a failing row rolls back every row of the
    // call.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNonConfigMB.insert(_connection, nonConfigMBs);
      return null;
    });
  }

  @Override
  public List<ConfigMB> getConfigMBs() {
    final String _sql = "SELECT * FROM ConfigMBs";
    // Same read path as getNonConfigMBs, building ConfigMB rows.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMemoryBank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memoryBank");
        final int _columnIndexOfSubMemoryBank = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subMemoryBank");
        final List<ConfigMB> _result = new ArrayList<ConfigMB>();
        while (_stmt.step()) {
          final ConfigMB _item;
          _item = new ConfigMB();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfMemoryBank)) {
            _item.memoryBank = null;
          } else {
            _item.memoryBank = _stmt.getText(_columnIndexOfMemoryBank);
          }
          if (_stmt.isNull(_columnIndexOfSubMemoryBank)) {
            _item.subMemoryBank = null;
          } else {
            _item.subMemoryBank = _stmt.getText(_columnIndexOfSubMemoryBank);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void insertConfigMBs(final List<ConfigMB> nonConfigMBs) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same transaction rule as insertNonConfigMBs: all rows or none.
      __insertAdapterOfConfigMB.insert(_connection, nonConfigMBs);
      return null;
    });
  }
}
