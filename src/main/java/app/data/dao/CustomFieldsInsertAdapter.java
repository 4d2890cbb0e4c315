/*
 * Turns one CustomFields object into an INSERT OR REPLACE on the CustomFields table for the DAO's
 * insertAll. Room compiles createQuery() once and then calls bind() for each entity. Each string
 * field goes to its own position, and a null field binds SQL NULL.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.CustomFields;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds one CustomFields to the insert SQL. Positions 1 to 6 follow the column order in createQuery() and
 * must change together with it.
 */
public final class CustomFieldsInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it rather than failing, so inserting the same data again does not throw.
        return "INSERT OR REPLACE INTO `CustomFields` (`ID`,`ItemId`,`MetadataId`,`MetadataLabelName`,`MetadataLabelValue`,`locationPermissionRemoved`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        CustomFields fields = (CustomFields) entity;
        if (fields.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, fields.getId());
        }
        if (fields.getItemId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, fields.getItemId());
        }
        if (fields.getMetadataId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, fields.getMetadataId());
        }
        if (fields.getMetadataLabelName() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, fields.getMetadataLabelName());
        }
        if (fields.getMetadataLabelValue() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, fields.getMetadataLabelValue());
        }
        if (fields.getLocationPermissionRemoved() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            // The Integer is stored as a SQLite integer through bindLong. A null binds NULL
            // instead of 0, matching how getByItemId reads it back as a boxed value.
            supportSQLiteStatement.bindLong(6, (long) fields.getLocationPermissionRemoved().intValue());
        }
    }

    public CustomFieldsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
