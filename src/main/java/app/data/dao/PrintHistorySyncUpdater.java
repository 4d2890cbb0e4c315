package app.data.dao;

import androidx.room.RoomDatabase;

import app.support.c0_2;

/**
 * Parameter 1 is the synced flag and parameter 2 the history_id to match.
 */
public final class PrintHistorySyncUpdater extends c0_2 {
    @Override
    public String b() {
        return "UPDATE PrintHistoryUserDetails SET history_is_synced = ? WHERE history_id = ?";
    }

    public PrintHistorySyncUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
