/*
 * Supplies Room's reusable compiled statement that deletes every row of PrinterLabelMapping, with
 * no arguments to bind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllMappingsStatement extends SharedSQLiteStatement {
  public DeleteAllMappingsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM PrinterLabelMapping";
    return query;
  }
}
