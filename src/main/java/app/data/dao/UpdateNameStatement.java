package app.data.dao;

import androidx.room.RoomDatabase;

import app.support.SharedSQLiteStatement;

public final class UpdateNameStatement extends SharedSQLiteStatement {
    public UpdateNameStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Changes only the user-edited name, matched by macAddress.
        return "UPDATE Bluetooth SET nameEdited = ? WHERE macAddress = ?";
    }
}
