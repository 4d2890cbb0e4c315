package app.data.dao;

import androidx.room.RoomDatabase;

public final class LanguageItemDeleteAdapter extends q1.c0_2 {
  public LanguageItemDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // Removes every LanguageItem row, because there is no WHERE clause.
    final String _query = "DELETE FROM LanguageItem";
    return _query;
  }
}
