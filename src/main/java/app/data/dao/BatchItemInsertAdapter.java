/*
 * Turns a BatchItem into one INSERT OR REPLACE row. createQuery supplies SQL with eight
 * placeholders, and bind fills them from the entity's fields in column order, once for each entity
 * inserted. A row that collides with an existing key replaces that row instead of failing the
 * insert.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.dordefen.menupilot.data.model.entitymodel.BatchItem;

public final class BatchItemInsertAdapter extends EntityInsertionAdapter<BatchItem> {
    public BatchItemInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so 0 means no id was given, while an id of 7 is
        // written as 7.
        return "INSERT OR REPLACE INTO `BatchItem` (`batch_id`,`batch_item_id`,`batch_item_name`,`batch_item_print_count`,`batch_is_locally_added`,`batch_location_permission`,`batch_print_type`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, BatchItem entity) {
        // Placeholder indexes run from 1 to 8 in the order of the column list; each String field
        // binds SQL NULL when it is null.
        if (entity.getBatchId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.getBatchId());
        }
        if (entity.getBatchItemId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getBatchItemId());
        }
        if (entity.getBatchItemName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getBatchItemName());
        }
        if (entity.getBatchItemPrintCount() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.getBatchItemPrintCount());
        }
        if (entity.getBatchIsLocallyAdded() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.getBatchIsLocallyAdded());
        }
        if (entity.getBatchLocationPermission() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.getBatchLocationPermission());
        }
        if (entity.getBatchPrintType() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.getBatchPrintType());
        }
        // The id is bound with no null check, and through nullif it becomes NULL in SQL only when
        // it is 0.
        stmt.bindLong(8, entity.id);
    }
}
