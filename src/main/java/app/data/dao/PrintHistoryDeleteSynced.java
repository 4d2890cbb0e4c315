/*
 * Reusable DELETE taking two values: the synced flag to match and the inclusive upper bound for
 * history_date, which CAST converts to a number before comparing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class PrintHistoryDeleteSynced extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM PrintHistoryUserDetails where  history_is_synced=? AND CAST(history_date AS LONG)<=?";
    }

    public PrintHistoryDeleteSynced(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
