/*
 * Stores TrainingVideo rows and serves them to Kotlin coroutines. insertAll and deleteAll block
 * the caller and wrap the shared insert adapter and delete statement in a transaction.
 * getVideosByLanguage and getAllVideos are suspend functions: each builds a query, hands a
 * Callable to CoroutinesRoom.execute, and delivers its list through the continuation. Both readers
 * keep only rows whose locationPermissionRemoved is 0 and one row per videoId, sort by topicId
 * then videoTitle, and map each row into a TrainingVideo with the same thirteen-field mapping.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.TrainingVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * An implementation of the {@link TrainingVideoDao} dao.
 */
public final class TrainingVideoDaoImpl implements TrainingVideoDao {
    /**
     * Used by every method here. The adapter and delete statement are bound to this same instance.
     */
    public final RoomDatabase database;

    public final TrainingVideoInsertAdapter insertionAdapter;

    public final TrainingVideoDeleteAllStatement deleteStatement;

    public TrainingVideoDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new TrainingVideoInsertAdapter(database);
        deleteStatement = new TrainingVideoDeleteAllStatement(database);
    }

    @Override
    public void insertAll(List<TrainingVideo> entities) {
        // Room's check that this blocking call is not made from a suspending transaction context;
        // it throws if it is.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // If any entity fails, setTransactionSuccessful is skipped, so endTransaction rolls back
        // every row of this call. An empty list commits nothing.
        try {
            insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            // The transaction is ended in finally so the connection is never left inside an open
            // transaction. The work is committed only when it was marked successful.
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so the shared statement is handed back even when the delete fails.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every TrainingVideo row. The change count it returns is not used.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    /**
     * A suspend function seen from Java: the list is delivered through $continuation, and the
     * returned Object is either that list or the coroutine suspension marker.
     */
    @Override
    public Object getVideosByLanguage(final String language, Continuation<? super List<TrainingVideo>> $continuation) {
        // The argument is matched against videoTitle as a substring. For language "en" the pattern
        // becomes '%en%', which keeps titles containing en in any ASCII case. An empty string
        // yields '%%', which matches every non-null title, and any % or _ in the argument also act
        // as wildcards.
        final String _sql = "SELECT * FROM TrainingVideo where locationPermissionRemoved LIKE '0' AND videoTitle LIKE '%' || ? || '%' group by videoId order by topicId,videoTitle asc";
        // A pooled query object with one argument slot. It is released in the callable's finally
        // block after its single run, so it must not be touched after execute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument makes '%' || NULL || '%' evaluate to NULL, so no row matches and the
        // result is an empty list.
        if (language == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, language);
        }
        // Created for each call and passed to CoroutinesRoom.execute, so Room can signal
        // cancellation when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the query runs without a surrounding transaction. The callable runs on a
        // Room executor rather than the caller's thread, and its result resumes the continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TrainingVideo>>() {
            @Override
            public List<TrainingVideo> call() throws Exception {
                // The query runs only when Room invokes call, not when the method is entered.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Columns are looked up by name because SELECT * fixes no order. Each lookup
                    // throws if the column is absent, so schema changes fail loudly here.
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
                    final int _cursorIndexOfVideoURLId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoURLID");
                    final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
                    // The list is pre-sized from the row count. An empty result gives an empty
                    // list, never null.
                    final List<TrainingVideo> _result = new ArrayList<TrainingVideo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TrainingVideo _item;
                        final int _tmpVideoId;
                        // videoId is read straight into an int with no null check, unlike the
                        // other columns.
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
                        // topicId and locationPermissionRemoved are nullable integers, so a SQL
                        // NULL stays null instead of becoming 0.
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
                        final String _tmpVideoURLId;
                        if (_cursor.isNull(_cursorIndexOfVideoURLId)) {
                            _tmpVideoURLId = null;
                        } else {
                            _tmpVideoURLId = _cursor.getString(_cursorIndexOfVideoURLId);
                        }
                        final Integer _tmpLocationPermissionRemoved;
                        if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
                            _tmpLocationPermissionRemoved = null;
                        } else {
                            _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
                        }
                        // The argument order must match the TrainingVideo constructor. It is the
                        // same order in which the insert adapter binds columns.
                        _item = new TrainingVideo(_tmpVideoId,_tmpVideoTitle,_tmpVideoKeyword,_tmpVideoURL,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpVideoURLId,_tmpLocationPermissionRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement here frees both after
                    // the single run, whether mapping succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $continuation);
    }

    /**
     * Uses the same suspend pattern and row mapping as getVideosByLanguage, without the title
     * filter.
     */
    @Override
    public Object getAllVideos(Continuation<? super List<TrainingVideo>> $continuation) {
        // locationPermissionRemoved LIKE '0' keeps rows whose stored value reads as 0, dropping
        // values such as 1 and NULL. group by videoId leaves one row per videoId, so two stored
        // rows with videoId 7 come back as one, with its other columns taken from one row of that
        // group. order by topicId, videoTitle ascending places NULL topicIds first.
        final String _sql = "SELECT * FROM TrainingVideo where locationPermissionRemoved LIKE '0' group by videoId order by topicId,videoTitle asc";
        // Zero argument slots, since the SQL has no placeholder. The pooled object is released
        // after the callable runs once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs on Room's executor with no transaction. The list reaches the caller by resuming
        // $continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TrainingVideo>>() {
            @Override
            public List<TrainingVideo> call() throws Exception {
                // Each call of getAllVideos runs this query once. The statement is not reused for
                // later calls.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Name lookups rather than fixed positions, because SELECT * leaves column
                    // order to the table definition.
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
                    final int _cursorIndexOfVideoURLId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoURLID");
                    final int _cursorIndexOfLocationPermissionRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "locationPermissionRemoved");
                    final List<TrainingVideo> _result = new ArrayList<TrainingVideo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TrainingVideo _item;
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
                        // A NULL topicId stays null. Such rows sort ahead of all numbered topics
                        // under the ORDER BY.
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
                        final String _tmpVideoURLId;
                        if (_cursor.isNull(_cursorIndexOfVideoURLId)) {
                            _tmpVideoURLId = null;
                        } else {
                            _tmpVideoURLId = _cursor.getString(_cursorIndexOfVideoURLId);
                        }
                        final Integer _tmpLocationPermissionRemoved;
                        if (_cursor.isNull(_cursorIndexOfLocationPermissionRemoved)) {
                            _tmpLocationPermissionRemoved = null;
                        } else {
                            _tmpLocationPermissionRemoved = _cursor.getInt(_cursorIndexOfLocationPermissionRemoved);
                        }
                        // Builds one TrainingVideo for each grouped row, in the constructor's
                        // argument order.
                        _item = new TrainingVideo(_tmpVideoId,_tmpVideoTitle,_tmpVideoKeyword,_tmpVideoURL,_tmpTopicTitle,_tmpTopicId,_tmpCreatedBy,_tmpCreatedDateTime,_tmpModifiedBy,_tmpModifiedDateTime,_tmpLocationId,_tmpVideoURLId,_tmpLocationPermissionRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Releasing in finally keeps the pool balanced even when a column lookup
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $continuation);
    }
}
