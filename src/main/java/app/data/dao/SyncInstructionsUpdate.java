/*
 * Compiled UPDATE of syncInstructions by id. enableSyncInstruction binds a literal 1 at
 * placeholder 1 and the text id at placeholder 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SyncInstructionsUpdate extends SharedSQLiteStatement {
    public SyncInstructionsUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE userconfiguration SET syncInstructions = ? WHERE id = ?";
    }
}
