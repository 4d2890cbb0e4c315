/*
 * Supplies the shared statement that removes every Batch row, reused by deleteAll in the Batch
 * DAO.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BatchDeleteAllStatement extends SharedSQLiteStatement {
  public BatchDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM Batch";
  }
}
