/*
 * Turns Layout objects into rows for Room's batch insert. createQuery supplies one INSERT OR
 * REPLACE statement with 24 placeholders, and bind fills them in order from one Layout's getters.
 * Strings and numbers bind as they are, Floats are widened to double, and each Boolean flag is
 * stored as 1, 0 or NULL. A null getter result always binds SQL NULL, so the Layout columns need
 * to accept NULL for every field except the id.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Layout;

/**
 * Used by insertAll, which hands it the whole list to write. The base class compiles the query
 * from createQuery and calls bind once for each entity.
 */
public final class LayoutInsertionAdapter extends EntityInsertionAdapter {

    /**
     * Only passes the database on. The base class compiles and reuses the statement.
     */
    public LayoutInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Placeholder n receives the nth column in this list. bind() binds by these positions, so a
        // column added here needs a bind at the same index there.
        return "INSERT OR REPLACE INTO `Layout` (`id`,`labelName`,`labelHeightInch`,`labelWidthInch`,`labelHeightPixel`,`labelWidthPixel`,`labelContent`,`numberOfLabels`,`locationId`,`isRotationLabel`,`labelTemplateId`,`isDeleted`,`createdOn`,`createdBy`,`modifiedOn`,`modifiedBy`,`labelZPL`,`isPrePrinted`,`isUseByDate`,`barCodeSize`,`locationPermissionRemoved`,`printType`,`printChannel`,`printerDPI`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The base class passes an untyped entity, so anything other than a Layout fails here with
        // a ClassCastException.
        Layout layout = (Layout)entity;
        // The id is bound with no null check, unlike every other column.
        statement.bindLong(1, (long)layout.getId());
        if(layout.getLabelName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, layout.getLabelName());
        }

        if(layout.getLabelHeightInch() == null) {
            statement.bindNull(3);
        } else {
            // The Float is widened to double before binding. For example, 2.5f binds as 2.5, and a
            // value like 0.1f binds as the double nearest that float, not exactly 0.1.
            statement.bindDouble(3, (double)layout.getLabelHeightInch());
        }

        if(layout.getLabelWidthInch() == null) {
            statement.bindNull(4);
        } else {
            statement.bindDouble(4, (double)layout.getLabelWidthInch());
        }

        if(layout.getLabelHeightPixel() == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, (double)layout.getLabelHeightPixel());
        }

        if(layout.getLabelWidthPixel() == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, (double)layout.getLabelWidthPixel());
        }

        if(layout.getLabelContent() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, layout.getLabelContent());
        }

        if(layout.getNumberOfLabels() == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, (long)layout.getNumberOfLabels());
        }

        if(layout.getLocationId() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, layout.getLocationId());
        }

        // Booleans become 1 for true and 0 for false. A null flag binds SQL NULL, and the read
        // paths turn NULL back into null.
        Boolean flag = layout.isRotationLabel();
        boolean isSet = false;
        Integer flagValue;
        if(flag == null) {
            flagValue = null;
        } else {
            if(layout.isRotationLabel().booleanValue()) {
                isSet = true;
            } else {
                isSet = false;
            }

            flagValue = Integer.valueOf(isSet?1:0);
        }

        // flagValue is reused for the later flag columns, but each flag block sets it on both
        // branches before its bind, so no value carries over from one column to the next.
        if(flagValue == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, (long)flagValue.intValue());
        }

        if(layout.getLabelTemplateId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, (long)layout.getLabelTemplateId());
        }

        // A byte is used for the 0 or 1 value here, and it is boxed into the same Integer the
        // other flags use, so all the flags end up stored alike.
        byte flagByte;
        if(layout.isDeleted() == null) {
            flagValue = (Integer)null;
        } else {
            if(layout.isDeleted().booleanValue()) {
                flagByte = 1;
            } else {
                flagByte = 0;
            }

            flagValue = Integer.valueOf(flagByte);
        }

        if(flagValue == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, (long)flagValue.intValue());
        }

        if(layout.getCreatedOn() == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, layout.getCreatedOn());
        }

        if(layout.getCreatedBy() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, layout.getCreatedBy());
        }

        if(layout.getModifiedOn() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, layout.getModifiedOn());
        }

        if(layout.getModifiedBy() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, layout.getModifiedBy());
        }

        if(layout.getLabelZPL() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, layout.getLabelZPL());
        }

        // Starts at 0 and switches to 1 only when the flag is true, which gives the same 1, 0 or
        // NULL mapping as the other Boolean columns.
        flag = layout.isPrePrinted();
        if(flag == null) {
            flagValue = null;
        } else {
            flagValue = Integer.valueOf(0);
            if(layout.isPrePrinted().booleanValue()) {
                flagValue = Integer.valueOf(1);
            }
        }

        if(flagValue == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, (long)flagValue.intValue());
        }

        flag = layout.isUseByDate();
        if(flag == null) {
            flagValue = null;
        } else {
            isSet = false;
            if(layout.isUseByDate().booleanValue()) {
                isSet = true;
            }

            flagValue = Integer.valueOf(isSet?1:0);
        }

        if(flagValue == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, (long)flagValue.intValue());
        }

        if(layout.getBarCodeSize() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, layout.getBarCodeSize());
        }

        // Stored as a plain integer with no Boolean mapping. The read queries keep only rows whose
        // value is 0, so a nonzero value hides the layout from them.
        if(layout.getLocationPermissionRemoved() == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, (long)layout.getLocationPermissionRemoved());
        }

        if(layout.getPrintType() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, layout.getPrintType());
        }

        if(layout.getPrintChannel() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, layout.getPrintChannel());
        }

        if(layout.getPrinterDPI() == null) {
            statement.bindNull(24);
        } else {
            // printerDPI is stored as text, so a later numeric comparison in SQL would compare
            // strings.
            statement.bindString(24, layout.getPrinterDPI());
        }

    }
}
