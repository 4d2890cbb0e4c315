package app.data.dao;

import androidx.room.RoomDatabase;

import app.support.c0_2;

/**
 * Removes every row. It takes no parameters and has no filter.
 */
public final class PrintHistoryDeleteAll extends c0_2 {
    @Override
    public String b() {
        return "DELETE FROM PrintHistoryUserDetails";
    }

    public PrintHistoryDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
