/*
 * Supplies the unfiltered delete that BarcodesDaoImpl.deleteAll runs as a shared, reusable
 * compiled statement to empty the Barcodes table.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BarcodesDeleteAllStatement extends SharedSQLiteStatement {
  public BarcodesDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM Barcodes";
  }
}
