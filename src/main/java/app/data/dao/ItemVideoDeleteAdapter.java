/*
 * Provides the SQL for one compiled statement, reused between calls, that deletes every ItemVideo
 * row.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ItemVideoDeleteAdapter extends SharedSQLiteStatement {
  public ItemVideoDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM ItemVideo";
    return _query;
  }
}
