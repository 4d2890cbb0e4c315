/*
 * Provides the reusable statement that deletes all BarcodeTypes rows;
 * BarcodeTypesDaoImpl.deleteAll runs it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BarcodeTypesDeleteAllStatement extends SharedSQLiteStatement {
  public BarcodeTypesDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM BarcodeTypes";
  }
}
