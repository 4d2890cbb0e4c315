package app.data.dao;

import androidx.room.RoomDatabase;

public final class DeleteFavouriteStatement extends q1.c0_2 {
  public DeleteFavouriteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // itemId matches the ItemId column because SQLite column names ignore case.
    final String query = "DELETE FROM FavouriteItem WHERE itemId = ?";
    return query;
  }
}
