package app.data.dao;

import androidx.room.RoomDatabase;

import app.support.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Removes every row whatever its isSynced value.
        return "DELETE FROM Bluetooth";
    }
}
