/*
 * Maps a VisibilitySetting onto one INSERT OR REPLACE row of ten columns. createQuery gives the
 * SQL, and bind fills placeholders 1 to 10 in column order, once for each entity inserted. A row
 * whose key collides with an existing one replaces it.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting;

public final class VisibilitySettingInsertAdapter extends EntityInsertionAdapter<VisibilitySetting> {
    public VisibilitySettingInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Unlike the BatchItem and PrepStage insert adapters, this one binds id as given with no
        // nullif, so an id of 0 is stored as 0.
        return "INSERT OR REPLACE INTO `VisibilitySetting` (`id`,`pageName`,`pageId`,`show`,`locationId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, VisibilitySetting entity) {
        // id is bound with no null check, while every other column has a NULL branch.
        stmt.bindLong(1, entity.getId());
        if (entity.getPageName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getPageName());
        }
        if (entity.getPageId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getPageId());
        }

        // show binds as 1, 0 or NULL; getAll turns it back into a Boolean, while getVisibility
        // returns the raw integer.
        final Integer _temp = entity.getShow() == null ? null : (entity.getShow() ? 1 : 0);
        if (_temp == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, _temp);
        }
        if (entity.getLocationId() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.getLocationId());
        }
        if (entity.getCreatedBy() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.getCreatedBy());
        }
        if (entity.getCreatedDateTime() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.getCreatedDateTime());
        }
        if (entity.getModifiedBy() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.getModifiedBy());
        }
        if (entity.getModifiedDateTime() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.getModifiedDateTime());
        }

        // isDeleted is converted the same way as show and goes into the last placeholder, index
        // 10.
        final Integer _temp_1 = entity.isDeleted() == null ? null : (entity.isDeleted() ? 1 : 0);
        if (_temp_1 == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindLong(10, _temp_1);
        }
    }
}
