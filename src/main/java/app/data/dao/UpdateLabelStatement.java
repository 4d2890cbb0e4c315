/*
 * Reusable Room update for PrintScanLabel taking six arguments: five new column values, then a
 * LIKE pattern on label_id. It also resets label_synced to 0.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLabelStatement extends SharedSQLiteStatement {
  public UpdateLabelStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE PrintScanLabel SET label_name = ?, label_size = ?, label_threshold_count = ?,  label_type = ?, label_print_type = ?, label_synced = 0  WHERE label_id LIKE ?";
    return query;
  }
}
