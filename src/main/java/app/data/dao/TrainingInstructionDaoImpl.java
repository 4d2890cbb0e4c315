/*
 * Stores and reads TrainingInstruction rows in Room. The write methods insertAll, deleteAll and
 * updateInstruction block the calling thread; each runs in its own transaction using a helper
 * statement built in the constructor. getAll and getByCategory are suspending reads: they build
 * the query up front, then hand a Callable to CoroutinesRoom.execute, which dispatches it and
 * resumes the continuation with the mapped list. Both reads keep only rows whose
 * locationPermissionRemoved matches '0', collapse them to one row per instructionId, and sort by
 * topic and then title. A CancellationSignal ties each running query to its coroutine, so
 * cancelling the caller stops the query.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainingInstructionDaoImpl implements TrainingInstructionDao {
  // Database shared by all helper statements and by the coroutine queries.
  public final RoomDatabase __db;

  public final TrainingInstructionInsertionAdapter __insertionAdapterOfTrainingInstruction;

  public final TrainingInstructionDeleteAllStatement __preparedStmtOfDeleteAll;

  // Shared UPDATE statement that rewrites both HTML columns of a single instruction.
  public final TrainingInstructionDownloadedTextStatement __preparedStmtOfUpdateDownloadedText;

  // Every helper is built once here and reused, so each call only binds and runs its statement.
  public TrainingInstructionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainingInstruction = new TrainingInstructionInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new TrainingInstructionDeleteAllStatement(__db);
    this.__preparedStmtOfUpdateDownloadedText = new TrainingInstructionDownloadedTextStatement(__db);
  }

  // Writes every instruction in one transaction, and an exception rolls all of them back. An
  // existing instructionId is replaced, because of the adapter's OR REPLACE clause.
  @Override
  public void insertAll(final List<TrainingInstruction> trainingInstructions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrainingInstruction.insert(trainingInstructions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even if the delete throws.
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

  // Sets downloadedHtmlText and hTMLText on the row with this instructionId. An id that matches no
  // row changes nothing and raises no error.
  @Override
  public void updateInstruction(String downloadedHtmlText, String htmlText, int instructionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadedText.acquire();
    // Parameters are bound in the order of the UPDATE text: 1 is downloadedHtmlText, 2 is hTMLText
    // and 3 is instructionId. A null string sets its column to NULL.
    int _argIndex = 1;
    if (downloadedHtmlText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadedHtmlText);
    }
    _argIndex = 2;
    if (htmlText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, htmlText);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, instructionId);
    // All binding happens before beginTransaction, so only the execution itself runs inside the
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadedText.release(_stmt);
    }
  }

  // Suspending read of every instruction whose permission flag is 0. Following Kotlin's convention
  // for suspend functions called from Java, the returned Object is either the result list or the
  // suspension marker.
  @Override
  public Object getAll(Continuation<? super List<TrainingInstruction>> p0) {
    // LIKE '0' compares the column as text, so an integer 0 or the text '0' matches, while NULL, 1
    // or any other value does not. GROUP BY instructionId keeps one row per id and takes the other
    // columns from one of that id's rows. Rows are ordered by topicId and then by
    // instructionTitle, both ascending; in SQLite, rows with a NULL topicId come first.
    final String _sql = "SELECT * FROM TrainingInstruction where locationPermissionRemoved LIKE '0' group by instructionId order by topicId,instructionTitle asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed both to CoroutinesRoom.execute and to DBUtil.query, so cancelling the
    // coroutine can abort a query already in progress.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingInstruction>>() {
      @Override
      public List<TrainingInstruction> call() throws Exception {
        // The cursor is opened inside the Callable, so the read runs wherever CoroutinesRoom
        // dispatches it rather than at the point the statement was built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are resolved by name, so a renamed or missing column throws here rather than
          // mapping the wrong data. The HTML column is spelled hTMLText in the table.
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
          // The list is presized to the row count; an empty result yields an empty list, never
          // null.
          final List<TrainingInstruction> _result = new ArrayList<TrainingInstruction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingInstruction _item;
            final int _tmpInstructionId;
            // instructionId is read as a plain int.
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
            // topicId is held as an Integer, so a NULL column stays null instead of collapsing to
            // 0.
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
            // NULL maps to null here, although the WHERE clause already excludes rows whose flag
            // is NULL.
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
            _item = new TrainingInstruction(_tmpInstructionId,_tmpInstructionTitle,_tmpInstructionDescription,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpHtmlText,_tmpLocationPermissionRemoved,_tmpDownloadedHtmlText);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally keeps both from leaking
          // when mapping or cancellation throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Same read as getAll, narrowed to titles that contain category anywhere. For example, "safe"
  // matches "Food Safety Basics", because SQLite LIKE ignores ASCII case, and a % or _ inside
  // category acts as a wildcard. A null category turns the whole pattern into NULL, so the list
  // comes back empty.
  @Override
  public Object getByCategory(final String category,
      Continuation<? super List<TrainingInstruction>> p1) {
    final String _sql = "SELECT * FROM TrainingInstruction where locationPermissionRemoved LIKE '0' AND instructionTitle LIKE '%' || ? || '%' group by instructionId order by topicId,instructionTitle asc";
    // The query is acquired and bound before dispatch; only execution and mapping happen inside
    // the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TrainingInstruction>>() {
      @Override
      public List<TrainingInstruction> call() throws Exception {
        // Uses the same cancellation signal that was passed to CoroutinesRoom.execute, so a
        // cancelled caller stops this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column lookup and row mapping repeat getAll exactly, so any schema change has to be
          // applied to both blocks.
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
          final List<TrainingInstruction> _result = new ArrayList<TrainingInstruction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingInstruction _item;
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
            // As in getAll, this value is never null under the WHERE clause, but the null branch
            // is kept.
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
            _item = new TrainingInstruction(_tmpInstructionId,_tmpInstructionTitle,_tmpInstructionDescription,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpHtmlText,_tmpLocationPermissionRemoved,_tmpDownloadedHtmlText);
            _result.add(_item);
          }
          // The returned list reaches the caller through the continuation p1.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }
}
