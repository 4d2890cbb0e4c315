/*
 * Supplies the UPDATE that updateInstruction binds: first downloadedHtmlText, then hTMLText, then
 * the instructionId that selects the row to change.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecipeInstructionUpdateAdapter extends SharedSQLiteStatement {
  public RecipeInstructionUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE RecipeInstruction SET downloadedHtmlText=?,hTMLText=? WHERE instructionId = ?";
  }
}
