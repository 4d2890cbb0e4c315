/*
 * Stores and looks up ArucoCodeDynamicImage rows in a Room database. insertAll and deleteAll each
 * run inside their own transaction. They delegate the SQL text and column binding to the insertion
 * adapter and the shared delete statement created in the constructor. findByItemId builds a
 * one-parameter query, maps the first matching row into an entity by column name, and then
 * releases the cursor and query. All three methods block the calling thread until the database
 * work is done.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArucoCodeDynamicImageDaoImpl implements ArucoCodeDynamicImageDao {
  // Database handle shared with both helper statements; every method opens its transaction or
  // query through it.
  public final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the per-entity binding that insertAll uses.
  public final ArucoCodeDynamicImageInsertionAdapter __insertionAdapterOfArucoCodeDynamicImage;

  public final ArucoCodeDynamicImageDeleteAllStatement __preparedStmtOfDeleteAll;

  public ArucoCodeDynamicImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArucoCodeDynamicImage = new ArucoCodeDynamicImageInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new ArucoCodeDynamicImageDeleteAllStatement(__db);
  }

  // Inserts the whole list in one transaction. If any insert throws, endTransaction runs without
  // setTransactionSuccessful and every row written so far is rolled back. A row whose key already
  // exists is replaced, because of the adapter's conflict clause.
  @Override
  public void insertAll(final List<ArucoCodeDynamicImage> codeDynamicImages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArucoCodeDynamicImage.insert(codeDynamicImages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared pool even when the delete throws.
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

  // Returns the first row whose ItemId matches and whose LocationPermissionRemoved is 0, or null
  // when no row qualifies.
  @Override
  public ArucoCodeDynamicImage findByItemId(String itemId) {
    // LIKE with a plain argument works as a case-insensitive match for ASCII text, so "ab12" also
    // finds "AB12". A % or _ inside itemId acts as a wildcard rather than a literal character.
    final String _sql = "SELECT * FROM ArucoCodeDynamicImage WHERE ArucoCodeDynamicImage.ItemId LIKE ? AND ArucoCodeDynamicImage.LocationPermissionRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId is bound as NULL, which makes the LIKE test NULL; no row then matches and the
    // method returns null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are resolved by name rather than by position, so a missing column throws here
      // instead of silently filling the wrong field.
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemId");
      final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemName");
      final int _cursorIndexOfDynImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "DynImagePath");
      final int _cursorIndexOfDynImageZplPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "DynImageZPLPlaceholder");
      final int _cursorIndexOfDynImageHtmlPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "DynImageHTMLPlaceholder");
      final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "LocationPermissionRemoved");
      final ArucoCodeDynamicImage _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmpItemName;
        if (_cursor.isNull(_cursorIndexOfItemName)) {
          _tmpItemName = null;
        } else {
          _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        }
        final String _tmpDynImagePath;
        if (_cursor.isNull(_cursorIndexOfDynImagePath)) {
          _tmpDynImagePath = null;
        } else {
          _tmpDynImagePath = _cursor.getString(_cursorIndexOfDynImagePath);
        }
        final String _tmpDynImageZplPlaceholder;
        if (_cursor.isNull(_cursorIndexOfDynImageZplPlaceholder)) {
          _tmpDynImageZplPlaceholder = null;
        } else {
          _tmpDynImageZplPlaceholder = _cursor.getString(_cursorIndexOfDynImageZplPlaceholder);
        }
        final String _tmpDynImageHtmlPlaceholder;
        if (_cursor.isNull(_cursorIndexOfDynImageHtmlPlaceholder)) {
          _tmpDynImageHtmlPlaceholder = null;
        } else {
          _tmpDynImageHtmlPlaceholder = _cursor.getString(_cursorIndexOfDynImageHtmlPlaceholder);
        }
        final int _tmpLocationPermissionRemoved;
        _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
        _result = new ArucoCodeDynamicImage(_tmpItemId,_tmpItemName,_tmpDynImagePath,_tmpDynImageZplPlaceholder,_tmpDynImageHtmlPlaceholder,_tmpLocationPermissionRemoved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are returned even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
