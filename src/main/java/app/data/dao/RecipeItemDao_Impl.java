/*
 * Implements the RecipeItem DAO on a Room database with two writes: a bulk upsert through the
 * insertion adapter and a full-table delete through the shared statement, both built once in the
 * constructor on the same database.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.RecipeItem;

import java.util.List;

public final class RecipeItemDao_Impl implements RecipeItemDao {
    public final RoomDatabase __db;

    public final RecipeItemInsertionAdapter __insertionAdapterOfRecipeItem;

    public final RecipeItemDeleteAllStatement __preparedStmtOfDeleteAll;

    public RecipeItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecipeItem = new RecipeItemInsertionAdapter(__db);
        this.__preparedStmtOfDeleteAll = new RecipeItemDeleteAllStatement(__db);
    }


    @Override
    public void insertAll(List<RecipeItem> item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // One transaction covers the whole list, so a failure on any item rolls back every row
        // written in this call.
        try {
            __insertionAdapterOfRecipeItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is returned in finally after the transaction ends, so it can be reused
        // even if the delete throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
