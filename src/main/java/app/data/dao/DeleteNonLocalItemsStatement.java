/*
 * Deletes every Item row except those whose itemIsLocallyAdded is exactly 1; IS NULL is tested
 * separately because NULL != 1 is not true in SQL.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNonLocalItemsStatement extends SharedSQLiteStatement {
    public DeleteNonLocalItemsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Item WHERE itemIsLocallyAdded is NULL or itemIsLocallyAdded != 1 ";
    }
}
