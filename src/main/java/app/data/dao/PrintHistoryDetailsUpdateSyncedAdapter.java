/*
 * Supplies the reusable UPDATE that writes history_is_synced for one row id. The DAO's markSynced
 * binds the flag value first and the id second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PrintHistoryDetailsUpdateSyncedAdapter extends SharedSQLiteStatement {
    public PrintHistoryDetailsUpdateSyncedAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The placeholders are filled by position: the new flag value first, then the target id.
        final String _query = "UPDATE PrintHistoryDetails SET history_is_synced = ? WHERE id = ?";
        return _query;
    }
}
