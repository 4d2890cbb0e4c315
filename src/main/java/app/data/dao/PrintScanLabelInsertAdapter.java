/*
 * Maps a PrintScanLabel onto the nine arguments of an INSERT OR REPLACE into PrintScanLabel;
 * PrintScanLabelDaoImpl.insert runs it and gets back the row id. On a key conflict, the old row is
 * deleted and the new one is written. Inserting a label again therefore overwrites all nine
 * columns, label_synced included.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel;

public final class PrintScanLabelInsertAdapter extends EntityInsertionAdapter {
  public PrintScanLabelInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `PrintScanLabel` (`label_id`,`label_name`,`label_size`,`label_date`,`label_threshold`,`label_threshold_count`,`label_type`,`label_print_type`,`label_synced`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    PrintScanLabel entity = (PrintScanLabel) o;
    // Positions 1 to 9 must follow the column list in createQuery(). Size, both thresholds and the synced
    // flag are primitives and always bound.
    if (entity.getLabelId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getLabelId());
    }
    if (entity.getLabelName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getLabelName());
    }
    statement.bindLong(3, entity.getLabelSize());
    if (entity.getLabelDate() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getLabelDate());
    }
    statement.bindLong(5, entity.getLabelThreshold());
    statement.bindLong(6, entity.getLabelThresholdCount());
    if (entity.getLabelType() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getLabelType());
    }
    if (entity.getLabelPrintType() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getLabelPrintType());
    }
    final int _tmp;
    // The synced flag is stored as 1 or 0. The DAO's readers turn any non-zero value back into
    // true, and getUnsyncedBatch selects rows holding 0.
    _tmp = entity.getLabelSynced() ? 1 : 0;
    statement.bindLong(9, _tmp);
  }
}
