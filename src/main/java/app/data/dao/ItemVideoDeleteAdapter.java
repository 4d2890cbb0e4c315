package app.data.dao;

import androidx.room.RoomDatabase;

public final class ItemVideoDeleteAdapter extends q1.c0_2 {
  public ItemVideoDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // Removes every ItemVideo row, because there is no WHERE clause.
    final String _query = "DELETE FROM ItemVideo";
    return _query;
  }
}
