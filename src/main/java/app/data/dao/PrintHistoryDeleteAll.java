/*
 * Reusable statement that clears the whole PrintHistoryUserDetails table. deleteAll acquires it
 * and returns the removed-row count.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class PrintHistoryDeleteAll extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM PrintHistoryUserDetails";
    }

    public PrintHistoryDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
