/*
 * Supplies a reusable Room statement that deletes every PrinterLabelMapping row whose layoutId
 * equals the single bound argument.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByLayoutStatement extends SharedSQLiteStatement {
  public DeleteByLayoutStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM PrinterLabelMapping WHERE layoutId = ?";
    return query;
  }
}
