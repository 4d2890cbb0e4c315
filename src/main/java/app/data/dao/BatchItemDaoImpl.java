/*
 * Reads and writes BatchItem rows in a Room database. Every write method runs one SQL statement in
 * its own transaction, which commits only if the statement returns without throwing. The fixed
 * deletes borrow shared compiled statements built in the constructor, while the multi-id delete
 * builds and compiles its SQL on each call. Reads bind parameters into a pooled query, walk the
 * cursor to build one BatchItem per row, and release cursor and query in finally. The blocking
 * methods refuse to run inside a suspending Room transaction; isItemInBatch is the one suspend
 * call and runs through Room's coroutine executor with a cancellation signal.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import com.dordefen.menupilot.data.model.entitymodel.BatchItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

public final class BatchItemDaoImpl implements BatchItemDao {
  /**
   * The database that every statement and transaction here goes through; the adapters built in the
   * constructor share it.
   */
  public final RoomDatabase __db;

  public final BatchItemInsertAdapter __insertionAdapterOfBatchItem;

  /**
   * Holds one compiled DELETE that acquire lends out and release takes back, so repeated calls
   * reuse it instead of compiling again.
   */
  public final BatchItemDeleteAllAdapter __preparedStmtOfDeleteAll;

  public final BatchItemDeleteByBatchIdAdapter __preparedStmtOfDeleteByBatchId;

  public final BatchItemDeleteByItemIdAdapter __preparedStmtOfDeleteByItemId;

  /**
   * Builds every statement holder against the database passed in, so their statements run on the
   * same database as this DAO's transactions.
   */
  public BatchItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBatchItem = new BatchItemInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new BatchItemDeleteAllAdapter(__db);
    this.__preparedStmtOfDeleteByBatchId = new BatchItemDeleteByBatchIdAdapter(__db);
    this.__preparedStmtOfDeleteByItemId = new BatchItemDeleteByItemIdAdapter(__db);
  }

  /**
   * Stores the whole list with INSERT OR REPLACE in one transaction. If any entity throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written, so
   * the list is stored whole or not at all. An empty list opens and commits an empty transaction.
   */
  @Override
  public void insertAll(final List<BatchItem> db) {
    // Guards against calling this blocking method from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatchItem.insert(db);
      // Reached only if every insert returned normally; without this mark, endTransaction would
      // roll everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the BatchItem table in one transaction using the shared statement.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction; without the
    // release, the holder stays marked in use and later calls would compile a fresh statement each
    // time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes every row whose batch_id equals the argument; for example, 'B1' removes all items of
   * batch B1 and leaves other batches alone.
   */
  @Override
  public void deleteByBatchId(final String batchId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBatchId.acquire();
    // SQL parameters are 1-based, so the single placeholder is index 1.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, batchId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByBatchId.release(_stmt);
    }
  }

  /**
   * Deletes rows whose batch_item_id equals itemId, in every batch. A null itemId binds NULL, and
   * since batch_item_id = NULL is never true in SQL, nothing is deleted.
   */
  @Override
  public void deleteByItemId(final String itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByItemId.acquire();
    int _argIndex = 1;
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByItemId.release(_stmt);
    }
  }

  // Removes the given items from the batch
  @Override
  public void updateItemsForBatch(final List<String> itemIds, final String batchId) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call with one placeholder for each id because the list length varies;
    // for example, two ids give DELETE FROM BatchItem WHERE batch_item_id in (?,?) and batch_id=?.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM BatchItem WHERE batch_item_id in (");
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and batch_id=").append("?");
    final String _sql = _stringBuilder.toString();
    // Compiled directly rather than taken from a shared holder, because the text changes with the
    // list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds the ids at indexes 1 to n in list order; a null id binds NULL, which matches no row
    // inside IN.
    for (String _item : itemIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The batch id takes the slot after the last id, at 1 plus the list size; for example, n = 2
    // puts it at index 3.
    _argIndex = 1 + _inputSize;
    _stmt.bindString(_argIndex, batchId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the items of one batch sorted by batch_item_name, ignoring ASCII letter case, so
   * 'apple' comes before 'Banana'. Rows whose batch_location_permission is 1 are skipped, and so
   * are rows where it is NULL, because NULL != 1 is not true in SQL. When nothing matches, the
   * result is an empty list, not null.
   */
  @Override
  public List<BatchItem> getByBatchId(final String batchId) {
    final String _sql = "SELECT * FROM BatchItem WHERE batch_id = ? and batch_location_permission != 1 order by batch_item_name COLLATE NOCASE ASC";
    // Takes a pooled query sized for one argument; the finally block releases it so the pool can
    // hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (batchId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, batchId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of a wrong field being read on each row.
      final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_id");
      final int _cursorIndexOfBatchItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_item_id");
      final int _cursorIndexOfBatchItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_item_name");
      final int _cursorIndexOfBatchItemPrintCount = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_item_print_count");
      final int _cursorIndexOfBatchIsLocallyAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_is_locally_added");
      final int _cursorIndexOfBatchLocationPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_location_permission");
      final int _cursorIndexOfBatchPrintType = CursorUtil.getColumnIndexOrThrow(_cursor, "batch_print_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sizes the list to the row count up front.
      final List<BatchItem> _result = new ArrayList<BatchItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BatchItem _item;
        final String _tmpBatchId;
        // Each text column turns SQL NULL into a Java null instead of reading a value.
        if (_cursor.isNull(_cursorIndexOfBatchId)) {
          _tmpBatchId = null;
        } else {
          _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
        }
        final String _tmpBatchItemId;
        if (_cursor.isNull(_cursorIndexOfBatchItemId)) {
          _tmpBatchItemId = null;
        } else {
          _tmpBatchItemId = _cursor.getString(_cursorIndexOfBatchItemId);
        }
        final String _tmpBatchItemName;
        if (_cursor.isNull(_cursorIndexOfBatchItemName)) {
          _tmpBatchItemName = null;
        } else {
          _tmpBatchItemName = _cursor.getString(_cursorIndexOfBatchItemName);
        }
        final String _tmpBatchItemPrintCount;
        if (_cursor.isNull(_cursorIndexOfBatchItemPrintCount)) {
          _tmpBatchItemPrintCount = null;
        } else {
          _tmpBatchItemPrintCount = _cursor.getString(_cursorIndexOfBatchItemPrintCount);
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
        final int _tmpId;
        // id is read as a plain int, with no NULL branch.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The argument order must match the BatchItem constructor; swapping two of the String
        // columns would still compile but would put values in the wrong fields.
        _item = new BatchItem(_tmpBatchId,_tmpBatchItemId,_tmpBatchItemName,_tmpBatchItemPrintCount,_tmpBatchIsLocallyAdded,_tmpBatchLocationPermission,_tmpBatchPrintType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool whether the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspend query that answers whether a matching row exists. SELECT EXISTS yields one row holding
   * 0 or 1, which maps to false or true; the null results are reached only if no row or a NULL
   * value comes back.
   */
  @Override
  public Object isItemInBatch(final String batchId, final String itemId,
      Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS(SELECT batch_item_name FROM BatchItem WHERE batch_item_id = ? and batch_id =?)";
    // Pooled query sized for two arguments; both slots must be bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, batchId);
    _argIndex = 2;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    // Given both to Room's executor and to the cursor query, so cancelling the coroutine can
    // interrupt the query while it runs.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the query as a cancellable suspend call
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // Runs on an executor chosen by Room rather than the caller's thread; the finally block
        // closes the cursor and releases the query even when the call is cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // 0 maps to false and any other integer maps to true.
            _result = _tmp == null ? null : _tmp != 0;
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
}
