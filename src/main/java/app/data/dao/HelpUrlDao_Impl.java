/*
 * Implements HelpUrlDao on a Room database. insertAll writes a list of HelpUrl rows through an
 * insert adapter, deleteAll empties the HelpUrl table through a shared delete statement, and
 * getAll reads every row back into HelpUrl objects. Both writes are blocking and run inside a
 * transaction on the given RoomDatabase, which the constructor also hands to both adapters. The
 * read looks up each column index by name once, then maps every row, turning NULL columns into
 * Java nulls and the isDeleted integer into a Boolean.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.HelpUrl;

import java.util.ArrayList;
import java.util.List;

public final class HelpUrlDao_Impl implements HelpUrlDao {
  /**
   * Database handle that every method uses; the same instance is passed to both adapters.
   */
  public final RoomDatabase db;

  /**
   * Binds HelpUrl fields into an INSERT OR REPLACE statement; only insertAll uses it.
   */
  public final HelpUrlInsertAdapter __insertionAdapterOfHelpUrl;

  /**
   * Reusable DELETE FROM HelpUrl statement; each acquire() must be paired with a release(), as
   * deleteAll does.
   */
  public final HelpUrlDeleteAdapter __preparedStmtOfDeleteAll;

  public HelpUrlDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfHelpUrl = new HelpUrlInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new HelpUrlDeleteAdapter(__db);
  }

  /**
   * setTransactionSuccessful() runs only when insert() returns without throwing. endTransaction() sits in finally, so it runs on both
   * paths.
   */
  @Override
  public void insertAll(final List<HelpUrl> helpUrlList) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Every element is inserted inside the one transaction, so an exception on any row rolls
      // back the rows already written. An empty list inserts nothing and still commits.
      this.__insertionAdapterOfHelpUrl.insert(helpUrlList);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.db.assertNotSuspendingTransaction();
    // The statement is taken from acquire() before beginTransaction(). It is handed back to the adapter's release() in
    // finally, even if the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.db.beginTransaction();
    try {
      // Removes every row of HelpUrl in one statement; on an empty table it changes nothing and
      // still commits.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<HelpUrl> getAll() {
    // No WHERE and no ORDER BY, so the list holds every row in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM HelpUrl";
    // The 0 means the query has no ? placeholders. The pooled query object goes back to Room
    // through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // Indexes are resolved by column name once, before the loop. getColumnIndexOrThrow throws if
      // the table lacks one of these columns, for example when the schema and the HelpUrl fields
      // drift apart.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "hTMLText");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfHelpText = CursorUtil.getColumnIndexOrThrow(_cursor, "helpText");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfDownloadedHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedHtmlText");
      // The capacity is the row count, so an empty table gives an empty list, never null.
      final List<HelpUrl> _result = new ArrayList<HelpUrl>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HelpUrl _item;
        final int _tmpId;
        // id is read without a null check, unlike every other column in this loop.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpHtmlText;
        if (_cursor.isNull(_cursorIndexOfHtmlText)) {
          _tmpHtmlText = null;
        } else {
          _tmpHtmlText = _cursor.getString(_cursorIndexOfHtmlText);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final Boolean _tmpIsDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        // SQLite has no boolean type. NULL stays null, 0 becomes false, and any other integer,
        // such as 1 or 2, becomes true. HelpUrlInsertAdapter writes true as 1 and false as 0.
        _tmpIsDeleted = _tmp == null ? null : _tmp != 0;
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpHelpText;
        if (_cursor.isNull(_cursorIndexOfHelpText)) {
          _tmpHelpText = null;
        } else {
          _tmpHelpText = _cursor.getString(_cursorIndexOfHelpText);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        final String _tmpDownloadedHtmlText;
        if (_cursor.isNull(_cursorIndexOfDownloadedHtmlText)) {
          _tmpDownloadedHtmlText = null;
        } else {
          _tmpDownloadedHtmlText = _cursor.getString(_cursorIndexOfDownloadedHtmlText);
        }
        // Arguments go by position, so this order must track the parameter order of the HelpUrl
        // constructor.
        _item = new HelpUrl(_tmpId,_tmpHtmlText,_tmpCreatedBy,_tmpIsDeleted,_tmpModifiedDateTime,_tmpLocationId,_tmpHelpText,_tmpModifiedBy,_tmpCreatedDateTime,_tmpDownloadedHtmlText);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release() is called in finally, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
