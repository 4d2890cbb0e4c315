/*
 * Implements the AdminPassword DAO on a Room database: bulk upserts of AdminPassword rows,
 * clearing the whole table, and reading the isAdminPasswordReq flag for a page. The database is
 * passed in once and shared with the insertion adapter and the shared DELETE statement built in
 * the constructor, so each write runs their SQL inside a transaction on this same database.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.dordefen.menupilot.data.model.entitymodel.AdminPassword;

import java.util.List;

public final class AdminPasswordDao_Impl implements AdminPasswordDao {
    public final RoomDatabase __db;

    public final AdminPasswordInsertionAdapter __insertionAdapterOfAdminPassword;

    public final AdminPasswordDeleteAllStatement __preparedStmtOfDeleteAll;

    public AdminPasswordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdminPassword = new AdminPasswordInsertionAdapter(__db);
        this.__preparedStmtOfDeleteAll = new AdminPasswordDeleteAllStatement(__db);
    }

    @Override
    public void insertAll(List<AdminPassword> item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // Every item goes in within one transaction; if any row throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back all rows from this call.
        try {
            __insertionAdapterOfAdminPassword.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The compiled DELETE is acquired before the transaction and released in finally, after
        // the transaction ends, so the shared statement becomes available again even if the delete
        // throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int countByPassword(String pageName) {
        // Returns the isAdminPasswordReq value of the first row matching pageName, not a row
        // count; when no row matches, the result is 0.
        String _query = "SELECT isAdminPasswordReq FROM AdminPassword where pageName = ?";
        RoomSQLiteQuery _cursor = RoomSQLiteQuery.acquire(_query, 1);
        int _argIndex = 1;
        _cursor.bindString(_argIndex, pageName);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor_1 = DBUtil.query(__db, _cursor, false);
        try {
            int _result;
            if (_cursor_1.moveToFirst()) {
                _result = _cursor_1.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor and the pooled query object are both released whether or not reading
            // succeeded.
            _cursor_1.close();
            _cursor.release();
        }
    }
}
