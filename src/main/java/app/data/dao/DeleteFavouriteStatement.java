/*
 * Supplies a reusable Room statement that deletes FavouriteItem rows whose itemId equals the bound
 * argument; a NULL argument matches nothing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFavouriteStatement extends SharedSQLiteStatement {
  public DeleteFavouriteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM FavouriteItem WHERE itemId = ?";
    return query;
  }
}
