/*
 * Supplies the one reusable statement that removes every row from the RecipeItem table when the
 * DAO clears it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class RecipeItemDeleteAllStatement extends SharedSQLiteStatement {
    public RecipeItemDeleteAllStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM RecipeItem";
    }
}
