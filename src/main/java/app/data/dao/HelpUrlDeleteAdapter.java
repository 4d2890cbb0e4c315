package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * With no WHERE clause, running it removes every HelpUrl row.
 */
public final class HelpUrlDeleteAdapter extends q1.c0_2 {
  public HelpUrlDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String b() {
    return "DELETE FROM HelpUrl";
  }
}
