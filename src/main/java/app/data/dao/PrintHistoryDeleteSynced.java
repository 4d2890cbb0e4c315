package app.data.dao;

import androidx.room.RoomDatabase;

import app.support.c0_2;

public final class PrintHistoryDeleteSynced extends c0_2 {
    @Override
    public String b() {
        // The CAST makes the text date compare as a number, so '900' counts as at or before 1000.
        return "DELETE FROM PrintHistoryUserDetails where  history_is_synced=? AND CAST(history_date AS LONG)<=?";
    }

    public PrintHistoryDeleteSynced(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
