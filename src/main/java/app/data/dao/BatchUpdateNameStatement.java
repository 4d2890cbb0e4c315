/*
 * Supplies the shared rename statement. Placeholder 1 takes the new batch_name and placeholder 2
 * the batch_id, both bound by updateBatch.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BatchUpdateNameStatement extends SharedSQLiteStatement {
  public BatchUpdateNameStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE Batch SET batch_name = ? WHERE batch_id = ?";
  }
}
