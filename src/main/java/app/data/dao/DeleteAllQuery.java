/*
 * Compiled DELETE with no WHERE clause and no placeholders, so each run empties the whole
 * UserConfiguration table.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM UserConfiguration";
    }
}
