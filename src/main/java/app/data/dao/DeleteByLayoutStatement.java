package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * Placeholder 1 takes a layoutId, bound by deleteByLabelId.
 */
public final class DeleteByLayoutStatement extends q1.c0_2 {
  public DeleteByLayoutStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    final String query = "DELETE FROM PrinterLabelMapping WHERE layoutId = ?";
    return query;
  }
}
