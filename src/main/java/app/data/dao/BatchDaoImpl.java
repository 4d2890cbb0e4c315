/*
 * Reads and writes the Batch table through Room. Blocking methods run their own transaction on the
 * calling thread. updateBatch and existsByName hand a callable to CoroutinesRoom, so that work
 * finishes on a Room executor and the result resumes the given continuation. Each fixed-text write
 * reuses one shared statement held in a final field, acquired before the call and released after
 * it. Queries use pooled RoomSQLiteQuery objects and turn each cursor row into a Batch, column by
 * column. observeAll wraps the ascending name sort in a Flow.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Batch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.Flow;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BatchDaoImpl implements BatchDao {
  /**
   * The database that every statement, query and transaction here runs against. Each helper below
   * is built on this same instance, so its statements join the transactions opened here.
   */
  public final RoomDatabase __db;

  /**
   * Binds each Batch into one INSERT OR REPLACE row. Only insertAll uses it.
   */
  public final BatchInsertAdapter batchInsertAdapter;

  /**
   * Shared DELETE of the whole table, acquired and released around each deleteAll call.
   */
  public final BatchDeleteAllStatement batchDeleteAllStatement;

  /**
   * Shared DELETE with one placeholder for batch_id. deleteById binds it on each call.
   */
  public final BatchDeleteByIdStatement batchDeleteByIdStatement;

  /**
   * Shared UPDATE of batch_name keyed by batch_id. updateBatch uses it from inside its callable.
   */
  public final BatchUpdateNameStatement batchUpdateNameStatement;

  /**
   * All four helpers take the same database, so their work lands in the transactions this class
   * begins.
   */
  public BatchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.batchInsertAdapter = new BatchInsertAdapter(__db);
    this.batchDeleteAllStatement = new BatchDeleteAllStatement(__db);
    this.batchDeleteByIdStatement = new BatchDeleteByIdStatement(__db);
    this.batchUpdateNameStatement = new BatchUpdateNameStatement(__db);
  }

  @Override
  public final void insertAll(final List<Batch> batchs) {
    // Throws if a suspending Room transaction is active, because this method opens its own
    // blocking transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      batchInsertAdapter.insert(batchs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = batchDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement goes back for reuse
      // even when the delete throws.
      batchDeleteAllStatement.release(_stmt);
    }
  }

  @Override
  public final void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = batchDeleteByIdStatement.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder in the shared DELETE, and it is bound before the transaction
    // begins.
    _stmt.bindString(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      batchDeleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public final void updatePrintType(final String batchId, final String printType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt =
        __db.compileStatement("UPDATE Batch SET batch_print_type = ? WHERE batch_id = ?");
    _stmt.bindString(1, printType);
    _stmt.bindString(2, batchId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Closing may declare IOException through Closeable, and any such failure is swallowed here,
      // so the outcome of the update stands.
      try { _stmt.close(); } catch (IOException ignored) { }
    }
  }

  @Override
  public final Object updateBatch(final String batchName, final String batchId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = batchUpdateNameStatement.acquire();
        int _argIndex = 1;
        // A null name binds SQL NULL, which clears batch_name on the matched row.
        if (batchName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, batchName);
        }
        _argIndex = 2;
        // A null id binds NULL. Since batch_id = NULL is never true in SQL, no row is updated and
        // the call still succeeds.
        if (batchId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, batchId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Unit is the Kotlin void result handed to the continuation. The finally block still
          // ends the transaction and returns the shared statement.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          batchUpdateNameStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object existsByName(final String name, final Continuation<? super Boolean> continuation) {
    // EXISTS returns exactly one row holding 0 or 1, for example 1 when at least one batch carries
    // this exact name.
    final String _sql = "SELECT EXISTS(SELECT * FROM Batch WHERE batch_name =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // batch_name = NULL never matches, so a null name yields false rather than an error.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Lets Room cancel the running SQLite query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false for inTransaction, because a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Boolean _result;
          // The result is null when moveToFirst finds no row or the column is NULL. Otherwise any
          // non-zero value maps to true, so 1 gives true and 0 gives false.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            final Integer _tmp_1 = _tmp;
            if (_tmp_1 == null) {
              _result = null;
            } else {
              _result = _tmp_1 != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final List<Batch> getBatchesById(final String id) {
    final String _sql = "SELECT * FROM Batch WHERE batch_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches nothing, so the result is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are found by name once, before the loop. getColumnIndexOrThrow throws if
      // any of the nine columns is missing, so a renamed column fails here instead of midway
      // through a row.
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfBatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_name");
      final int _cursorIndexOfBatchPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_date");
      final int _cursorIndexOfBatchIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_deleted");
      final int _cursorIndexOfBatchIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_locally_added");
      final int _cursorIndexOfBatchLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_location_permission");
      final int _cursorIndexOfBatchPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_type");
      final int _cursorIndexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_language_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      // Sized to the row count so the list does not grow while it fills.
      final List<Batch> _result = new ArrayList<Batch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Batch _item;
        final String _tmpBatchId;
        // Each of the nine columns is checked for SQL NULL and carried over as a Java null. All of
        // them, the flag-like ones such as batch_is_deleted included, are read as text.
        if (_cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
        }
        final String _tmpBatchName;
        if (_cursor.isNull(_cursorIndexOfBatchName)) {
          _tmpBatchName = null;
        } else {
          _tmpBatchName = _cursor.getString(_cursorIndexOfBatchName);
        }
        final String _tmpBatchPrintDate;
        if (_cursor.isNull(_cursorIndexOfBatchPrintDate)) {
          _tmpBatchPrintDate = null;
        } else {
          _tmpBatchPrintDate = _cursor.getString(_cursorIndexOfBatchPrintDate);
        }
        final String _tmpBatchIsDeleted;
        if (_cursor.isNull(_cursorIndexOfBatchIsDeleted)) {
          _tmpBatchIsDeleted = null;
        } else {
          _tmpBatchIsDeleted = _cursor.getString(_cursorIndexOfBatchIsDeleted);
        }
        final String _tmpBatchIsLocallyAdded;
        if (_cursor.isNull(_cursorIndexOfBatchIsLocallyAdded)) {
          _tmpBatchIsLocallyAdded = null;
        } else {
          _tmpBatchIsLocallyAdded = _cursor.getString(_cursorIndexOfBatchIsLocallyAdded);
        }
        final String _tmpBatchLocationPermission;
        if (_cursor.isNull(_cursorIndexOfBatchLocationPermission)) {
          _tmpBatchLocationPermission = null;
        } else {
          _tmpBatchLocationPermission = _cursor.getString(_cursorIndexOfBatchLocationPermission);
        }
        final String _tmpBatchPrintType;
        if (_cursor.isNull(_cursorIndexOfBatchPrintType)) {
          _tmpBatchPrintType = null;
        } else {
          _tmpBatchPrintType = _cursor.getString(_cursorIndexOfBatchPrintType);
        }
        final String _tmpAppLanguageId;
        if (_cursor.isNull(_cursorIndexOfAppLanguageId)) {
          _tmpAppLanguageId = null;
        } else {
          _tmpAppLanguageId = _cursor.getString(_cursorIndexOfAppLanguageId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        // Argument order must match the Batch constructor: id, name, print date, deleted flag,
        // locally-added flag, location permission, print type, language id, user id. Swapping two
        // of these strings still compiles but puts values in the wrong fields.
        _item = new Batch(_tmpBatchId,_tmpBatchName,_tmpBatchPrintDate,_tmpBatchIsDeleted,_tmpBatchIsLocallyAdded,_tmpBatchLocationPermission,_tmpBatchPrintType,_tmpAppLanguageId,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run in finally, so they
      // happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Batch> getLocallyAddedBatches() {
    final String _sql = "SELECT * FROM Batch WHERE batch_is_locally_added LIKE 'true'";
    // The count is 0 because this SQL has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column lookup and row mapping work exactly as in getBatchesById; when a column is added,
      // the three copies must change together.
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfBatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_name");
      final int _cursorIndexOfBatchPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_date");
      final int _cursorIndexOfBatchIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_deleted");
      final int _cursorIndexOfBatchIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_locally_added");
      final int _cursorIndexOfBatchLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_location_permission");
      final int _cursorIndexOfBatchPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_type");
      final int _cursorIndexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_language_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<Batch> _result = new ArrayList<Batch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Batch _item;
        final String _tmpBatchId;
        if (_cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
        }
        final String _tmpBatchName;
        if (_cursor.isNull(_cursorIndexOfBatchName)) {
          _tmpBatchName = null;
        } else {
          _tmpBatchName = _cursor.getString(_cursorIndexOfBatchName);
        }
        final String _tmpBatchPrintDate;
        if (_cursor.isNull(_cursorIndexOfBatchPrintDate)) {
          _tmpBatchPrintDate = null;
        } else {
          _tmpBatchPrintDate = _cursor.getString(_cursorIndexOfBatchPrintDate);
        }
        final String _tmpBatchIsDeleted;
        if (_cursor.isNull(_cursorIndexOfBatchIsDeleted)) {
          _tmpBatchIsDeleted = null;
        } else {
          _tmpBatchIsDeleted = _cursor.getString(_cursorIndexOfBatchIsDeleted);
        }
        final String _tmpBatchIsLocallyAdded;
        if (_cursor.isNull(_cursorIndexOfBatchIsLocallyAdded)) {
          _tmpBatchIsLocallyAdded = null;
        } else {
          _tmpBatchIsLocallyAdded = _cursor.getString(_cursorIndexOfBatchIsLocallyAdded);
        }
        final String _tmpBatchLocationPermission;
        if (_cursor.isNull(_cursorIndexOfBatchLocationPermission)) {
          _tmpBatchLocationPermission = null;
        } else {
          _tmpBatchLocationPermission = _cursor.getString(_cursorIndexOfBatchLocationPermission);
        }
        final String _tmpBatchPrintType;
        if (_cursor.isNull(_cursorIndexOfBatchPrintType)) {
          _tmpBatchPrintType = null;
        } else {
          _tmpBatchPrintType = _cursor.getString(_cursorIndexOfBatchPrintType);
        }
        final String _tmpAppLanguageId;
        if (_cursor.isNull(_cursorIndexOfAppLanguageId)) {
          _tmpAppLanguageId = null;
        } else {
          _tmpAppLanguageId = _cursor.getString(_cursorIndexOfAppLanguageId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new Batch(_tmpBatchId,_tmpBatchName,_tmpBatchPrintDate,_tmpBatchIsDeleted,_tmpBatchIsLocallyAdded,_tmpBatchLocationPermission,_tmpBatchPrintType,_tmpAppLanguageId,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<Batch> getBatchesByName(final String name) {
    final String _sql = "SELECT * FROM Batch WHERE batch_name = ?";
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
      // Same positional mapping as the other two list queries, so the Batch constructor order
      // applies here too.
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfBatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_name");
      final int _cursorIndexOfBatchPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_date");
      final int _cursorIndexOfBatchIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_deleted");
      final int _cursorIndexOfBatchIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_locally_added");
      final int _cursorIndexOfBatchLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_location_permission");
      final int _cursorIndexOfBatchPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_type");
      final int _cursorIndexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_language_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<Batch> _result = new ArrayList<Batch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Batch _item;
        final String _tmpBatchId;
        if (_cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
        }
        final String _tmpBatchName;
        if (_cursor.isNull(_cursorIndexOfBatchName)) {
          _tmpBatchName = null;
        } else {
          _tmpBatchName = _cursor.getString(_cursorIndexOfBatchName);
        }
        final String _tmpBatchPrintDate;
        if (_cursor.isNull(_cursorIndexOfBatchPrintDate)) {
          _tmpBatchPrintDate = null;
        } else {
          _tmpBatchPrintDate = _cursor.getString(_cursorIndexOfBatchPrintDate);
        }
        final String _tmpBatchIsDeleted;
        if (_cursor.isNull(_cursorIndexOfBatchIsDeleted)) {
          _tmpBatchIsDeleted = null;
        } else {
          _tmpBatchIsDeleted = _cursor.getString(_cursorIndexOfBatchIsDeleted);
        }
        final String _tmpBatchIsLocallyAdded;
        if (_cursor.isNull(_cursorIndexOfBatchIsLocallyAdded)) {
          _tmpBatchIsLocallyAdded = null;
        } else {
          _tmpBatchIsLocallyAdded = _cursor.getString(_cursorIndexOfBatchIsLocallyAdded);
        }
        final String _tmpBatchLocationPermission;
        if (_cursor.isNull(_cursorIndexOfBatchLocationPermission)) {
          _tmpBatchLocationPermission = null;
        } else {
          _tmpBatchLocationPermission = _cursor.getString(_cursorIndexOfBatchLocationPermission);
        }
        final String _tmpBatchPrintType;
        if (_cursor.isNull(_cursorIndexOfBatchPrintType)) {
          _tmpBatchPrintType = null;
        } else {
          _tmpBatchPrintType = _cursor.getString(_cursorIndexOfBatchPrintType);
        }
        final String _tmpAppLanguageId;
        if (_cursor.isNull(_cursorIndexOfAppLanguageId)) {
          _tmpAppLanguageId = null;
        } else {
          _tmpAppLanguageId = _cursor.getString(_cursorIndexOfAppLanguageId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new Batch(_tmpBatchId,_tmpBatchName,_tmpBatchPrintDate,_tmpBatchIsDeleted,_tmpBatchIsLocallyAdded,_tmpBatchLocationPermission,_tmpBatchPrintType,_tmpAppLanguageId,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Re-runs the name-sorted query (ascending) whenever the Batch table changes.
   */
  @Override
  public final Flow<List<Batch>> observeAll() {
    // false means the query runs outside a transaction. Only changes to the named Batch table
    // trigger a re-run; writes to other tables do not refresh the list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Batch"}, () -> getBatchesSortedByName(true));
  }

  @Override
  public final List<Batch> getBatchesSortedByName(final boolean ascending) {
    // Both CASE terms read the same flag. With ascending bound as 1, the first term is
    // LOWER(batch_name) and the second is NULL for every row, so only the first decides the order,
    // for example 'apple', 'Banana', 'cherry'. With 0, the first term is a constant NULL and the
    // second sorts descending. LOWER keeps 'Banana' from sorting before 'apple'. In SQLite, NULL
    // names come first when ascending and last when descending.
    final String _sql = "SELECT * FROM Batch Order By CASE WHEN ? = 1 Then LOWER(Batch.batch_name) END ASC,CASE WHEN ? = 0 THEN LOWER(Batch.batch_name) END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = ascending ? 1 : 0;
    // The flag is bound twice because each ? is a separate parameter. Both must carry the same
    // value, or both CASE terms could apply at once, or neither.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Mapping is identical to getBatchesById. Rows arrive already ordered by SQLite, and the
      // list keeps that order.
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfBatchName = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_name");
      final int _cursorIndexOfBatchPrintDate = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_date");
      final int _cursorIndexOfBatchIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_deleted");
      final int _cursorIndexOfBatchIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_locally_added");
      final int _cursorIndexOfBatchLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_location_permission");
      final int _cursorIndexOfBatchPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_type");
      final int _cursorIndexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_language_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final List<Batch> _result = new ArrayList<Batch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Batch _item;
        final String _tmpBatchId;
        if (_cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
        }
        final String _tmpBatchName;
        if (_cursor.isNull(_cursorIndexOfBatchName)) {
          _tmpBatchName = null;
        } else {
          _tmpBatchName = _cursor.getString(_cursorIndexOfBatchName);
        }
        final String _tmpBatchPrintDate;
        if (_cursor.isNull(_cursorIndexOfBatchPrintDate)) {
          _tmpBatchPrintDate = null;
        } else {
          _tmpBatchPrintDate = _cursor.getString(_cursorIndexOfBatchPrintDate);
        }
        final String _tmpBatchIsDeleted;
        if (_cursor.isNull(_cursorIndexOfBatchIsDeleted)) {
          _tmpBatchIsDeleted = null;
        } else {
          _tmpBatchIsDeleted = _cursor.getString(_cursorIndexOfBatchIsDeleted);
        }
        final String _tmpBatchIsLocallyAdded;
        if (_cursor.isNull(_cursorIndexOfBatchIsLocallyAdded)) {
          _tmpBatchIsLocallyAdded = null;
        } else {
          _tmpBatchIsLocallyAdded = _cursor.getString(_cursorIndexOfBatchIsLocallyAdded);
        }
        final String _tmpBatchLocationPermission;
        if (_cursor.isNull(_cursorIndexOfBatchLocationPermission)) {
          _tmpBatchLocationPermission = null;
        } else {
          _tmpBatchLocationPermission = _cursor.getString(_cursorIndexOfBatchLocationPermission);
        }
        final String _tmpBatchPrintType;
        if (_cursor.isNull(_cursorIndexOfBatchPrintType)) {
          _tmpBatchPrintType = null;
        } else {
          _tmpBatchPrintType = _cursor.getString(_cursorIndexOfBatchPrintType);
        }
        final String _tmpAppLanguageId;
        if (_cursor.isNull(_cursorIndexOfAppLanguageId)) {
          _tmpAppLanguageId = null;
        } else {
          _tmpAppLanguageId = _cursor.getString(_cursorIndexOfAppLanguageId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new Batch(_tmpBatchId,_tmpBatchName,_tmpBatchPrintDate,_tmpBatchIsDeleted,_tmpBatchIsLocallyAdded,_tmpBatchLocationPermission,_tmpBatchPrintType,_tmpAppLanguageId,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
