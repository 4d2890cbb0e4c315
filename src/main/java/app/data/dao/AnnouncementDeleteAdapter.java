/*
 * Supplies the SQL for a reusable statement that removes all Announcement rows. The parent class
 * compiles it and shares it between callers.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnnouncementDeleteAdapter extends SharedSQLiteStatement {
  public AnnouncementDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM Announcement";
    return _query;
  }
}
