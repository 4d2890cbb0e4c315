/*
 * Reads and writes PrinterLabelMapping rows through Room. Inserts go through
 * PrinterLabelMappingInsertAdapter, and the two deletes use shared statements that are taken and
 * given back on each call. insertMappings compiles a fresh UPDATE sized to its id list.
 * getLabelIdsByPrinter returns only ids, looked up by macAddress. observeAll returns a Flow that
 * reruns its query whenever Room reports a change to the PrinterLabelMapping table.
 */
package app.data.dao;

import android.database.Cursor;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for PrinterLabelMapping. Writes follow the same beginTransaction(), setTransactionSuccessful(), endTransaction() order as the other DAOs,
 * with endTransaction() always in finally.
 */
@SuppressWarnings("unchecked")
public final class PrinterLabelMappingDaoImpl implements PrinterLabelMappingDao {
  public final RoomDatabase __db;

  public final PrinterLabelMappingInsertAdapter __insertionAdapterOfPrinterLabelMapping;

  public final DeleteByLayoutStatement __DeleteByLayoutStatement;

  public final DeleteAllMappingsStatement __DeleteAllMappingsStatement;

  public PrinterLabelMappingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinterLabelMapping = new PrinterLabelMappingInsertAdapter(__db);
    this.__DeleteByLayoutStatement = new DeleteByLayoutStatement(__db);
    this.__DeleteAllMappingsStatement = new DeleteAllMappingsStatement(__db);
  }

  @Override
  public void insert(final PrinterLabelMapping mapping) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses INSERT OR REPLACE, so a mapping whose key already exists overwrites that row.
      __insertionAdapterOfPrinterLabelMapping.insert(mapping);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the printer name on all mappings whose id is in the given list.
  @Override
  public void insertMappings(final List<Integer> ids, final String printerName) {
    // Only existing rows change: ids with no matching row are skipped, and no row is ever created
    // here.
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE printerlabelmapping SET printerName = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = ids.size();
    // Adds one placeholder per id. For ids [4, 7] the SQL becomes UPDATE printerlabelmapping SET
    // printerName = ? WHERE id IN (?,?), with printerName bound at 1, 4 at 2 and 7 at 3. An empty
    // list gives IN (), which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count depends on ids.size(), so a shared fixed
    // statement cannot serve here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindString(_argIndex, printerName);
    _argIndex = 2;
    for (Integer _item : ids) {
      if (_item == null) {
        // A null id binds NULL, and id IN (NULL) matches nothing, so that entry updates no row.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Integer> getLabelIdsByPrinter(final String name) {
    // Compares macAddress with = rather than LIKE, so the argument must equal the stored value
    // exactly. A null argument binds NULL and yields an empty list.
    final String _sql = "SELECT id FROM PrinterLabelMapping WHERE macAddress = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id is kept as a null entry in the list rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<PrinterLabelMapping>> observeAll() {
    final String _sql = "SELECT * FROM PrinterLabelMapping";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the Callable once when the Flow is collected. It runs it again each time
    // Room invalidates the PrinterLabelMapping table and emits a fresh full list every time. The
    // false argument means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PrinterLabelMapping"}, new Callable<List<PrinterLabelMapping>>() {
      @Override
      public List<PrinterLabelMapping> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfPrinterName = CursorUtil.getColumnIndexOrThrow(_cursor, "printerName");
          final int _cursorIndexOfLayoutName = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutName");
          // An empty table yields an empty list, not null.
          final List<PrinterLabelMapping> _result = new ArrayList<PrinterLabelMapping>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PrinterLabelMapping _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpLayoutId;
            if (_cursor.isNull(_cursorIndexOfLayoutId)) {
              _tmpLayoutId = null;
            } else {
              _tmpLayoutId = _cursor.getInt(_cursorIndexOfLayoutId);
            }
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmpPrinterName;
            if (_cursor.isNull(_cursorIndexOfPrinterName)) {
              _tmpPrinterName = null;
            } else {
              _tmpPrinterName = _cursor.getString(_cursorIndexOfPrinterName);
            }
            final String _tmpLayoutName;
            if (_cursor.isNull(_cursorIndexOfLayoutName)) {
              _tmpLayoutName = null;
            } else {
              _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
            }
            _item = new PrinterLabelMapping(_tmpId,_tmpLayoutId,_tmpMacAddress,_tmpPrinterName,_tmpLayoutName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // Every rerun of call() reuses the same query object. It goes back to Room's pool only
        // when the Callable itself is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByLabelId(final int labelId) {
    __db.assertNotSuspendingTransaction();
    // DeleteByLayoutStatement compares labelId against the layoutId column, so every mapping with
    // that layoutId is removed.
    final SupportSQLiteStatement _stmt = __DeleteByLayoutStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, labelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __DeleteByLayoutStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Deletes every mapping row. Collectors of observeAll then receive an empty list after Room's
    // invalidation.
    final SupportSQLiteStatement _stmt = __DeleteAllMappingsStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __DeleteAllMappingsStatement.release(_stmt);
    }
  }
}
