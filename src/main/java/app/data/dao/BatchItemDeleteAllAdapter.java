/*
 * Supplies the fixed SQL that empties the BatchItem table, which is compiled once and reused
 * through acquire and release.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BatchItemDeleteAllAdapter extends SharedSQLiteStatement {
    public BatchItemDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String query = "DELETE FROM BatchItem";
        return query;
    }
}
