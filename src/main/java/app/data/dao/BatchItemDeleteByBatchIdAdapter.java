/*
 * Supplies the SQL that deletes all BatchItem rows of one batch; the caller binds the batch id at
 * index 1 before running it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BatchItemDeleteByBatchIdAdapter extends SharedSQLiteStatement {
    public BatchItemDeleteByBatchIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String query = "DELETE FROM BatchItem WHERE batch_id = ?";
        return query;
    }
}
