/*
 * Tracks a printed count for each pair of label name and isNormal flag. insert adds a row with
 * INSERT OR IGNORE and reports its row id. updateCount adds to an existing row's printedCount, and
 * the two count methods read printedCount back, falling back to 0 when no row matches. Because
 * updateCount only changes rows that already exist, a row must be inserted first for its count to
 * grow. getTotalCount runs the table-wide delete statement.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.TotalPrintCount;

public final class TotalPrintCountDaoImpl implements TotalPrintCountDao {
  public final RoomDatabase __db;

  public final TotalPrintCountInsertionAdapter __insertionAdapterOfTotalPrintCount;

  /**
   * Shared UPDATE statement that adds to printedCount; it is bound afresh on each updateCount
   * call.
   */
  public final TotalPrintCountIncrementStatement __preparedStmtOfUpdateCount;

  /**
   * Holds the DELETE FROM TotalPrintCount statement, which getTotalCount runs.
   */
  public final TotalPrintCountDeleteAllStatement __preparedStmtOfGetTotalCount;

  public TotalPrintCountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTotalPrintCount = new TotalPrintCountInsertionAdapter(__db);
    this.__preparedStmtOfUpdateCount = new TotalPrintCountIncrementStatement(__db);
    this.__preparedStmtOfGetTotalCount = new TotalPrintCountDeleteAllStatement(__db);
  }

  /**
   * Returns the row id from insertAndReturnId. When the OR IGNORE clause skips a conflicting row,
   * Android reports -1 instead.
   */
  @Override
  public long insert(final TotalPrintCount entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTotalPrintCount.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds count to the matching row; for example, a printedCount of 5 with count 3 becomes 8. A
   * null category binds NULL, and labelName = NULL is never true, so nothing is updated. A missing
   * row is likewise left absent rather than created.
   */
  @Override
  public void updateCount(String category, int count, boolean isNormal) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCount.acquire();
    _stmt.bindLong(1, count);
    int _argIndex = 2;
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    _argIndex = 3;
    final int _tmp;
    // SQLite has no boolean type, so the flag is stored as 1 or 0 and must be bound the same way
    // to match.
    _tmp = isNormal ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCount.release(_stmt);
    }
  }

  // Clears the table and returns the number of deleted rows.
  @Override
  public Integer getTotalCount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfGetTotalCount.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows it removed, boxed here into an Integer.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfGetTotalCount.release(_stmt);
    }
  }

  /**
   * Returns printedCount from the first row that matches labelName and the isNormal flag passed as
   * name, or 0 when no row matches. A null labelName binds NULL and therefore also yields 0.
   */
  @Override
  public long countByLabelName(String labelName, boolean name) {
    final String _sql = "SELECT printedCount FROM TotalPrintCount WHERE labelName = ? AND isNormal = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (labelName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, labelName);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = name ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
        if (_cursor.moveToFirst()) {
            // Reads column 0 because the query selects only printedCount.
            return _cursor.getLong(0);
        } else {
            return 0;
        }

    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * For a non-null labelName, runs the same query as countByLabelName and returns the same value.
   */
  @Override
  public long countByLabelNameAndNormal(String labelName, boolean name) {
    final String _sql = "SELECT printedCount FROM TotalPrintCount WHERE labelName = ? AND isNormal = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
        _statement.bindString(_argIndex, labelName);
    _argIndex = 2;
    final int _tmp;
    _tmp = name ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      if (_cursor.moveToFirst()) {
            return _cursor.getLong(0);
        } else {
            return 0;
        }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
