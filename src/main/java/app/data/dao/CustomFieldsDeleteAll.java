/*
 * Reusable statement that empties the CustomFields table. Room hands out one compiled copy through
 * acquire() and release().
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class CustomFieldsDeleteAll extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM CustomFields";
    }

    public CustomFieldsDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
