/*
 * Turns UserConfiguration objects into table rows for insertAll. createQuery supplies one INSERT
 * OR REPLACE naming 39 columns, and bind fills its placeholders from a single entity's getters.
 * Room's EntityInsertionAdapter acquires one statement per insert call, then binds and executes it
 * for each entity in turn. Because that statement is reused from one entity to the next, bind sets
 * all 39 indexes each time and binds NULL outright instead of skipping it, so no value from the
 * previous entity carries over. With OR REPLACE, SQLite deletes any existing row that conflicts on
 * a unique key before inserting, so the new row replaces all 39 stored columns.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;

/**
 * Keeps no state beyond what EntityInsertionAdapter holds. The DAO creates one instance and reuses
 * it for every insertAll.
 */
public final class UserConfigurationInserter extends EntityInsertionAdapter<UserConfiguration> {
    /**
     * The adapter reads this SQL when it compiles a statement, not on every insert.
     */
    @Override
    public String createQuery() {
        // The 39 column names and 39 placeholders must match the indexes bound in bind(). Any drift
        // fails or shifts values into the wrong columns at run time.
        return "INSERT OR REPLACE INTO `UserConfiguration` (`id`,`requiredId`,`adminPassword`,`labelPrintWarning`,`locationId`,`managerOnDuty`,`layoutTypeId`,`locationAddress`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`isDeleted`,`announcementSyncMinutes`,`emergencyUnlockCount`,`emergencyUnlockCountReset`,`userInitialsDefaultTime`,`warningLabelThresholdCount`,`isAnnouncementEnable`,`isRequiredAdminPassword`,`requiredAdminPasswordBackup`,`defaultAppLanguage`,`numberFormat`,`enableErrorLog`,`syncDialogAppear`,`syncInstructions`,`warningLabelThresholdCountInches`,`formatText`,`storeNo`,`enableUSB`,`waitTimeForPrintCmdInSec`,`syncBarcodeAndPrice`,`phoneNumber`,`matt85Firmware`,`matt77Firmware`,`qrParam`,`validateFirmware`,`isUKCustomer`,`isDynamicImageEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The database is passed up so the adapter can compile the statement on first use.
     */
    public UserConfigurationInserter(RoomDatabase database) {
        super(database);
    }

    /**
     * Bind indexes 1 to 39 follow the column list in createQuery(), one per field. A nullable field binds
     * SQL NULL when null. Flags become 1 or 0, and numbers are widened to long.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, UserConfiguration value) {
        // id is a primitive int, so it is always bound as a value and never as NULL. An entity
        // whose id already exists replaces that row.
        statement.bindLong(1, (long) value.getId());

        if (value.getRequiredId() == null) {
            statement.bindNull(2);
        } else {
            // Each Boolean getter is read twice, first for the null test and then for the ternary
            // that unboxes it. For example, TRUE binds 1 and FALSE binds 0.
            statement.bindLong(2, value.getRequiredId() ? 1 : 0);
        }
        if (value.getAdminPassword() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getAdminPassword());
        }
        if (value.getLabelPrintWarning() == null) {
            statement.bindNull(4);
        } else {
            // Casting the Integer to long unboxes it and widens it. For example, a
            // labelPrintWarning of 3 binds 3L.
            statement.bindLong(4, (long) value.getLabelPrintWarning());
        }
        if (value.getLocationId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getLocationId());
        }
        if (value.getManagerOnDuty() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getManagerOnDuty());
        }
        if (value.getLayoutTypeId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, (long) value.getLayoutTypeId());
        }
        if (value.getLocationAddress() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getLocationAddress());
        }
        if (value.getCreatedBy() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getCreatedBy());
        }
        if (value.getCreatedDateTime() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getCreatedDateTime());
        }
        if (value.getModifiedBy() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
            statement.bindNull(12);
        } else {
            // modifiedDateTime is stored exactly as the entity holds it. The DAO's readers order
            // by this column to choose their row, so the value written here decides which row they
            // return.
            statement.bindString(12, value.getModifiedDateTime());
        }

        if (value.isDeleted() == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, value.isDeleted() ? 1 : 0);
        }
        if (value.getAnnouncementSyncMinutes() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, value.getAnnouncementSyncMinutes());
        }
        if (value.getEmergencyUnlockCount() == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, (long) value.getEmergencyUnlockCount());
        }

        if (value.getEmergencyUnlockCountReset() == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, value.getEmergencyUnlockCountReset() ? 1 : 0);
        }
        if (value.getUserInitialsDefaultTime() == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, (long) value.getUserInitialsDefaultTime());
        }

        if (value.getWarningLabelThresholdCount() == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, (long) value.getWarningLabelThresholdCount());
        }

        if (value.isAnnouncementEnable() == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, value.isAnnouncementEnable() ? 1 : 0);
        }

        if (value.isRequiredAdminPassword() == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, value.isRequiredAdminPassword() ? 1 : 0);
        }

        if (value.getRequiredAdminPasswordBackup() == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, value.getRequiredAdminPasswordBackup() ? 1 : 0);
        }
        if (value.getDefaultAppLanguage() == null) {
            statement.bindNull(22);
        } else {
            statement.bindLong(22, (long) value.getDefaultAppLanguage());
        }
        if (value.getNumberFormat() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, value.getNumberFormat());
        }

        if (value.getEnableErrorLog() == null) {
            statement.bindNull(24);
        } else {
            statement.bindLong(24, value.getEnableErrorLog() ? 1 : 0);
        }

        if (value.getSyncDialogAppear() == null) {
            statement.bindNull(25);
        } else {
            statement.bindLong(25, value.getSyncDialogAppear() ? 1 : 0);
        }

        if (value.getSyncInstructions() == null) {
            statement.bindNull(26);
        } else {
            statement.bindLong(26, value.getSyncInstructions() ? 1 : 0);
        }
        if (value.getWarningLabelThresholdCountInches() == null) {
            statement.bindNull(27);
        } else {
            statement.bindLong(27, (long) value.getWarningLabelThresholdCountInches());
        }

        if (value.getFormatText() == null) {
            statement.bindNull(28);
        } else {
            statement.bindLong(28, value.getFormatText() ? 1 : 0);
        }
        if (value.getStoreNo() == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, value.getStoreNo());
        }

        if (value.getEnableUSB() == null) {
            statement.bindNull(30);
        } else {
            statement.bindLong(30, value.getEnableUSB() ? 1 : 0);
        }
        // waitTimeForPrintCmdInSec is a primitive, so it has no null branch and always binds a
        // number, 0 included.
        statement.bindLong(31, (long) value.getWaitTimeForPrintCmdInSec());

        if (value.getSyncBarcodeAndPrice() == null) {
            statement.bindNull(32);
        } else {
            statement.bindLong(32, value.getSyncBarcodeAndPrice() ? 1 : 0);
        }
        if (value.getPhoneNumber() == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, value.getPhoneNumber());
        }
        if (value.getMatt85Firmware() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, value.getMatt85Firmware());
        }
        if (value.getMatt77Firmware() == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, value.getMatt77Firmware());
        }
        if (value.getQrParam() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, value.getQrParam());
        }

        if (value.getValidateFirmware() == null) {
            statement.bindNull(37);
        } else {
            statement.bindLong(37, value.getValidateFirmware() ? 1 : 0);
        }

        if (value.isUKCustomer() == null) {
            statement.bindNull(38);
        } else {
            statement.bindLong(38, value.isUKCustomer() ? 1 : 0);
        }
        // isDynamicImageEnabled is a primitive boolean here and always binds 1L or 0L, never NULL.
        // This matches the readers, which read it with no null check.
        statement.bindLong(39, (value.isDynamicImageEnabled() ? 1L : 0L));

    }
}
