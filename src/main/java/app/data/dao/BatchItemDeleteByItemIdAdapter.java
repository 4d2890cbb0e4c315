/*
 * Supplies the SQL that deletes BatchItem rows by item id in every batch; the caller binds the id
 * at index 1, and a NULL binding matches no row.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BatchItemDeleteByItemIdAdapter extends SharedSQLiteStatement {
    public BatchItemDeleteByItemIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String query = "DELETE FROM BatchItem WHERE batch_item_id = ?";
        return query;
    }
}
