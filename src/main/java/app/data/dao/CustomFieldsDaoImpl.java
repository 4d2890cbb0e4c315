package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.CustomFields;

import java.util.ArrayList;
import java.util.List;

import app.support.y_2;
import s1.b_2;
import s1.c_2;

/**
 * Room data access for CustomFields rows. Writes call q() only after the statement succeeds and
 * always call m() in finally.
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
        __db.b();
        __db.c();
        try {
            // The whole list goes through one c(), q(), m() sequence, so if e() throws partway,
            // q() is skipped for every row.
            __insertionAdapterOfCustomFields.e(list);
            __db.q();
        } finally {
            __db.m();
        }
    }

    @Override
    public void deleteAll() {
        __db.b();
        // The statement is returned through c() in finally, even when the delete throws.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
            statement.executeUpdateDelete();
            __db.q();
        } finally {
            __db.m();
            __preparedStmtOfDeleteAll.c(statement);
        }
    }

    @Override
    public List<CustomFields> getByItemId(String itemId) {
        // LIKE, not equals: SQLite ignores ASCII case, and any % or _ inside itemId acts as a
        // wildcard. A null itemId binds NULL, and LIKE NULL matches no row, which gives an empty
        // list.
        y_2 query = y_2.h("SELECT * FROM CustomFields Where CustomFields.ItemId LIKE ?", 1);
        if (itemId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemId);
        }
        __db.b();
        Cursor cursor = c_2.b(__db, query, false);
        try {
            int idIndex = b_2.b(cursor, "ID");
            int itemIdIndex = b_2.b(cursor, "ItemId");
            int metadataIdIndex = b_2.b(cursor, "MetadataId");
            int labelNameIndex = b_2.b(cursor, "MetadataLabelName");
            int labelValueIndex = b_2.b(cursor, "MetadataLabelValue");
            int locationPermissionRemovedIndex = b_2.b(cursor, "locationPermissionRemoved");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // locationPermissionRemoved is boxed so that SQL NULL stays null instead of
                // becoming 0.
                arrayList.add(new CustomFields(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex), cursor.isNull(metadataIdIndex) ? null : cursor.getString(metadataIdIndex), cursor.isNull(labelNameIndex) ? null : cursor.getString(labelNameIndex), cursor.isNull(labelValueIndex) ? null : cursor.getString(labelValueIndex), cursor.isNull(locationPermissionRemovedIndex) ? null : Integer.valueOf(cursor.getInt(locationPermissionRemovedIndex))));
            }
            return arrayList;
        } finally {
            // Both calls run in finally, including when mapping a row throws.
            cursor.close();
            query.i();
        }
    }
}
