/*
 * Binds a TotalPrintCount entity to an INSERT OR IGNORE. Inserting a row that conflicts with an
 * existing one leaves the old row and its count untouched.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.TotalPrintCount;

public final class TotalPrintCountInsertionAdapter extends EntityInsertionAdapter<TotalPrintCount> {
  public TotalPrintCountInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR IGNORE INTO `TotalPrintCount` (`labelName`,`printedCount`,`isNormal`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, TotalPrintCount value) {
    if (value.getLabelName() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getLabelName());
    }
    statement.bindLong(2, value.getPrintedCount());
    final int _tmp;
    // isNormal is stored as 1 or 0, the same encoding the update and count queries bind when they
    // match rows.
    _tmp = value.isNormal() ? 1 : 0;
    statement.bindLong(3, _tmp);
  }
}
