/*
 * Supplies the unfiltered delete that LocalisationDaoImpl.deleteAll reuses as a shared statement
 * to clear the Localisation table.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocalisationDeleteAllStatement extends SharedSQLiteStatement {
  public LocalisationDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Localisation";
  }
}
