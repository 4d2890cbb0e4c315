/*
 * Stores and reads LanguageItem rows through one RoomDatabase. insertAll and deleteAll wrap their
 * writes in a transaction, so a batch either commits whole or is rolled back. getAll maps each row
 * to a LanguageItem and turns a NULL name into null. The insert adapter and the shared delete
 * statement are built once in the constructor and reused.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.LanguageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores LanguageItem rows. As in AnnouncementDao_Impl, getAll runs on the caller's thread and returns
 * the list directly.
 */
public final class LanguageItemDao_Impl implements LanguageItemDao {
  public final RoomDatabase __db;

  public final LanguageItemInsertAdapter __insertionAdapterOfLanguageItem;

  public final LanguageItemDeleteAdapter __preparedStmtOfDeleteAll;

  public LanguageItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguageItem = new LanguageItemInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new LanguageItemDeleteAdapter(__db);
  }

  @Override
  public void insertAll(final List<LanguageItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once per item, so an item that collides with a stored row on a
      // key overwrites that row.
      __insertionAdapterOfLanguageItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not insert() throws. setTransactionSuccessful() above is reached only when the insert succeeds.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before beginTransaction and returned after endTransaction in the finally, so the
    // shared statement goes back even if the delete throws.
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

  @Override
  public List<LanguageItem> getAll() {
    final String _sql = "SELECT * FROM LanguageItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking query on the caller's thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // A missing column makes getColumnIndexOrThrow throw before any row is mapped.
      final int _cursorIndexOfAppLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "appLanguageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count. An empty table yields an empty list, never null.
      final List<LanguageItem> _result = new ArrayList<LanguageItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LanguageItem _item;
        final int _tmpAppLanguageId;
        _tmpAppLanguageId = _cursor.getInt(_cursorIndexOfAppLanguageId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new LanguageItem(_tmpAppLanguageId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
