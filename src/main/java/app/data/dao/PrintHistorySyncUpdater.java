/*
 * Reusable UPDATE that sets history_is_synced to the first bound value on the row whose history_id
 * equals the second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class PrintHistorySyncUpdater extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE PrintHistoryUserDetails SET history_is_synced = ? WHERE history_id = ?";
    }

    public PrintHistorySyncUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
