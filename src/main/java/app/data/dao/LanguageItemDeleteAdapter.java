/*
 * Gives the SQL for a shared, reusable statement that deletes every LanguageItem row when
 * executed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LanguageItemDeleteAdapter extends SharedSQLiteStatement {
  public LanguageItemDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM LanguageItem";
    return _query;
  }
}
