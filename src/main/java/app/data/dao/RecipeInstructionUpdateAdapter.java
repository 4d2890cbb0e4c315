package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * Placeholders in order: downloadedHtmlText, then hTMLText, then the instructionId to match.
 */
public final class RecipeInstructionUpdateAdapter extends q1.c0_2 {
  public RecipeInstructionUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String b() {
    return "UPDATE RecipeInstruction SET downloadedHtmlText=?,hTMLText=? WHERE instructionId = ?";
  }
}
