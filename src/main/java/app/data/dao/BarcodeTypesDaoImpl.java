/*
 * Keeps the BarcodeTypes table in Room. insertAll writes a list in one transaction through the
 * insertion adapter, and deleteAll empties the table through a shared statement. getAll reads
 * every row back into BarcodeTypes objects. Each method blocks the calling thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BarcodeTypesDaoImpl implements BarcodeTypesDao {
  public final RoomDatabase __db;

  public final BarcodeTypesInsertionAdapter __insertionAdapterOfBarcodeTypes;

  public final BarcodeTypesDeleteAllStatement __preparedStmtOfDeleteAll;

  public BarcodeTypesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarcodeTypes = new BarcodeTypesInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new BarcodeTypesDeleteAllStatement(__db);
  }

  // Writes all entries atomically: a failure partway through rolls back the rows already inserted.
  // An entry whose Id already exists replaces the stored row.
  @Override
  public void insertAll(final List<BarcodeTypes> barcodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBarcodeTypes.insert(barcodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released after it ends, so it returns
    // to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row in the table. The query has no ORDER BY, so callers must not rely on any
  // sort order. An empty table gives an empty list, never null.
  @Override
  public List<BarcodeTypes> getAll() {
    final String _sql = "SELECT * FROM BarcodeTypes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      // The list is presized to the cursor's row count.
      final List<BarcodeTypes> _result = new ArrayList<BarcodeTypes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarcodeTypes _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // A NULL Name becomes a null string in the entity.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new BarcodeTypes(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
