/*
 * Shared statement that sets only nameEdited for the row matching the second bound value,
 * macAddress.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateNameStatement extends SharedSQLiteStatement {
    public UpdateNameStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Bluetooth SET nameEdited = ? WHERE macAddress = ?";
    }
}
