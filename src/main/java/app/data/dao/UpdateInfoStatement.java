/*
 * Shared statement that overwrites five columns of the row matching macAddress. Its placeholders,
 * in order, are the six positions bound in updatePrinterInfo.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateInfoStatement extends SharedSQLiteStatement {
    public UpdateInfoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Bluetooth SET isSynced = ?, menuPilotId = ?, printHistoryUserId = ?, name = ?, printerModelName = ? WHERE macAddress = ?";
    }
}
