/*
 * Writes, clears and reads CustomFields rows through Room. The constructor binds an insertion
 * adapter and a shared DELETE statement to one RoomDatabase. insertAll and deleteAll run those
 * inside a transaction, while getByItemId builds a fresh pooled query on each call and maps the
 * cursor rows to CustomFields objects. Each method first calls assertNotSuspendingTransaction(),
 * Room's guard against these blocking calls running inside a suspending transaction.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.CustomFields;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room data access for CustomFields rows. Writes call setTransactionSuccessful() only after the statement succeeds and
 * always call endTransaction() in finally.
 */
public final class CustomFieldsDaoImpl implements CustomFieldsDao {
    public final RoomDatabase __db;
    public final CustomFieldsInsertAdapter __insertionAdapterOfCustomFields;
    public final CustomFieldsDeleteAll __preparedStmtOfDeleteAll;

    public CustomFieldsDaoImpl(RoomDatabase roomDatabase) {
        __db = roomDatabase;
        __insertionAdapterOfCustomFields = new CustomFieldsInsertAdapter(roomDatabase);
        __preparedStmtOfDeleteAll = new CustomFieldsDeleteAll(roomDatabase);
    }

    @Override
    public void insertAll(List<CustomFields> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes through one beginTransaction(), setTransactionSuccessful(), endTransaction() sequence, so if insert() throws partway,
            // setTransactionSuccessful() is skipped for every row.
            __insertionAdapterOfCustomFields.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is returned through release() in finally, even when the delete throws.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public List<CustomFields> getByItemId(String itemId) {
        // LIKE rather than = means SQLite pattern rules apply: % and _ inside itemId act as
        // wildcards, and ASCII letters match case-insensitively, so "ab" also returns rows whose
        // ItemId is "AB".
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CustomFields Where CustomFields.ItemId LIKE ?", 1);
        // A null itemId binds SQL NULL, and LIKE NULL is never true, so the result is then an
        // empty list.
        if (itemId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemId);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false);
        try {
            // getColumnIndexOrThrow throws if the result lacks a column, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ItemId");
            int metadataIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MetadataId");
            int labelNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MetadataLabelName");
            int labelValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "MetadataLabelValue");
            int locationPermissionRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationPermissionRemoved");
            // Sized to the row count, this list stays empty, never null, when nothing matches.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable column maps SQL NULL to Java null. locationPermissionRemoved is
                // boxed to Integer, so NULL stays distinct from 0.
                arrayList.add(new CustomFields(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex), cursor.isNull(metadataIdIndex) ? null : cursor.getString(metadataIdIndex), cursor.isNull(labelNameIndex) ? null : cursor.getString(labelNameIndex), cursor.isNull(labelValueIndex) ? null : cursor.getString(labelValueIndex), cursor.isNull(locationPermissionRemovedIndex) ? null : Integer.valueOf(cursor.getInt(locationPermissionRemovedIndex))));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Called after close(), release() hands the query back to Room's pool, so it must not
            // be touched afterwards.
            query.release();
        }
    }
}
