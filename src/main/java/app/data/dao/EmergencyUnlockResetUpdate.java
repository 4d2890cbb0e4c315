/*
 * Compiled UPDATE that sets emergencyUnlockCountReset on one row. updateEmergencyUnlockCountReset
 * binds the flag as 1 or 0 first, then the row id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class EmergencyUnlockResetUpdate extends SharedSQLiteStatement {
    public EmergencyUnlockResetUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE UserConfiguration SET emergencyUnlockCountReset = ? WHERE id = ?";
    }
}
