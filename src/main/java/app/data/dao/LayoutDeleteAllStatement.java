/*
 * Supplies the reusable SQL statement that deletes every Layout row, which deleteAll acquires and
 * releases through the shared-statement base class.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LayoutDeleteAllStatement extends SharedSQLiteStatement {

    public LayoutDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Layout";
    }
}
