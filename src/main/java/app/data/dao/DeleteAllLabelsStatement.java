package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * Clears the whole PrintScanLabel table and takes no arguments.
 */
public final class DeleteAllLabelsStatement extends q1.c0_2 {
  public DeleteAllLabelsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    final String query = "DELETE FROM PrintScanLabel";
    return query;
  }
}
