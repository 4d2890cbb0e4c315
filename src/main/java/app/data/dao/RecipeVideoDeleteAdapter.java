/*
 * Supplies the SQL for a shared, reusable statement that deletes every RecipeVideo row and leaves
 * ItemVideo untouched.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RecipeVideoDeleteAdapter extends SharedSQLiteStatement {
  public RecipeVideoDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM RecipeVideo";
    return _query;
  }
}
