/*
 * Supplies the reusable Room statement that deletes the Item row whose id equals its one bound
 * parameter; an id that matches no row deletes nothing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteItemByIdStatement extends SharedSQLiteStatement {
    public DeleteItemByIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Item where id=?";
    }
}
