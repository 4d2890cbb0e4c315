/*
 * Supplies the shared statement that empties the PortalSettings table, reused by deleteAll in its
 * DAO.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PortalSettingsDeleteAllStatement extends SharedSQLiteStatement {
  public PortalSettingsDeleteAllStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM PortalSettings";
  }
}
