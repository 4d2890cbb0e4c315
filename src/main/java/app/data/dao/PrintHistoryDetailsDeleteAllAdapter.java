/*
 * Supplies the reusable statement that removes every PrintHistoryDetails row; the DAO's deleteAll
 * runs it and reports the affected row count.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PrintHistoryDetailsDeleteAllAdapter extends SharedSQLiteStatement {
    public PrintHistoryDetailsDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM PrintHistoryDetails";
        return _query;
    }
}
