package app.data.dao;

import androidx.room.RoomDatabase;

public final class AnnouncementDeleteAdapter extends q1.c0_2 {
  public AnnouncementDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // Removes every Announcement row, because there is no WHERE clause.
    final String _query = "DELETE FROM Announcement";
    return _query;
  }
}
