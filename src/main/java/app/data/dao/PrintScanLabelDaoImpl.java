/*
 * Stores and reads PrintScanLabel rows through Room and tracks which labels still need syncing
 * through the label_synced flag. insert writes whatever flag the entity carries, and updateLabel
 * resets the flag to 0. getUnsyncedBatch hands out up to 30 rows whose flag is 0, and markSynced
 * sets the flag so those rows leave later batches. Lookups, updates and sums match text with
 * SQLite LIKE, so % and _ inside an argument act as wildcards and ASCII letters compare without
 * regard to case. Each read maps cursor columns by name into PrintScanLabel objects and returns
 * its pooled query in finally.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the PrintScanLabel table. Every write runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful()
 * is reached only when the statement did not throw, while endTransaction() is always reached through finally.
 */
@SuppressWarnings("unchecked")
public final class PrintScanLabelDaoImpl implements PrintScanLabelDao {
  /**
   * The Room database that every statement and query here runs against; it also supplies the
   * transactions.
   */
  public final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE for insert(). On a key conflict, the existing label row is replaced
   * as a whole.
   */
  public final PrintScanLabelInsertAdapter __insertionAdapterOfPrintScanLabel;

  /**
   * UPDATE used by updateLabel. It takes six arguments and always resets label_synced to 0 on
   * every row it matches.
   */
  public final UpdateLabelStatement __UpdateLabelStatement;

  /**
   * UPDATE used by markSynced: argument 1 is the flag value and argument 2 is the label_id
   * pattern.
   */
  public final UpdateSyncedStatement __UpdateSyncedStatement;

  /**
   * Unfiltered DELETE used by deleteAll; it removes the whole table's rows in one statement.
   */
  public final DeleteAllLabelsStatement __DeleteAllLabelsStatement;

  /**
   * The shared statements are created once here. Each method takes one with acquire() and always hands
   * it back through release() in a finally block.
   */
  public PrintScanLabelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintScanLabel = new PrintScanLabelInsertAdapter(__db);
    this.__UpdateLabelStatement = new UpdateLabelStatement(__db);
    this.__UpdateSyncedStatement = new UpdateSyncedStatement(__db);
    this.__DeleteAllLabelsStatement = new DeleteAllLabelsStatement(__db);
  }

  @Override
  public long insert(final PrintScanLabel label) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the row id of the written row, or -1 if the insert fails. The
      // value is returned only after setTransactionSuccessful, so endTransaction commits before
      // the caller sees it.
      long _result = __insertionAdapterOfPrintScanLabel.insertAndReturnId(label);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PrintScanLabel getByCode(final String code) {
    // label_id is matched with LIKE, not =, so a code such as A_1 also matches a stored id AB1,
    // and matching ignores ASCII case.
    final String _sql = "SELECT * FROM PrintScanLabel WHERE PrintScanLabel.label_id LIKE ?";
    // Borrows a pooled query with one argument slot. release() in finally hands it back after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, code);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor, so it reads straight from the database and must
    // be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column is resolved by name once, before any row is read. getColumnIndexOrThrow throws
      // if the result set lacks any of the nine columns.
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "label_name");
      final int _cursorIndexOfLabelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "label_size");
      final int _cursorIndexOfLabelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "label_date");
      final int _cursorIndexOfLabelThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "label_threshold");
      final int _cursorIndexOfLabelThresholdCount = CursorUtil.getColumnIndexOrThrow(_cursor, "label_threshold_count");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_type");
      final int _cursorIndexOfLabelPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_print_type");
      final int _cursorIndexOfLabelSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "label_synced");
      final PrintScanLabel _result;
      // Only the first matching row is read. When the pattern matches several ids, which one comes
      // first is not fixed, because the query has no ORDER BY. When nothing matches, the method
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpLabelId;
        if (_cursor.isNull(_cursorIndexOfLabelId)) {
          _tmpLabelId = null;
        } else {
          _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        }
        final String _tmpLabelName;
        if (_cursor.isNull(_cursorIndexOfLabelName)) {
          _tmpLabelName = null;
        } else {
          _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        }
        final long _tmpLabelSize;
        // Size, both thresholds and the synced flag are read straight into primitives without an
        // isNull check. This matches the insert adapter, which always binds these four values.
        _tmpLabelSize = _cursor.getLong(_cursorIndexOfLabelSize);
        final String _tmpLabelDate;
        if (_cursor.isNull(_cursorIndexOfLabelDate)) {
          _tmpLabelDate = null;
        } else {
          _tmpLabelDate = _cursor.getString(_cursorIndexOfLabelDate);
        }
        final int _tmpLabelThreshold;
        _tmpLabelThreshold = _cursor.getInt(_cursorIndexOfLabelThreshold);
        final int _tmpLabelThresholdCount;
        _tmpLabelThresholdCount = _cursor.getInt(_cursorIndexOfLabelThresholdCount);
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final String _tmpLabelPrintType;
        if (_cursor.isNull(_cursorIndexOfLabelPrintType)) {
          _tmpLabelPrintType = null;
        } else {
          _tmpLabelPrintType = _cursor.getString(_cursorIndexOfLabelPrintType);
        }
        final boolean _tmpLabelSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLabelSynced);
        // Any non-zero stored value counts as synced; within this code only 0 and 1 are ever
        // written.
        _tmpLabelSynced = _tmp != 0;
        _result = new PrintScanLabel(_tmpLabelId,_tmpLabelName,_tmpLabelSize,_tmpLabelDate,_tmpLabelThreshold,_tmpLabelThresholdCount,_tmpLabelType,_tmpLabelPrintType,_tmpLabelSynced);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both steps run even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * count is written to label_size and threshold to label_threshold_count, and label_threshold is
   * left as it was. The row is reset to label_synced = 0, so getUnsyncedBatch returns it again. Returns rows
   * changed. A null code binds NULL, which LIKE never matches, so the result is 0.
   */
  @Override
  public int updateLabel(String code, final String newName, final long count,
      final int threshold, final String type, final String printType) {
    __db.assertNotSuspendingTransaction();
    // Positions 1 to 6 follow UpdateLabelStatement's SET list and then its WHERE clause: name,
    // size, threshold count, type, print type, and last the label_id pattern.
    final SupportSQLiteStatement _stmt = __UpdateLabelStatement.acquire();
    int _argIndex = 1;
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, threshold);
    _argIndex = 4;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 5;
    if (printType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, printType);
    }
    _argIndex = 6;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed. Because LIKE can match several
      // ids, this count can be greater than 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __UpdateLabelStatement.release(_stmt);
    }
  }

  @Override
  public List<PrintScanLabel> getAllRows() {
    // Loads every label into memory as one list; an empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM PrintScanLabel";
    // Zero argument slots, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "label_name");
      final int _cursorIndexOfLabelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "label_size");
      final int _cursorIndexOfLabelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "label_date");
      final int _cursorIndexOfLabelThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "label_threshold");
      final int _cursorIndexOfLabelThresholdCount = CursorUtil.getColumnIndexOrThrow(_cursor, "label_threshold_count");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_type");
      final int _cursorIndexOfLabelPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_print_type");
      final int _cursorIndexOfLabelSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "label_synced");
      // getCount() presizes the list to the number of rows in the result.
      final List<PrintScanLabel> _result = new ArrayList<PrintScanLabel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext reads each row, the first included,
      // exactly once.
      while(_cursor.moveToNext()) {
        final PrintScanLabel _item;
        final String _tmpLabelId;
        if (_cursor.isNull(_cursorIndexOfLabelId)) {
          _tmpLabelId = null;
        } else {
          _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        }
        final String _tmpLabelName;
        if (_cursor.isNull(_cursorIndexOfLabelName)) {
          _tmpLabelName = null;
        } else {
          _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        }
        final long _tmpLabelSize;
        _tmpLabelSize = _cursor.getLong(_cursorIndexOfLabelSize);
        final String _tmpLabelDate;
        if (_cursor.isNull(_cursorIndexOfLabelDate)) {
          _tmpLabelDate = null;
        } else {
          _tmpLabelDate = _cursor.getString(_cursorIndexOfLabelDate);
        }
        final int _tmpLabelThreshold;
        _tmpLabelThreshold = _cursor.getInt(_cursorIndexOfLabelThreshold);
        final int _tmpLabelThresholdCount;
        _tmpLabelThresholdCount = _cursor.getInt(_cursorIndexOfLabelThresholdCount);
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final String _tmpLabelPrintType;
        if (_cursor.isNull(_cursorIndexOfLabelPrintType)) {
          _tmpLabelPrintType = null;
        } else {
          _tmpLabelPrintType = _cursor.getString(_cursorIndexOfLabelPrintType);
        }
        final boolean _tmpLabelSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLabelSynced);
        _tmpLabelSynced = _tmp != 0;
        _item = new PrintScanLabel(_tmpLabelId,_tmpLabelName,_tmpLabelSize,_tmpLabelDate,_tmpLabelThreshold,_tmpLabelThresholdCount,_tmpLabelType,_tmpLabelPrintType,_tmpLabelSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most 30 labels with label_synced = 0, in no guaranteed order since there is no
   * ORDER BY. Each label passed to markSynced drops out of the next call, so repeated calls walk
   * the backlog 30 at a time.
   */
  @Override
  public List<PrintScanLabel> getUnsyncedBatch() {
    final String _sql = "SELECT * FROM PrintScanLabel WHERE label_synced = ? Limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Argument 1 selects label_synced = 0 and argument 2 caps the batch size. Changing the batch
    // size means changing this bound value.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, 30);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "label_id");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "label_name");
      final int _cursorIndexOfLabelSize = CursorUtil.getColumnIndexOrThrow(_cursor, "label_size");
      final int _cursorIndexOfLabelDate = CursorUtil.getColumnIndexOrThrow(_cursor, "label_date");
      final int _cursorIndexOfLabelThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "label_threshold");
      final int _cursorIndexOfLabelThresholdCount = CursorUtil.getColumnIndexOrThrow(_cursor, "label_threshold_count");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_type");
      final int _cursorIndexOfLabelPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_print_type");
      final int _cursorIndexOfLabelSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "label_synced");
      // A batch never holds more than 30 entries, so getCount() is at most 30 here.
      final List<PrintScanLabel> _result = new ArrayList<PrintScanLabel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrintScanLabel _item;
        final String _tmpLabelId;
        if (_cursor.isNull(_cursorIndexOfLabelId)) {
          _tmpLabelId = null;
        } else {
          _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
        }
        final String _tmpLabelName;
        if (_cursor.isNull(_cursorIndexOfLabelName)) {
          _tmpLabelName = null;
        } else {
          _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        }
        final long _tmpLabelSize;
        _tmpLabelSize = _cursor.getLong(_cursorIndexOfLabelSize);
        final String _tmpLabelDate;
        if (_cursor.isNull(_cursorIndexOfLabelDate)) {
          _tmpLabelDate = null;
        } else {
          _tmpLabelDate = _cursor.getString(_cursorIndexOfLabelDate);
        }
        final int _tmpLabelThreshold;
        _tmpLabelThreshold = _cursor.getInt(_cursorIndexOfLabelThreshold);
        final int _tmpLabelThresholdCount;
        _tmpLabelThresholdCount = _cursor.getInt(_cursorIndexOfLabelThresholdCount);
        final String _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getString(_cursorIndexOfLabelType);
        }
        final String _tmpLabelPrintType;
        if (_cursor.isNull(_cursorIndexOfLabelPrintType)) {
          _tmpLabelPrintType = null;
        } else {
          _tmpLabelPrintType = _cursor.getString(_cursorIndexOfLabelPrintType);
        }
        final boolean _tmpLabelSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLabelSynced);
        // Always false for rows from this query, since it selects only rows with label_synced = 0.
        _tmpLabelSynced = _tmp != 0;
        _item = new PrintScanLabel(_tmpLabelId,_tmpLabelName,_tmpLabelSize,_tmpLabelDate,_tmpLabelThreshold,_tmpLabelThresholdCount,_tmpLabelType,_tmpLabelPrintType,_tmpLabelSynced);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Marks the label with the given id as synced.
  @Override
  public int markSynced(final String code) {
    // Binds 1 for label_synced, so the row stays in the table and only leaves getUnsyncedBatch. Returns rows
    // changed, which is 0 for a null or unmatched code.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __UpdateSyncedStatement.acquire();
    int _argIndex = 1;
    // The bind order follows UpdateSyncedStatement: the flag value first, then the LIKE pattern on
    // label_id. A pattern with wildcards therefore marks every row it matches.
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __UpdateSyncedStatement.release(_stmt);
    }
  }

  @Override
  public Integer deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __DeleteAllLabelsStatement.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, boxed as an Integer; an empty table gives 0.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the shared DELETE can be reused even if it
      // threw.
      __DeleteAllLabelsStatement.release(_stmt);
    }
  }

  // Sums label_size over the labels matching the name and print type.
  @Override
  public long sumSizeByNameAndPrintType(final String name, final String type) {
    // Both filters use LIKE, so name tea with type T% counts a row named Tea whose print type is
    // Thermal: ASCII case is ignored and % covers the rest.
    final String _sql = "SELECT SUM(label_size) FROM PrintScanLabel WHERE PrintScanLabel.label_name LIKE ? AND label_print_type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      // An aggregate without GROUP BY always yields one row, so moveToFirst succeeds. When no row
      // matches, SQLite's SUM is NULL, and the cursor's getLong reads that NULL as 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Reached only if the cursor has no rows at all.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums label_size over the labels whose name starts with the given prefix and match the print type.
  @Override
  public long sumSizeByNamePrefixAndPrintType(final String name, final String printType) {
    // The prefix pattern is built in SQL by appending %. For example, name Tea gives the pattern
    // Tea%, which matches Tea and Teapot. A null name makes NULL || '%' NULL, LIKE NULL matches no
    // row, and the sum comes back as 0.
    final String _sql = "SELECT SUM(label_size) FROM PrintScanLabel WHERE PrintScanLabel.label_name LIKE ? || '%' AND label_print_type LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, printType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // This is the same one-row aggregate as in sumSizeByNameAndPrintType, so an empty match
        // reads the NULL sum as 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
