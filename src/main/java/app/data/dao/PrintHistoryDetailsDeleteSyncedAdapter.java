/*
 * Supplies the reusable delete that filters by sync flag and by numeric upper bound on history_id.
 * The DAO binds 1, then the bound.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PrintHistoryDetailsDeleteSyncedAdapter extends SharedSQLiteStatement {
    public PrintHistoryDetailsDeleteSyncedAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // CAST makes the comparison numeric, so a history_id of "9" is below 10 even though "9"
        // sorts after "10" as text.
        final String _query = "DELETE FROM PrintHistoryDetails where history_is_synced=? AND CAST(history_id as LONG)<=?";
        return _query;
    }
}
