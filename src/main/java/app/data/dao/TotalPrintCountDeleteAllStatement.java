/*
 * Supplies the reusable statement that removes every TotalPrintCount row; TotalPrintCountDaoImpl
 * runs it from getTotalCount.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TotalPrintCountDeleteAllStatement extends SharedSQLiteStatement {
  public TotalPrintCountDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM TotalPrintCount";
  }
}
