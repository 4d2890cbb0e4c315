/*
 * Stores and reads the PortalSettings table through Room, using blocking calls only. insertAll
 * writes a list inside one transaction through the insertion adapter. deleteAll empties the table
 * through a reused shared statement. getAll reads every row back into PortalSettings objects. Each
 * method first checks that no suspending transaction is active, then works on the calling thread.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PortalSettings;

import java.util.ArrayList;
import java.util.List;

public final class PortalSettingsDaoImpl implements PortalSettingsDao {
  public final RoomDatabase __db;

  /**
   * Binds each PortalSettings into an INSERT OR REPLACE row. Only insertAll uses it.
   */
  public final PortalSettingsInsertAdapter portalSettingsInsertAdapter;

  /**
   * Shared DELETE of the whole table, acquired and released around each deleteAll.
   */
  public final PortalSettingsDeleteAllStatement portalSettingsDeleteAllStatement;

  public PortalSettingsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.portalSettingsInsertAdapter = new PortalSettingsInsertAdapter(__db);
    this.portalSettingsDeleteAllStatement = new PortalSettingsDeleteAllStatement(__db);
  }

  @Override
  public final void insertAll(final List<PortalSettings> portalSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      portalSettingsInsertAdapter.insert(portalSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = portalSettingsDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement is returned even if
      // the delete throws.
      portalSettingsDeleteAllStatement.release(_stmt);
    }
  }

  @Override
  public final List<PortalSettings> getAll() {
    final String _sql = "SELECT * FROM PortalSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Names must match the insert adapter's column list exactly, including the mixed-case
      // portalBaseURl. A missing name throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPortalName = CursorUtil.getColumnIndexOrThrow(_cursor, "portalName");
      final int _cursorIndexOfPortalBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "portalBaseURl");
      final int _cursorIndexOfItemsImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itemsImagesURL");
      final int _cursorIndexOfCategoryIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIconURL");
      final int _cursorIndexOfUploadLogFile = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadLogFile");
      final int _cursorIndexOfSupportTicketNew = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDaymarkTicketNew");
      final int _cursorIndexOfSupportTicketSolutions = CursorUtil.getColumnIndexOrThrow(_cursor, "supportDaymarkTicketSolutions");
      final int _cursorIndexOfInstructionDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionDownload");
      // Sized to the row count so the list does not grow while it fills.
      final List<PortalSettings> _result = new ArrayList<PortalSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PortalSettings _item;
        final int _tmpId;
        // id is read straight into a primitive int with no null check, unlike the text columns
        // below.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPortalName;
        // Each text column maps SQL NULL to a Java null, so absent settings arrive as null fields.
        if (_cursor.isNull(_cursorIndexOfPortalName)) {
          _tmpPortalName = null;
        } else {
          _tmpPortalName = _cursor.getString(_cursorIndexOfPortalName);
        }
        final String _tmpPortalBaseUrl;
        if (_cursor.isNull(_cursorIndexOfPortalBaseUrl)) {
          _tmpPortalBaseUrl = null;
        } else {
          _tmpPortalBaseUrl = _cursor.getString(_cursorIndexOfPortalBaseUrl);
        }
        final String _tmpItemsImagesUrl;
        if (_cursor.isNull(_cursorIndexOfItemsImagesUrl)) {
          _tmpItemsImagesUrl = null;
        } else {
          _tmpItemsImagesUrl = _cursor.getString(_cursorIndexOfItemsImagesUrl);
        }
        final String _tmpCategoryIconUrl;
        if (_cursor.isNull(_cursorIndexOfCategoryIconUrl)) {
          _tmpCategoryIconUrl = null;
        } else {
          _tmpCategoryIconUrl = _cursor.getString(_cursorIndexOfCategoryIconUrl);
        }
        final String _tmpUploadLogFile;
        if (_cursor.isNull(_cursorIndexOfUploadLogFile)) {
          _tmpUploadLogFile = null;
        } else {
          _tmpUploadLogFile = _cursor.getString(_cursorIndexOfUploadLogFile);
        }
        final String _tmpSupportTicketNew;
        if (_cursor.isNull(_cursorIndexOfSupportTicketNew)) {
          _tmpSupportTicketNew = null;
        } else {
          _tmpSupportTicketNew = _cursor.getString(_cursorIndexOfSupportTicketNew);
        }
        final String _tmpSupportTicketSolutions;
        if (_cursor.isNull(_cursorIndexOfSupportTicketSolutions)) {
          _tmpSupportTicketSolutions = null;
        } else {
          _tmpSupportTicketSolutions = _cursor.getString(_cursorIndexOfSupportTicketSolutions);
        }
        final String _tmpInstructionDownload;
        if (_cursor.isNull(_cursorIndexOfInstructionDownload)) {
          _tmpInstructionDownload = null;
        } else {
          _tmpInstructionDownload = _cursor.getString(_cursorIndexOfInstructionDownload);
        }
        // Argument order follows the column list: id, name, base URL, item image URL, category
        // icon URL, then the four remaining text columns. The constructor must keep that order.
        _item = new PortalSettings(_tmpId,_tmpPortalName,_tmpPortalBaseUrl,_tmpItemsImagesUrl,_tmpCategoryIconUrl,_tmpUploadLogFile,_tmpSupportTicketNew,_tmpSupportTicketSolutions,_tmpInstructionDownload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run in finally, so they
      // still happen if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
