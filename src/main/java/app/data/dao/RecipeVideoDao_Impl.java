/*
 * Stores RecipeVideo rows through Room and answers three suspending lookups over them. insertAll
 * and deleteAll are blocking and wrap their writes in a transaction. Each fetch method binds its
 * argument and hands a Callable to CoroutinesRoom.execute, which runs the query as a coroutine and
 * resumes the continuation with the mapped list. fetchByRecipeId joins through ItemVideo to list
 * the videos linked to one item, fetchByRecipeCode filters by a substring of videoTitle, and
 * fetchAll lists every passing video. fetchByRecipeCode and fetchAll keep only rows whose
 * locationPermissionRemoved reads as 0, and every fetch sorts by topicId, then videoTitle.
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

import com.dordefen.menupilot.data.model.entitymodel.RecipeVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeVideoDao_Impl implements RecipeVideoDao {
  public final RoomDatabase __db;

  public final RecipeVideoInsertAdapter __insertionAdapterOfRecipeVideo;

  public final RecipeVideoDeleteAdapter __preparedStmtOfDeleteAll;

  public RecipeVideoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeVideo = new RecipeVideoInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new RecipeVideoDeleteAdapter(__db);
  }

  @Override
  public void insertAll(final List<RecipeVideo> recipeVideos) {
    // Room throws here if this blocking call comes from inside a coroutine transaction block but
    // off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn. The transaction is marked successful only
      // after the whole list, so a failure on any element also rolls back the earlier ones.
      __insertionAdapterOfRecipeVideo.insert(recipeVideos);
      // Reached only when insert() returns without throwing. The finally block still runs endTransaction() on either
      // path.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction. The finally below returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the whole RecipeVideo table. ItemVideo rows are not touched by this statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction() in the same finally block, so the statement is handed back even when the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * This is the compiled suspend signature: the returned Object is either the list or the
   * coroutine-suspended marker, and the result reaches the caller through $completion.
   */
  @Override
  public Object fetchByRecipeId(final String menuId,
      final Continuation<? super List<RecipeVideo>> $completion) {
    // The inner join keeps only videos that have an ItemVideo link for the given itemId with
    // locationPermissionRemoved 0 on that link. RecipeVideo's own locationPermissionRemoved is not
    // checked. With no GROUP BY, a video linked twice to the same item appears twice, and SQLite
    // sorts NULL topicId first. The mapping below reads columns by position 0 to 5, so reordering
    // this SELECT list changes which field each value lands in.
    final String _sql = "SELECT v.videoTitle,v.videoURLID,v.videoId,v.topicId,v.topicTitle,v.videoURL,id FROM RecipeVideo v INNER JOIN ItemVideo i ON v.videoId=i.videoId WHERE i.itemId=? and i.locationPermissionRemoved =0 order by topicId,videoTitle asc";
    // One bind slot, for the itemId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null menuId binds NULL, and i.itemId=NULL is never true in SQL, so the call returns an
    // empty list.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    // Passed to both execute and query, so cancelling the calling coroutine cancels the running
    // query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecipeVideo>>() {
      @Override
      public List<RecipeVideo> call() throws Exception {
        // Runs inside the Callable, so it executes where CoroutinesRoom schedules it rather than
        // directly in fetchByRecipeId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final List<RecipeVideo> _result = new ArrayList<RecipeVideo>(_cursor.getCount());
          // Columns are read by their position in the SELECT list
          while (_cursor.moveToNext()) {
            final RecipeVideo _item;
            final String _tmpVideoTitle;
            if (_cursor.isNull(0)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(0);
            }
            final String _tmpVideoURLID;
            if (_cursor.isNull(1)) {
              _tmpVideoURLID = null;
            } else {
              _tmpVideoURLID = _cursor.getString(1);
            }
            final int _tmpVideoId;
            // videoId is read without a null check. The join condition v.videoId=i.videoId already
            // excludes rows where it is NULL.
            _tmpVideoId = _cursor.getInt(2);
            final Integer _tmpTopicId;
            if (_cursor.isNull(3)) {
              _tmpTopicId = null;
            } else {
              // topicId stays a nullable Integer, so a NULL topic is kept as null rather than 0.
              _tmpTopicId = _cursor.getInt(3);
            }
            final String _tmpTopicTitle;
            if (_cursor.isNull(4)) {
              _tmpTopicTitle = null;
            } else {
              _tmpTopicTitle = _cursor.getString(4);
            }
            final String _tmpVideoURL;
            if (_cursor.isNull(5)) {
              _tmpVideoURL = null;
            } else {
              _tmpVideoURL = _cursor.getString(5);
            }
            // Only the six selected fields are filled. videoKeyword, createdBy, createdDateTime,
            // modifiedBy, modifiedDateTime, locationId and locationPermissionRemoved are null in
            // every returned item, even though the link row matched locationPermissionRemoved 0.
            _item = new RecipeVideo(_tmpVideoId,_tmpVideoTitle,null,_tmpVideoURL,_tmpTopicTitle,_tmpTopicId,null,null,null,null,null,_tmpVideoURLID,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query object, which must not be touched after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * menuCode is matched as a substring of videoTitle, not compared against any other column.
   */
  @Override
  public Object fetchByRecipeCode(final String menuCode,
      final Continuation<? super List<RecipeVideo>> $completion) {
    // The argument is wrapped in % on both sides, so it matches anywhere in videoTitle. For
    // example, 'pasta' matches 'Fresh Pasta Basics', because SQLite's LIKE ignores ASCII case by
    // default. Any % or _ inside the argument also acts as a wildcard. locationPermissionRemoved
    // LIKE '0' compares the stored value as text, so integer 0 passes and NULL does not. GROUP BY
    // videoId folds duplicate videoIds into one row, with the other columns taken from a row of
    // that group.
    final String _sql = "SELECT * FROM RecipeVideo where locationPermissionRemoved LIKE '0' AND videoTitle LIKE '%' || ? || '%'  group by videoId order by topicId,videoTitle asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null menuCode makes the pattern '%' || NULL || '%' evaluate to NULL, so nothing matches
    // and an empty list comes back.
    if (menuCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuCode);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecipeVideo>>() {
      @Override
      public List<RecipeVideo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // With SELECT *, columns are found by name, unlike in fetchByRecipeId. If any of these
          // 13 names is missing from the result, IllegalArgumentException is thrown.
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfVideoKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKeyword");
          final int _cursorIndexOfVideoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "videoURL");
          final int _cursorIndexOfTopicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topicTitle");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
          final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfVideoURLID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoURLID");
          final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
          final List<RecipeVideo> _result = new ArrayList<RecipeVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeVideo _item;
            final int _tmpVideoId;
            // videoId is read as an int with no null check. Every other column keeps NULL as null.
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            final String _tmpVideoKeyword;
            if (_cursor.isNull(_cursorIndexOfVideoKeyword)) {
              _tmpVideoKeyword = null;
            } else {
              _tmpVideoKeyword = _cursor.getString(_cursorIndexOfVideoKeyword);
            }
            final String _tmpVideoURL;
            if (_cursor.isNull(_cursorIndexOfVideoURL)) {
              _tmpVideoURL = null;
            } else {
              _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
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
            final String _tmpVideoURLID;
            if (_cursor.isNull(_cursorIndexOfVideoURLID)) {
              _tmpVideoURLID = null;
            } else {
              _tmpVideoURLID = _cursor.getString(_cursorIndexOfVideoURLID);
            }
            final Integer _tmpLocationPermissionRemoved;
            if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
              _tmpLocationPermissionRemoved = null;
            } else {
              _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
            }
            // Every field is mapped here, in the constructor's positional order, which
            // fetchByRecipeId also follows.
            _item = new RecipeVideo(_tmpVideoId,_tmpVideoTitle,_tmpVideoKeyword,_tmpVideoURL,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpVideoURLID,_tmpLocationPermissionRemoved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same suspend shape as the other fetches, with no argument to bind.
   */
  @Override
  public Object fetchAll(final Continuation<? super List<RecipeVideo>> $completion) {
    // Same filter, grouping and order as fetchByRecipeCode but without the title match, so it
    // returns one row per videoId among rows whose locationPermissionRemoved reads as '0'.
    final String _sql = "SELECT * FROM RecipeVideo where locationPermissionRemoved LIKE '0' group by videoId order by topicId,videoTitle asc";
    // Zero bind slots, since the query has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine trips this signal and aborts the query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecipeVideo>>() {
      @Override
      public List<RecipeVideo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Same name-based column lookup and per-row mapping as fetchByRecipeCode, so a change to
          // the RecipeVideo columns must be made in both.
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfVideoKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "videoKeyword");
          final int _cursorIndexOfVideoURL = CursorUtil.getColumnIndexOrThrow(_cursor, "videoURL");
          final int _cursorIndexOfTopicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topicTitle");
          final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedBy");
          final int _cursorIndexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDateTime");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfVideoURLID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoURLID");
          final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
          // An empty table, or no passing rows, yields an empty list, never null.
          final List<RecipeVideo> _result = new ArrayList<RecipeVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeVideo _item;
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            final String _tmpVideoKeyword;
            if (_cursor.isNull(_cursorIndexOfVideoKeyword)) {
              _tmpVideoKeyword = null;
            } else {
              _tmpVideoKeyword = _cursor.getString(_cursorIndexOfVideoKeyword);
            }
            final String _tmpVideoURL;
            if (_cursor.isNull(_cursorIndexOfVideoURL)) {
              _tmpVideoURL = null;
            } else {
              _tmpVideoURL = _cursor.getString(_cursorIndexOfVideoURL);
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
            final String _tmpVideoURLID;
            if (_cursor.isNull(_cursorIndexOfVideoURLID)) {
              _tmpVideoURLID = null;
            } else {
              _tmpVideoURLID = _cursor.getString(_cursorIndexOfVideoURLID);
            }
            final Integer _tmpLocationPermissionRemoved;
            if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
              _tmpLocationPermissionRemoved = null;
            } else {
              _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
            }
            // The constructor argument order must match the one used in fetchByRecipeCode and
            // fetchByRecipeId.
            _item = new RecipeVideo(_tmpVideoId,_tmpVideoTitle,_tmpVideoKeyword,_tmpVideoURL,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpVideoURLID,_tmpLocationPermissionRemoved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally, so the pooled query returns even if mapping a row throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
