/*
 * Reads and writes VisibilitySetting rows in a Room database. insertAll and deleteAll each run in
 * a transaction that commits only if the statement returns normally, and deleteAll borrows a
 * shared compiled DELETE built in the constructor. getAll maps every row to a VisibilitySetting,
 * and getVisibility reads the show value of one page as an int. All four methods block and refuse
 * to run inside a suspending Room transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class VisibilitySettingDaoImpl implements VisibilitySettingDao {
  /**
   * The database shared by this DAO and its statement holders.
   */
  public final RoomDatabase __db;

  public final VisibilitySettingInsertAdapter __insertionAdapterOfVisibilitySetting;

  public final VisibilitySettingDeleteAllAdapter __preparedStmtOfDeleteAll;

  public VisibilitySettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisibilitySetting = new VisibilitySettingInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new VisibilitySettingDeleteAllAdapter(__db);
  }

  /**
   * Stores the list all or nothing: if any entity throws, the transaction is not marked successful
   * and endTransaction rolls back the entities already inserted.
   */
  @Override
  public void insertAll(final List<VisibilitySetting> db) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisibilitySetting.insert(db);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction; the shared statement is released after endTransaction,
   * even on a throw.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Returns every row, with no filter on isDeleted or show, in no guaranteed order because the SQL
   * has no ORDER BY. An empty table gives an empty list.
   */
  @Override
  public List<VisibilitySetting> getAll() {
    final String _sql = "SELECT * FROM VisibilitySetting";
    // Takes zero arguments, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name; a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "pageName");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfShow = CursorUtil.getColumnIndexOrThrow(_cursor, "show");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final List<VisibilitySetting> _result = new ArrayList<VisibilitySetting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VisibilitySetting _item;
        final int _tmpId;
        // id is read as a plain int, with no NULL branch.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPageName;
        if (_cursor.isNull(_cursorIndexOfPageName)) {
          _tmpPageName = null;
        } else {
          _tmpPageName = _cursor.getString(_cursorIndexOfPageName);
        }
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        }
        final Boolean _tmpShow;
        // show comes back as an integer: 0 gives false, any other value gives true, and NULL stays
        // null.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfShow)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfShow);
        }
        _tmpShow = _tmp == null ? null : _tmp != 0;
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        final Boolean _tmpIsDeleted;
        // isDeleted gets its own temporary and is converted the same way as show.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
        // The argument order must match the VisibilitySetting constructor.
        _item = new VisibilitySetting(_tmpId,_tmpPageName,_tmpPageId,_tmpShow,_tmpLocationId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stored show value of the page, so 1 or 0 for rows written by the insert adapter.
   * When no row matches it returns 0, the same as a page stored with show false, so a caller
   * cannot tell a missing page from a hidden one. If several rows share the name, only the first
   * one the cursor yields is read, and no order is set. A null pageName binds NULL, which matches
   * no row and gives 0.
   */
  @Override
  public int getVisibility(final String pageName) {
    final String _sql = "SELECT show FROM VisibilitySetting where pageName =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // moveToFirst is false when the result is empty, which selects the 0 fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
