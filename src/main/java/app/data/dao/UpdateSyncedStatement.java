package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * Placeholder 1 is the synced flag and placeholder 2 the label_id pattern.
 */
public final class UpdateSyncedStatement extends q1.c0_2 {
  public UpdateSyncedStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    final String query = "UPDATE PrintScanLabel SET label_synced = ? WHERE label_id LIKE ?";
    return query;
  }
}
