/*
 * Supplies the fixed SQL that deletes every PrepStage row, compiled once and lent out through
 * acquire and release.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class PrepStageDeleteAllAdapter extends SharedSQLiteStatement {
    public PrepStageDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String query = "DELETE FROM PrepStage";
        return query;
    }
}
