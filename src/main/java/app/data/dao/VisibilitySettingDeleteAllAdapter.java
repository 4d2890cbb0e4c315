/*
 * Supplies the fixed SQL that removes every VisibilitySetting row, compiled once and reused
 * through acquire and release.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class VisibilitySettingDeleteAllAdapter extends SharedSQLiteStatement {
    public VisibilitySettingDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String query = "DELETE FROM VisibilitySetting";
        return query;
    }
}
