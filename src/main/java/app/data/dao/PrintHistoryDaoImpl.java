/*
 * Keeps the log of print history entries in Room. insert and three writes (mark one entry synced,
 * delete synced entries up to a date, delete everything) run through shared statement holders
 * inside a transaction. getById reads one row, and observeAll and observeBetween return Flows of
 * lists. The Flow methods hand Room a Callable that it re-runs whenever the
 * PrintHistoryUserDetails table changes, so each emission is a fresh full query. Every read path
 * maps a row the same way: strings with a null check, no_of_labels as an int and history_is_synced
 * as a nonzero test.
 */
package app.data.dao;

import android.database.Cursor;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room data access for PrintHistoryUserDetails rows. Every write places its statement between
 * __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only when the statement returns normally. endTransaction() sits in
 * finally, so it still runs when the statement throws.
 */
public final class PrintHistoryDaoImpl implements PrintHistoryUserDetailsDao {
    /**
     * Shared by every method and by the Flows, which keep a reference to it for later re-runs of
     * their query.
     */
    public final RoomDatabase __db;
    public final PrintHistoryInsertAdapter __insertionAdapterOfPrintHistoryUserDetails;
    /**
     * DELETE with no WHERE clause, used only by deleteAll.
     */
    public final PrintHistoryDeleteAll __preparedStmtOfDeleteAll;
    /**
     * UPDATE holder used by markSynced. It binds the synced flag first and the id second.
     */
    public final PrintHistorySyncUpdater __preparedStmtOfMarkSynced;
    /**
     * DELETE holder used by deleteSyncedUpToDate. It binds the synced flag first and the upper
     * date bound second.
     */
    public final PrintHistoryDeleteSynced __preparedStmtOfDeleteSynced;

    /**
     * The three statement holders are built once per DAO and shared by every call. Each write
     * takes its statement from acquire() and always passes it back to release() in finally, even when the
     * update throws.
     */
    public PrintHistoryDaoImpl(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        // Insert adapter built on the same database; its statement backs insert().
        __insertionAdapterOfPrintHistoryUserDetails = new PrintHistoryInsertAdapter(roomDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        __preparedStmtOfMarkSynced = new PrintHistorySyncUpdater(roomDatabase);
        __preparedStmtOfDeleteAll = new PrintHistoryDeleteAll(roomDatabase);
        __preparedStmtOfDeleteSynced = new PrintHistoryDeleteSynced(roomDatabase);
    }

    @Override
    public long insert(PrintHistoryUserDetails printHistoryUserDetails) {
        // Throws if called inside a suspending Room transaction, the same guard every blocking
        // method here starts with.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite rowid of the new row, which is passed straight back to the
            // caller. An existing row that conflicts is replaced under the OR REPLACE rule rather
            // than causing a failure.
            long rowId = __insertionAdapterOfPrintHistoryUserDetails.insertAndReturnId(printHistoryUserDetails);
            // Skipped when insertAndReturnId() throws, while endTransaction() in finally still runs.
            __db.setTransactionSuccessful();
            return rowId;
        } finally {
            __db.endTransaction();
        }
    }

    // Marks the entry with the given history id as synced.
    @Override
    public void markSynced(long historyId) {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement. Both positions are rebound on every
        // call, so no value from an earlier call carries over.
        SupportSQLiteStatement statement = __preparedStmtOfMarkSynced.acquire();
        // Position 1 is the new history_is_synced value, so binding 1 stores true. Position 2
        // picks the row by history_id. If no row matches, the update changes nothing and no error
        // is raised.
        statement.bindLong(1, 1);
        statement.bindLong(2, historyId);
        __db.beginTransaction();
        try {
            // The changed-row count returned here is not passed back, so callers cannot tell
            // whether an id matched.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction() and on every path, including when executeUpdateDelete throws.
            __preparedStmtOfMarkSynced.release(statement);
        }
    }

    @Override
    public Flow<List<PrintHistoryUserDetails>> observeAll() {
        // Acquired once per Flow, not once per emission. The same query object is reused every
        // time Room re-runs call().
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrintHistoryUserDetails ORDER BY history_date DESC", 0);
        // false means the query is not wrapped in a transaction. The table-name array is what Room
        // watches to decide when to re-run call() and emit a new list.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"PrintHistoryUserDetails"}, new Callable<List<PrintHistoryUserDetails>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<PrintHistoryUserDetails> call() throws Exception {
                // Called each time Room re-runs the query. The cursor is closed in finally, but
                // the query object is kept for the next run.
                Cursor cursor = DBUtil.query(__db, query, false);
                try {
                    int historyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_id");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "print_history_user_name");
                    int labelCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "no_of_labels");
                    // history_is_synced is the column that markSynced sets to 1 and
                    // deleteSyncedUpToDate matches against 1.
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_is_synced");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_app_version");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_date");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state_history");
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int pincodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pincode");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int printerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printer_name");
                    // The list is rebuilt from scratch on each run, so an empty table emits an
                    // empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // no_of_labels and history_is_synced are read with getInt and no null
                        // check. Any nonzero flag becomes true, so 1 or 2 both give true and 0
                        // gives false.
                        arrayList.add(new PrintHistoryUserDetails(cursor.isNull(historyIdIndex) ? null : cursor.getString(historyIdIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.getInt(labelCountIndex), cursor.getInt(syncedIndex) != 0, cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex), cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex), cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex), cursor.isNull(pincodeIndex) ? null : cursor.getString(pincodeIndex), cursor.isNull(latitudeIndex) ? null : cursor.getString(latitudeIndex), cursor.isNull(longitudeIndex) ? null : cursor.getString(longitudeIndex), cursor.isNull(printerNameIndex) ? null : cursor.getString(printerNameIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<List<PrintHistoryUserDetails>> observeBetween(long from, long to) {
        // Both bounds are inclusive, so BETWEEN ? AND ? matches from <= history_date <= to, and
        // rows come newest first. If from is greater than to, no row matches.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrintHistoryUserDetails WHERE history_date BETWEEN ? AND ? ORDER BY history_date DESC", 2);
        // The bounds are bound before createFlow, so every re-run of call() uses the same range. A
        // new range needs a new call to observeBetween.
        query.bindLong(1, from);
        query.bindLong(2, to);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"PrintHistoryUserDetails"}, new Callable<List<PrintHistoryUserDetails>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<PrintHistoryUserDetails> call() throws Exception {
                // Uses the same row mapping as observeAll and getById. A change to the entity's
                // columns must be made in all three readers.
                Cursor cursor = DBUtil.query(__db, query, false);
                try {
                    int historyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_id");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "print_history_user_name");
                    int labelCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "no_of_labels");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_is_synced");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_app_version");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_date");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state_history");
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int pincodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pincode");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int printerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printer_name");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new PrintHistoryUserDetails(cursor.isNull(historyIdIndex) ? null : cursor.getString(historyIdIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.getInt(labelCountIndex), cursor.getInt(syncedIndex) != 0, cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex), cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex), cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex), cursor.isNull(pincodeIndex) ? null : cursor.getString(pincodeIndex), cursor.isNull(latitudeIndex) ? null : cursor.getString(latitudeIndex), cursor.isNull(longitudeIndex) ? null : cursor.getString(longitudeIndex), cursor.isNull(printerNameIndex) ? null : cursor.getString(printerNameIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    // Deletes synced entries whose history date is at or before the given value.
    @Override
    public void deleteSyncedUpToDate(long maxDate) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteSynced.acquire();
        // Position 1 = 1 limits the delete to rows flagged synced, and position 2 is the inclusive
        // upper bound. For example, maxDate 100 removes a synced row dated 100 but keeps one dated
        // 101 and any unsynced row.
        statement.bindLong(1, 1);
        statement.bindLong(2, maxDate);
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSynced.release(statement);
        }
    }

    // Deletes every row and returns the number of rows removed.
    @Override
    public Integer deleteAll() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The row count from the DELETE is boxed to Integer on return, and it is 0 when the
            // table was already empty.
            int executeUpdateDelete = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public PrintHistoryUserDetails getById(long historyId) {
        // Matches history_id exactly. moveToFirst takes only the first row, and an absent id
        // returns null rather than throwing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PrintHistoryUserDetails WHERE history_id = ?", 1);
        query.bindLong(1, historyId);
        __db.assertNotSuspendingTransaction();
        PrintHistoryUserDetails printHistoryUserDetails = null;
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            int historyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_id");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "print_history_user_name");
            int labelCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "no_of_labels");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_is_synced");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_app_version");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_date");
            int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state_history");
            int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            int pincodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pincode");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int printerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "printer_name");
            if (cursor.moveToFirst()) {
                printHistoryUserDetails = new PrintHistoryUserDetails(cursor.isNull(historyIdIndex) ? null : cursor.getString(historyIdIndex), cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex), cursor.getInt(labelCountIndex), cursor.getInt(syncedIndex) != 0, cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex), cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex), cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex), cursor.isNull(pincodeIndex) ? null : cursor.getString(pincodeIndex), cursor.isNull(latitudeIndex) ? null : cursor.getString(latitudeIndex), cursor.isNull(longitudeIndex) ? null : cursor.getString(longitudeIndex), cursor.isNull(printerNameIndex) ? null : cursor.getString(printerNameIndex));
            }
            return printHistoryUserDetails;
        } finally {
            // Both close() and query.release() run in finally, on the found and not-found paths alike.
            cursor.close();
            query.release();
        }
    }
}
