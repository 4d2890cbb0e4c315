/*
 * Shared statement that sets every row with isSynced 0 to 1. getUnsynced returns exactly those
 * rows until this runs.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MarkSyncedStatement extends SharedSQLiteStatement {
    public MarkSyncedStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Bluetooth SET isSynced = 1 WHERE isSynced=0";
    }
}
