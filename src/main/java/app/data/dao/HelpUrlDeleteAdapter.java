/*
 * Supplies the statement that deletes every HelpUrl row; HelpUrlDao_Impl.deleteAll acquires, runs
 * and releases it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HelpUrlDeleteAdapter extends SharedSQLiteStatement {
  public HelpUrlDeleteAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM HelpUrl";
  }
}
