/*
 * Shared statement that fills in every empty-string printHistoryUserId with the bound id and marks
 * each changed row unsynced.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateHistoryStatement extends SharedSQLiteStatement {
    public UpdateHistoryStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Bluetooth SET isSynced = 0, printHistoryUserId = ? WHERE printHistoryUserId = ''";
    }
}
