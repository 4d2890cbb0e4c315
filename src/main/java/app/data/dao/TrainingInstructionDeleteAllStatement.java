/*
 * Holds the reusable DELETE that empties TrainingInstruction; it is acquired and released around
 * each TrainingInstructionDaoImpl.deleteAll call.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainingInstructionDeleteAllStatement extends SharedSQLiteStatement {
  public TrainingInstructionDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM TrainingInstruction";
  }
}
