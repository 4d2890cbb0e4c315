/*
 * Turns Barcodes objects into rows. Room compiles the insert once and calls bind for each entity,
 * which copies the eight getters into the matching placeholders.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Barcodes;

public final class BarcodesInsertAdapter extends EntityInsertionAdapter<Barcodes> {
  public BarcodesInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE means a row that clashes with an existing one on a unique or primary key deletes
    // the old row and takes its place, so inserting the same barcodes again overwrites them rather
    // than failing.
    return "INSERT OR REPLACE INTO `Barcodes` (`BarcodeId`,`BarcodeType`,`ZplForSmall`,`ZplForExtraSmall`,`ZplForMedium`,`ZplForLarge`,`ZplDefault`,`Name`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Barcodes value) {
    // Placeholders are 1-based and follow the column order above. Each null getter value is bound
    // as SQL NULL rather than passed to bindString.
    if (value.getBarcodeId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getBarcodeId());
    }
    if (value.getBarcodeType() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getBarcodeType());
    }
    if (value.getZplForSmall() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getZplForSmall());
    }
    if (value.getZplForExtraSmall() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getZplForExtraSmall());
    }
    if (value.getZplForMedium() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getZplForMedium());
    }
    if (value.getZplForLarge() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getZplForLarge());
    }
    if (value.getZplDefault() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getZplDefault());
    }
    if (value.getName() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getName());
    }
  }
}
