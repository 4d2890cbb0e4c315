/*
 * Supplies the single reusable statement that deletes every row of the AdminPassword table, with
 * no filter.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class AdminPasswordDeleteAllStatement extends SharedSQLiteStatement {
    public AdminPasswordDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM AdminPassword";
    }
}
