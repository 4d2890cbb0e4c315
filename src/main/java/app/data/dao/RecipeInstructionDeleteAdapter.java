/*
 * Supplies the statement that removes every RecipeInstruction row;
 * RecipeInstructionDao_Impl.deleteAll acquires, runs and releases it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecipeInstructionDeleteAdapter extends SharedSQLiteStatement {
  public RecipeInstructionDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM RecipeInstruction";
  }
}
