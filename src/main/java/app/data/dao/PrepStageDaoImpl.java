/*
 * Reads and writes PrepStage rows in a Room database. insertAll and both deletes each run one
 * statement in a transaction that commits only if the statement returns normally. The deletes
 * borrow shared compiled statements built in the constructor and hand them back after the
 * transaction ends. getStagesByItemId binds the item id into a pooled query, maps each row to a
 * PrepStage, and releases cursor and query in finally. Every method here blocks and refuses to run
 * inside a suspending Room transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import com.dordefen.menupilot.data.model.entitymodel.PrepStage;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PrepStageDaoImpl implements PrepStageDao {
  /**
   * The database shared by this DAO and every statement holder it builds.
   */
  public final RoomDatabase __db;

  public final PrepStageInsertAdapter __insertionAdapterOfPrepStage;

  /**
   * Shared compiled DELETE for the whole table, lent out by acquire and taken back by release.
   */
  public final PrepStageDeleteAllAdapter __preparedStmtOfDeleteAll;

  /**
   * Shared compiled DELETE filtered by id and item id.
   */
  public final PrepStageDeleteByIdAdapter __preparedStmtOfDeleteById;

  /**
   * Builds every statement holder against the same database passed in.
   */
  public PrepStageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrepStage = new PrepStageInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new PrepStageDeleteAllAdapter(__db);
    this.__preparedStmtOfDeleteById = new PrepStageDeleteByIdAdapter(__db);
  }

  /**
   * Stores the list all or nothing with INSERT OR REPLACE. A throw on any entity skips
   * setTransactionSuccessful, so endTransaction rolls back the entities already written.
   */
  @Override
  public void insertAll(final List<PrepStage> db) {
    // Guards against calling this blocking method from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrepStage.insert(db);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every PrepStage row, including rows flagged as deleted, in one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is free for the next call.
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
   * Deletes the stages that match both the id and the item id. Because the id goes through LIKE,
   * binding 12 matches a stored 12 compared as text. A null for either argument binds NULL, and a
   * comparison with NULL is never true, so nothing is deleted.
   */
  @Override
  public void deleteByIds(final Integer stageOneId, final String itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The bind order follows the placeholders: the id first, then itemId.
    int _argIndex = 1;
    if (stageOneId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, stageOneId);
    }
    _argIndex = 2;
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Returns the live stages of one item: rows whose isDeleted and locationPermissionRemoved read
   * as the text '0'. An isDeleted of true is stored as 1 and fails LIKE '0', and NULL in either
   * column fails too. itemId goes through LIKE, so the match ignores ASCII case and a % or _ acts
   * as a wildcard; for example, 'a%' matches every item id starting with a or A. With no match the
   * result is an empty list.
   */
  @Override
  public List<PrepStage> getStagesByItemId(final String itemId) {
    final String _sql = "SELECT * FROM PrepStage Where PrepStage.itemId LIKE ? AND isDeleted LIKE '0' AND locationPermissionRemoved LIKE '0'";
    // Pooled query sized for one argument, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name; a missing column throws here before any row
      // is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrepStage = CursorUtil.getColumnIndexOrThrow(_cursor, "prepStage");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfStartDelayDays = CursorUtil.getColumnIndexOrThrow(_cursor, "startDelayDays");
      final int _cursorIndexOfExpiryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDays");
      final int _cursorIndexOfExpiryHours = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryHours");
      final int _cursorIndexOfExpiryMins = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryMins");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
      final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfStartDelayHours = CursorUtil.getColumnIndexOrThrow(_cursor, "startDelayHours");
      final int _cursorIndexOfStartDelayMins = CursorUtil.getColumnIndexOrThrow(_cursor, "startDelayMins");
      final int _cursorIndexOfStartTimeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMessage");
      final int _cursorIndexOfEndTimeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMessage");
      final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
      final List<PrepStage> _result = new ArrayList<PrepStage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PrepStage _item;
        final int _tmpRowId;
        // rowId is read as a plain int, with no NULL branch.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final Integer _tmpId;
        // Integer columns turn SQL NULL into a null Integer and read anything else with getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPrepStage;
        if (_cursor.isNull(_cursorIndexOfPrepStage)) {
          _tmpPrepStage = null;
        } else {
          _tmpPrepStage = _cursor.getString(_cursorIndexOfPrepStage);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final Integer _tmpStartDelayDays;
        if (_cursor.isNull(_cursorIndexOfStartDelayDays)) {
          _tmpStartDelayDays = null;
        } else {
          _tmpStartDelayDays = _cursor.getInt(_cursorIndexOfStartDelayDays);
        }
        final Integer _tmpExpiryDays;
        if (_cursor.isNull(_cursorIndexOfExpiryDays)) {
          _tmpExpiryDays = null;
        } else {
          _tmpExpiryDays = _cursor.getInt(_cursorIndexOfExpiryDays);
        }
        final Integer _tmpExpiryHours;
        if (_cursor.isNull(_cursorIndexOfExpiryHours)) {
          _tmpExpiryHours = null;
        } else {
          _tmpExpiryHours = _cursor.getInt(_cursorIndexOfExpiryHours);
        }
        final Integer _tmpExpiryMins;
        if (_cursor.isNull(_cursorIndexOfExpiryMins)) {
          _tmpExpiryMins = null;
        } else {
          _tmpExpiryMins = _cursor.getInt(_cursorIndexOfExpiryMins);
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
        // isDeleted is stored as an integer: 0 reads as false, any other value as true, and NULL
        // stays null. For example, a stored 1 gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        _tmpIsDeleted = _tmp == null ? null : _tmp != 0;
        final Integer _tmpStartDelayHours;
        if (_cursor.isNull(_cursorIndexOfStartDelayHours)) {
          _tmpStartDelayHours = null;
        } else {
          _tmpStartDelayHours = _cursor.getInt(_cursorIndexOfStartDelayHours);
        }
        final Integer _tmpStartDelayMins;
        if (_cursor.isNull(_cursorIndexOfStartDelayMins)) {
          _tmpStartDelayMins = null;
        } else {
          _tmpStartDelayMins = _cursor.getInt(_cursorIndexOfStartDelayMins);
        }
        final String _tmpStartTimeMessage;
        if (_cursor.isNull(_cursorIndexOfStartTimeMessage)) {
          _tmpStartTimeMessage = null;
        } else {
          _tmpStartTimeMessage = _cursor.getString(_cursorIndexOfStartTimeMessage);
        }
        final String _tmpEndTimeMessage;
        if (_cursor.isNull(_cursorIndexOfEndTimeMessage)) {
          _tmpEndTimeMessage = null;
        } else {
          _tmpEndTimeMessage = _cursor.getString(_cursorIndexOfEndTimeMessage);
        }
        final Integer _tmpLocationPermissionRemoved;
        if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
          _tmpLocationPermissionRemoved = null;
        } else {
          _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
        }
        // The argument order must match PrepStage's constructor; several neighbouring Integer or
        // String arguments would still compile if swapped but would land in the wrong fields.
        _item = new PrepStage(_tmpRowId,_tmpId,_tmpPrepStage,_tmpItemId,_tmpStartDelayDays,_tmpExpiryDays,_tmpExpiryHours,_tmpExpiryMins,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpIsDeleted,_tmpStartDelayHours,_tmpStartDelayMins,_tmpStartTimeMessage,_tmpEndTimeMessage,_tmpLocationPermissionRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool on both return and throw.
      _cursor.close();
      _statement.release();
    }
  }
}
