/*
 * Implements RecipeInstructionDao on a Room database with three blocking writes and three reads.
 * insertAll, deleteAll and updateInstruction each run inside a transaction, using an insert
 * adapter or one of two shared statements built once in the constructor on the same RoomDatabase.
 * fetchAll and fetchByRecipeId are suspending reads: they prepare the query on the caller's
 * thread, then hand a Callable to CoroutinesRoom, which runs the cursor mapping on Room's query
 * executor and resumes the Continuation with the list. getByRecipeId is a blocking read that joins
 * RecipeItem and fills only the fields it selects.
 */
package app.data.dao;

import android.database.Cursor;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeInstructionDao_Impl implements RecipeInstructionDao {
  /**
   * Shared with all three adapters. The blocking methods check it is not inside a suspending
   * transaction; fetchAll and fetchByRecipeId leave thread handling to CoroutinesRoom.
   */
  public final RoomDatabase db;

  /**
   * Insert adapter used by insertAll. Its OR REPLACE rule lets a batch overwrite rows that clash
   * on a key.
   */
  public final RecipeInstructionInsertAdapter __insertionAdapterOfRecipeInstruction;

  /**
   * Shared DELETE statement; acquire() and release() must stay paired so the statement can be
   * reused.
   */
  public final RecipeInstructionDeleteAdapter __preparedStmtOfDeleteAll;

  /**
   * Shared UPDATE statement whose three placeholders updateInstruction binds before each run.
   */
  public final RecipeInstructionUpdateAdapter __preparedStmtOfUpdateInstruction;

  public RecipeInstructionDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfRecipeInstruction = new RecipeInstructionInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new RecipeInstructionDeleteAdapter(__db);
    this.__preparedStmtOfUpdateInstruction = new RecipeInstructionUpdateAdapter(__db);
  }

  /**
   * setTransactionSuccessful() runs only if insert() returns without throwing. endTransaction() in finally runs either way.
   */
  @Override
  public void insertAll(final List<RecipeInstruction> instructions) {
    // Room rejects this blocking call when it comes from inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // All elements are inserted inside the one transaction, so an exception on any element rolls
      // back the earlier ones. An empty list commits with no change.
      this.__insertionAdapterOfRecipeInstruction.insert(instructions);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is handed back to the adapter's release() in finally, even if the delete throws.
    this.db.assertNotSuspendingTransaction();
    // Acquired before beginTransaction(), so a failure in acquire() leaves no transaction open.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
    this.db.beginTransaction();
    try {
      // Clears the whole RecipeInstruction table, including the rows that the reads hide through
      // locationPermissionRemoved.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Sets downloadedHtmlText, and sets hTMLText from url, on the row whose instructionId equals
   * instructId. For example, instructId 7 with no such row changes zero rows and raises no error.
   */
  @Override
  public void updateInstruction(final String downloadedHtmlText, final String url,
      final int instructId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateInstruction.acquire();
    // Indexes follow the ? order in RecipeInstructionUpdateAdapter's query: 1 is
    // downloadedHtmlText, 2 is hTMLText, and 3 is the instructionId match.
    int _argIndex = 1;
    // A null argument is bound as NULL, which clears that column for the matched row.
    if (downloadedHtmlText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadedHtmlText);
    }
    _argIndex = 2;
    if (url == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, url);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, instructId);
    this.db.beginTransaction();
    try {
      // The count of changed rows is discarded, so callers cannot tell whether instructId matched
      // a row.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Released after endTransaction(), also when the update throws, so the next call can reuse
      // the shared statement.
      this.__preparedStmtOfUpdateInstruction.release(_stmt);
    }
  }

  /**
   * The Object return follows Kotlin's suspend convention. The result is either the list or a
   * marker that the coroutine suspended, and the list then arrives through cont.
   */
  @Override
  public Object fetchAll(final Continuation<? super List<RecipeInstruction>> cont) {
    // LIKE '0' compares the text form of locationPermissionRemoved, so a stored 0 matches while 1
    // or NULL does not. GROUP BY instructionId keeps one row per instructionId, with SQLite taking
    // the other columns from one row of each group. ORDER BY sorts by topicId, then by
    // instructionTitle ascending, and NULL topicIds come first.
    final String _sql = "SELECT * FROM RecipeInstruction where locationPermissionRemoved LIKE '0' group by instructionId order by topicId,instructionTitle asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets CoroutinesRoom cancel the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the Callable does not run inside a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<RecipeInstruction>>() {
      @Override
      public List<RecipeInstruction> call() throws Exception {
        // Runs inside the Callable, so the cursor is opened and mapped on the thread
        // CoroutinesRoom picks, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Indexes are resolved by name once per query. A missing column makes
          // getColumnIndexOrThrow throw, and the coroutine fails with that exception.
          final int _cursorIndexOfInstructionId = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionId");
          final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionTitle");
          final int _cursorIndexOfInstructionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionDescription");
          final int _cursorIndexOfTopicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topicTitle");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
          final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "hTMLText");
          final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
          final int _cursorIndexOfDownloadedHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedHtmlText");
          // An empty result gives an empty list rather than null.
          final List<RecipeInstruction> _result = new ArrayList<RecipeInstruction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecipeInstruction _item;
            final int _tmpInstructionId;
            // instructionId is read with no null check; every other column maps NULL to null.
            _tmpInstructionId = _cursor.getInt(_cursorIndexOfInstructionId);
            final String _tmpInstructionTitle;
            if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
              _tmpInstructionTitle = null;
            } else {
              _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
            }
            final String _tmpInstructionDescription;
            if (_cursor.isNull(_cursorIndexOfInstructionDescription)) {
              _tmpInstructionDescription = null;
            } else {
              _tmpInstructionDescription = _cursor.getString(_cursorIndexOfInstructionDescription);
            }
            final String _tmpTopicTitle;
            if (_cursor.isNull(_cursorIndexOfTopicTitle)) {
              _tmpTopicTitle = null;
            } else {
              _tmpTopicTitle = _cursor.getString(_cursorIndexOfTopicTitle);
            }
            // topicId and locationPermissionRemoved are Integer, so a NULL column stays null
            // instead of becoming 0.
            final Integer _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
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
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpHtmlText;
            if (_cursor.isNull(_cursorIndexOfHtmlText)) {
              _tmpHtmlText = null;
            } else {
              _tmpHtmlText = _cursor.getString(_cursorIndexOfHtmlText);
            }
            final Integer _tmpLocationPermissionRemoved;
            if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
              _tmpLocationPermissionRemoved = null;
            } else {
              _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
            }
            final String _tmpDownloadedHtmlText;
            if (_cursor.isNull(_cursorIndexOfDownloadedHtmlText)) {
              _tmpDownloadedHtmlText = null;
            } else {
              _tmpDownloadedHtmlText = _cursor.getString(_cursorIndexOfDownloadedHtmlText);
            }
            // Arguments go by position and must follow the parameter order of the
            // RecipeInstruction constructor. These are the same 13 fields the insert adapter
            // writes.
            _item = new RecipeInstruction(_tmpInstructionId,_tmpInstructionTitle,_tmpInstructionDescription,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpHtmlText,_tmpLocationPermissionRemoved,_tmpDownloadedHtmlText);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and release() is called in finally, even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  /**
   * Filters the visible instructions by whether instructionTitle contains searchText; no recipe id
   * takes part in the query.
   */
  @Override
  public Object fetchByRecipeId(final String searchText, final Continuation<? super List<RecipeInstruction>> cont) {
    // The bound text is wrapped as '%' || ? || '%'. For example, searchText "soup" gives the
    // pattern %soup%, which matches "Tomato Soup" because SQLite's LIKE ignores ASCII case. A % or
    // _ inside searchText acts as a wildcard. The visibility filter, grouping and order are the
    // same as in fetchAll.
    final String _sql = "SELECT * FROM RecipeInstruction where locationPermissionRemoved LIKE '0' AND instructionTitle LIKE '%' || ? || '%' group by instructionId order by topicId,instructionTitle asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null searchText binds NULL, which makes the concatenated pattern NULL. LIKE then matches
    // no row, and the list is empty.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Binding happens now, on the caller's thread; the Callable only runs the prepared query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<RecipeInstruction>>() {
      @Override
      public List<RecipeInstruction> call() throws Exception {
        // Same cursor mapping as fetchAll, so any change to the columns or to the constructor call
        // must be made in both places.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfInstructionId = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionId");
          final int _cursorIndexOfInstructionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionTitle");
          final int _cursorIndexOfInstructionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "instructionDescription");
          final int _cursorIndexOfTopicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topicTitle");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
          final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "hTMLText");
          final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
          final int _cursorIndexOfDownloadedHtmlText = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedHtmlText");
          final List<RecipeInstruction> _result = new ArrayList<RecipeInstruction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecipeInstruction _item;
            final int _tmpInstructionId;
            _tmpInstructionId = _cursor.getInt(_cursorIndexOfInstructionId);
            final String _tmpInstructionTitle;
            if (_cursor.isNull(_cursorIndexOfInstructionTitle)) {
              _tmpInstructionTitle = null;
            } else {
              _tmpInstructionTitle = _cursor.getString(_cursorIndexOfInstructionTitle);
            }
            final String _tmpInstructionDescription;
            if (_cursor.isNull(_cursorIndexOfInstructionDescription)) {
              _tmpInstructionDescription = null;
            } else {
              _tmpInstructionDescription = _cursor.getString(_cursorIndexOfInstructionDescription);
            }
            final String _tmpTopicTitle;
            if (_cursor.isNull(_cursorIndexOfTopicTitle)) {
              _tmpTopicTitle = null;
            } else {
              _tmpTopicTitle = _cursor.getString(_cursorIndexOfTopicTitle);
            }
            final Integer _tmpTopicId;
            if (_cursor.isNull(_cursorIndexOfTopicId)) {
              _tmpTopicId = null;
            } else {
              _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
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
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpHtmlText;
            if (_cursor.isNull(_cursorIndexOfHtmlText)) {
              _tmpHtmlText = null;
            } else {
              _tmpHtmlText = _cursor.getString(_cursorIndexOfHtmlText);
            }
            final Integer _tmpLocationPermissionRemoved;
            if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
              _tmpLocationPermissionRemoved = null;
            } else {
              _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
            }
            final String _tmpDownloadedHtmlText;
            if (_cursor.isNull(_cursorIndexOfDownloadedHtmlText)) {
              _tmpDownloadedHtmlText = null;
            } else {
              _tmpDownloadedHtmlText = _cursor.getString(_cursorIndexOfDownloadedHtmlText);
            }
            _item = new RecipeInstruction(_tmpInstructionId,_tmpInstructionTitle,_tmpInstructionDescription,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpHtmlText,_tmpLocationPermissionRemoved,_tmpDownloadedHtmlText);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if a row fails to map, as in
          // fetchAll.
          _cursor.close();
          _statement.release();
        }
      }
    }, cont);
  }

  /**
   * Blocking read of the instructions linked to one RecipeItem itemId through a join on
   * instructionId.
   */
  @Override
  public List<RecipeInstruction> getByRecipeId(final String uuid) {
    // Only i.locationPermissionRemoved, the RecipeItem column, is checked, not the instruction's
    // own flag. With no GROUP BY, each matching RecipeItem row yields one result, so two
    // RecipeItem rows with the same itemId and instructionId return that instruction twice.
    final String _sql = "SELECT r.instructionTitle, r.instructionId, r.hTMLText, r.downloadedHtmlText,r.topicId,r.topicTitle,id  FROM RecipeInstruction r INNER JOIN RecipeItem i ON r.instructionId=i.instructionId WHERE i.itemId=? and i.locationPermissionRemoved =0 order by topicId,instructionTitle asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // uuid fills the only placeholder, the i.itemId match.
    _statement.bindString(_argIndex, uuid);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      // An empty join gives an empty list, not null.
      final List<RecipeInstruction> _result = new ArrayList<RecipeInstruction>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Columns are read by their position in the SELECT list.
        final RecipeInstruction _item;
        // Position map: 0 instructionTitle, 1 instructionId, 2 hTMLText, 3 downloadedHtmlText, 4
        // topicId, 5 topicTitle. Reordering the SELECT list means changing these numbers too.
        final String _tmpInstructionTitle;
        if (_cursor.isNull(0)) {
          _tmpInstructionTitle = null;
        } else {
          _tmpInstructionTitle = _cursor.getString(0);
        }
        final int _tmpInstructionId;
        _tmpInstructionId = _cursor.getInt(1);
        final String _tmpHtmlText;
        if (_cursor.isNull(2)) {
          _tmpHtmlText = null;
        } else {
          _tmpHtmlText = _cursor.getString(2);
        }
        final String _tmpDownloadedHtmlText;
        if (_cursor.isNull(3)) {
          _tmpDownloadedHtmlText = null;
        } else {
          _tmpDownloadedHtmlText = _cursor.getString(3);
        }
        final Integer _tmpTopicId;
        if (_cursor.isNull(4)) {
          _tmpTopicId = null;
        } else {
          _tmpTopicId = _cursor.getInt(4);
        }
        final String _tmpTopicTitle;
        if (_cursor.isNull(5)) {
          _tmpTopicTitle = null;
        } else {
          _tmpTopicTitle = _cursor.getString(5);
        }
        // Fields missing from the SELECT list are passed as null, including the description, the
        // created and modified columns, locationId and locationPermissionRemoved. Writing one of
        // these objects back through insertAll would therefore store NULL in those columns.
        _item = new RecipeInstruction(_tmpInstructionId,_tmpInstructionTitle,null,_tmpTopicTitle,_tmpTopicId,null,null,null,null,null,_tmpHtmlText,null,_tmpDownloadedHtmlText);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
