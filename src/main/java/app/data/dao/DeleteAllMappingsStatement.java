package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * Clears the whole PrinterLabelMapping table and takes no arguments.
 */
public final class DeleteAllMappingsStatement extends q1.c0_2 {
  public DeleteAllMappingsStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    final String query = "DELETE FROM PrinterLabelMapping";
    return query;
  }
}
