/*
 * Holds the reusable UPDATE that rewrites downloadedHtmlText and hTMLText for one instructionId;
 * TrainingInstructionDaoImpl.updateInstruction binds its three parameters in that order.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainingInstructionDownloadedTextStatement extends SharedSQLiteStatement {
  public TrainingInstructionDownloadedTextStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE TrainingInstruction SET downloadedHtmlText=?,hTMLText=? WHERE instructionId = ?";
  }
}
