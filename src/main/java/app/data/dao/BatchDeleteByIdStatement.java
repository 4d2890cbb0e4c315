/*
 * Supplies the shared delete keyed by batch_id, whose single placeholder deleteById binds before
 * each run.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BatchDeleteByIdStatement extends SharedSQLiteStatement {
  public BatchDeleteByIdStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM Batch WHERE batch_id = ?";
  }
}
