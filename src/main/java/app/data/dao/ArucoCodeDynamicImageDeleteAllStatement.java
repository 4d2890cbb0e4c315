/*
 * Supplies Room's shared, reusable statement that removes every ArucoCodeDynamicImage row; the
 * DAO's deleteAll acquires and releases it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArucoCodeDynamicImageDeleteAllStatement extends SharedSQLiteStatement {
  public ArucoCodeDynamicImageDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM ArucoCodeDynamicImage";
  }
}
