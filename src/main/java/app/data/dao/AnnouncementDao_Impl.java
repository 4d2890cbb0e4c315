/*
 * Reads and writes Announcement rows through Room. insertAll and deleteAll each run inside their
 * own transaction, so a batch either commits whole or not at all. getAll reads every row on the
 * caller's thread and maps each one to an Announcement. All three methods use one RoomDatabase.
 * The insert adapter and the shared delete statement are built once in the constructor and reused
 * by every call.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Announcement;

import java.util.ArrayList;
import java.util.List;

public final class AnnouncementDao_Impl implements AnnouncementDao {
  public final RoomDatabase __db;

  public final AnnouncementInsertAdapter __insertionAdapterOfAnnouncement;

  public final AnnouncementDeleteAdapter __preparedStmtOfDeleteAll;

  public AnnouncementDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnouncement = new AnnouncementInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new AnnouncementDeleteAdapter(__db);
  }

  @Override
  public void insertAll(final List<Announcement> announcements) {
    // Room throws here if this blocking call is made from inside a coroutine transaction block but
    // off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the INSERT OR REPLACE once per list element. An empty list writes nothing
      // and still commits.
      __insertionAdapterOfAnnouncement.insert(announcements);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not insert() throws. setTransactionSuccessful() above is reached only when the insert succeeds.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, in the
    // finally below, so the shared statement goes back on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the table. The affected-row count it returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Announcement> getAll() {
    final String _sql = "SELECT * FROM Announcement";
    // The query has no bound arguments. The query object comes from Room's shared pool and goes
    // back there through release() in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the read blocks the calling thread until it finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so their order in the table does not matter, but a missing
      // column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfAnnouncementUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "announcementUrl");
      final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Announcement _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // The flag is stored as an integer; any non-zero value means enabled
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_tmp == null) {
          _tmpIsEnabled = null;
        } else {
          // NULL stays null rather than false, so three states survive: for example, a stored 5
          // gives true, 0 gives false and NULL gives null.
          _tmpIsEnabled = _tmp != 0;
        }
        final String _tmpAnnouncementUrl;
        if (_cursor.isNull(_cursorIndexOfAnnouncementUrl)) {
          _tmpAnnouncementUrl = null;
        } else {
          _tmpAnnouncementUrl = _cursor.getString(_cursorIndexOfAnnouncementUrl);
        }
        _item = new Announcement(_tmpId,_tmpTitle,_tmpDescription,_tmpIsEnabled,_tmpAnnouncementUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release() runs even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
