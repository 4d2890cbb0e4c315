package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * With no WHERE clause, running it removes every RecipeInstruction row.
 */
public final class RecipeInstructionDeleteAdapter extends q1.c0_2 {
  public RecipeInstructionDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String b() {
    return "DELETE FROM RecipeInstruction";
  }
}
