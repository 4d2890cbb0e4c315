package app.data.dao;

import androidx.room.RoomDatabase;

public final class RecipeVideoDeleteAdapter extends q1.c0_2 {
  public RecipeVideoDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // Removes every RecipeVideo row, because there is no WHERE clause.
    final String _query = "DELETE FROM RecipeVideo";
    return _query;
  }
}
