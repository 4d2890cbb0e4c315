/*
 * Binds a PrinterLabelMapping's five fields, in the column order of its INSERT OR REPLACE, for
 * PrinterLabelMappingDaoImpl.insert. A conflicting row is replaced rather than rejected.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrinterLabelMapping;

public final class PrinterLabelMappingInsertAdapter extends EntityInsertionAdapter {
  public PrinterLabelMappingInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Five placeholders, filled in bind by positions 1 to 5 in exactly this column order.
    return "INSERT OR REPLACE INTO `PrinterLabelMapping` (`id`,`layoutId`,`macAddress`,`printerName`,`layoutName`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    PrinterLabelMapping entity = (PrinterLabelMapping) o;
    // Each nullable field is bound as NULL when absent. This way the Long id and Integer layoutId
    // are never unboxed while null.
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getId());
    }
    if (entity.getLayoutId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindLong(2, entity.getLayoutId());
    }
    if (entity.getMacAddress() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getMacAddress());
    }
    if (entity.getPrinterName() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getPrinterName());
    }
    if (entity.getLayoutName() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getLayoutName());
    }
  }
}
