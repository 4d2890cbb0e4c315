/*
 * Supplies Room's reusable compiled statement that deletes every row of PrintScanLabel when it is
 * executed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllLabelsStatement extends SharedSQLiteStatement {
  public DeleteAllLabelsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM PrintScanLabel";
    return query;
  }
}
