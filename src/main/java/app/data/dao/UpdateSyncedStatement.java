/*
 * Reusable Room update that sets label_synced to the first argument on PrintScanLabel rows whose
 * label_id matches the second, a LIKE pattern.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSyncedStatement extends SharedSQLiteStatement {
  public UpdateSyncedStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE PrintScanLabel SET label_synced = ? WHERE label_id LIKE ?";
    return query;
  }
}
