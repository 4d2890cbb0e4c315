/*
 * Turns a Batch into an INSERT OR REPLACE row for insertAll. createQuery gives the SQL with nine
 * placeholders in column order, and bind fills them from the entity's getters in that same order,
 * writing SQL NULL for any null field.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Batch;

public final class BatchInsertAdapter extends EntityInsertionAdapter<Batch> {
  public BatchInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE deletes any existing row that clashes on a unique or primary key and then writes
    // the new one, so inserting a batch with an existing key overwrites it instead of failing.
    return "INSERT OR REPLACE INTO `Batch` (`batch_id`,`batch_name`,`batch_print_date`,`batch_is_deleted`,`batch_is_locally_added`,`batch_location_permission`,`batch_print_type`,`app_language_id`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Batch value) {
    // Indices start at 1 and must follow the column list above. Index 5, for instance, is
    // batch_is_locally_added, which getLocallyAddedBatches matches against 'true'.
    if (value.getBatchId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getBatchId());
    }
    if (value.getBatchName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getBatchName());
    }
    if (value.getBatchPrintDate() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getBatchPrintDate());
    }
    if (value.getBatchIsDeleted() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getBatchIsDeleted());
    }
    if (value.getBatchIsLocallyAdded() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getBatchIsLocallyAdded());
    }
    if (value.getBatchLocationPermission() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getBatchLocationPermission());
    }
    if (value.getBatchPrintType() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getBatchPrintType());
    }
    if (value.getAppLanguageId() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getAppLanguageId());
    }
    if (value.getUserId() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getUserId());
    }
  }
}
