/*
 * Provides the reusable UPDATE that adds parameter 1 to printedCount for rows matching labelName
 * (parameter 2) and isNormal (parameter 3).
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TotalPrintCountIncrementStatement extends SharedSQLiteStatement {
  public TotalPrintCountIncrementStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE TotalPrintCount SET printedCount = printedCount + ? WHERE labelName = ? and isNormal = ?";
  }
}
