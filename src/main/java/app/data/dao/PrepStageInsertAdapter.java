/*
 * Maps a PrepStage onto one INSERT OR REPLACE row of eighteen columns. createQuery gives the SQL,
 * and bind fills each placeholder from the entity, once for each entity inserted. A row whose key
 * collides with an existing one replaces it. Integer fields bind as longs, Strings bind as text,
 * the Boolean isDeleted binds as 1, 0 or NULL, and each nullable field binds SQL NULL when it is
 * absent.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.dordefen.menupilot.data.model.entitymodel.PrepStage;

public final class PrepStageInsertAdapter extends EntityInsertionAdapter<PrepStage> {
    public PrepStageInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns a rowId of 0 into NULL, so a stage built with rowId 0 is stored
        // without a rowId value supplied, while a rowId of 3 is written as 3.
        return "INSERT OR REPLACE INTO `PrepStage` (`rowId`,`id`,`prepStage`,`itemId`,`startDelayDays`,`expiryDays`,`expiryHours`,`expiryMins`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`isDeleted`,`startDelayHours`,`startDelayMins`,`startTimeMessage`,`endTimeMessage`,`locationPermissionRemoved`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, PrepStage entity) {
        // Indexes 1 to 18 follow the column list in createQuery, so adding a column means shifting
        // every later index here.
        stmt.bindLong(1, entity.rowId);
        if (entity.getId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, entity.getId());
        }
        if (entity.getPrepStage() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getPrepStage());
        }
        if (entity.getItemId() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.getItemId());
        }
        if (entity.getStartDelayDays() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, entity.getStartDelayDays());
        }
        if (entity.getExpiryDays() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, entity.getExpiryDays());
        }
        if (entity.getExpiryHours() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, entity.getExpiryHours());
        }
        if (entity.getExpiryMins() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, entity.getExpiryMins());
        }
        if (entity.getCreatedBy() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.getCreatedBy());
        }
        if (entity.getCreatedDateTime() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.getCreatedDateTime());
        }
        if (entity.getModifiedBy() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, entity.getModifiedBy());
        }
        if (entity.getModifiedDateTime() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.getModifiedDateTime());
        }

        // Converts the Boolean to an integer: true binds 1, false binds 0 and null binds NULL. The
        // read path turns any non-zero value back into true.
        final Integer _temp = entity.getIsDeleted() == null ? null : (entity.getIsDeleted() ? 1 : 0);
        if (_temp == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindLong(13, _temp);
        }
        if (entity.getStartDelayHours() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindLong(14, entity.getStartDelayHours());
        }
        if (entity.getStartDelayMins() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindLong(15, entity.getStartDelayMins());
        }
        if (entity.getStartTimeMessage() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.getStartTimeMessage());
        }
        if (entity.getEndTimeMessage() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, entity.getEndTimeMessage());
        }
        // locationPermissionRemoved binds as an integer, which getStagesByItemId later matches
        // against LIKE '0'.
        if (entity.getLocationPermissionRemoved() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindLong(18, entity.getLocationPermissionRemoved());
        }
    }
}
