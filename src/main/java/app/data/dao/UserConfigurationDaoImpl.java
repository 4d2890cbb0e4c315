/*
 * Reads and writes the UserConfiguration table through Room, using one insertion adapter, eight
 * reusable compiled statements and five queries. Each write except insertAll acquires its shared
 * statement, binds every placeholder, runs it in its own transaction and releases the statement in
 * finally. Each read picks a single row: four of them take the greatest modifiedDateTime, and
 * getConfiguration takes the smallest. Writes target a row by id, and none of the eight update or
 * delete statements sets modifiedDateTime, so an update changes a row's contents but never which
 * row the reads select. The two Flow methods run their query again whenever Room sees
 * UserConfiguration change.
 */
package app.data.dao;

import android.database.Cursor;
import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;
import com.dordefen.menupilot.data.model.queryModel.QMSyncTimerInfo;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves every caller. Its statement holders are shared, so two threads running the
 * same write at once each get their own compiled statement from the holder rather than one common
 * binding.
 */
public final class UserConfigurationDaoImpl implements UserConfigurationDao {
    /**
     * The inner callables use this handle through UserConfigurationDaoImpl.this, so every Flow
     * re-run queries the same database the writes go to.
     */
    public final RoomDatabase database;
    /**
     * Used here only by insertAll. It binds all 39 columns of each entity into one INSERT OR
     * REPLACE.
     */
    public final UserConfigurationInserter insertionAdapter;
    /**
     * Each holder below wraps one SQL string and lends out its compiled statement through
     * acquire() and release(). A reused statement keeps its earlier bindings, which is why every
     * write method binds every placeholder, with an explicit NULL where a value is absent, before
     * it executes.
     */
    public final LayoutTypeUpdate layoutTypeUpdateStatement;
    public final AdminPasswordUpdate adminPasswordUpdateStatement;
    public final RequiredAdminPasswordUpdate requiredAdminPasswordUpdateStatement;
    public final SyncInstructionsUpdate syncInstructionsUpdateStatement;
    public final DeleteAllQuery deleteAllStatement;
    public final SettingsUpdate settingsUpdateStatement;
    public final StoreSettingsUpdate storeSettingsUpdateStatement;
    public final EmergencyUnlockResetUpdate emergencyUnlockResetUpdateStatement;

    /**
     * Only creates the holders. SharedSQLiteStatement and EntityInsertionAdapter compile their SQL
     * on the first acquire, so building this DAO does no database work.
     */
    public UserConfigurationDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new UserConfigurationInserter(roomDatabase);
        this.layoutTypeUpdateStatement = new LayoutTypeUpdate(roomDatabase);
        this.adminPasswordUpdateStatement = new AdminPasswordUpdate(roomDatabase);
        new AtomicBoolean(false);
        this.requiredAdminPasswordUpdateStatement = new RequiredAdminPasswordUpdate(roomDatabase);
        this.syncInstructionsUpdateStatement = new SyncInstructionsUpdate(roomDatabase);
        this.deleteAllStatement = new DeleteAllQuery(roomDatabase);
        this.settingsUpdateStatement = new SettingsUpdate(roomDatabase);
        this.storeSettingsUpdateStatement = new StoreSettingsUpdate(roomDatabase);
        this.emergencyUnlockResetUpdateStatement = new EmergencyUnlockResetUpdate(roomDatabase);
    }

    /**
     * Turns the first row of its query into a UserConfiguration, or null when there are no rows.
     * createFlow calls it once when collection starts and again after each change to
     * UserConfiguration, with the same query object every time.
     */
    final class LatestConfigurationCallable implements Callable<UserConfiguration> {
        /**
         * Kept for the callable's whole life and not released after call(), because the next Flow
         * emission runs the same query again.
         */
        final RoomSQLiteQuery query;

        LatestConfigurationCallable(RoomSQLiteQuery query) {
            this.query = query;
        }

        // The shared query is released only once this callable is collected.
        @Override
        public void finalize() {
            this.query.release();
        }

        @Override
        public UserConfiguration call() throws Exception {
            // Runs the held query again on each emission. The cursor is closed in finally even
            // when a column lookup or the constructor throws.
            Cursor cursor = DBUtil.query(UserConfigurationDaoImpl.this.database, this.query, false);
            try {
                // Indexes are found by name before moveToFirst, so the SELECT * column order does
                // not matter, but all 39 columns must be present even when the table is empty.
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing one, and
                // that exception leaves call().
                int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int indexOfRequiredId = CursorUtil.getColumnIndexOrThrow(cursor, "requiredId");
                int indexOfAdminPassword = CursorUtil.getColumnIndexOrThrow(cursor, "adminPassword");
                int indexOfLabelPrintWarning = CursorUtil.getColumnIndexOrThrow(cursor, "labelPrintWarning");
                int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                int indexOfManagerOnDuty = CursorUtil.getColumnIndexOrThrow(cursor, "managerOnDuty");
                int indexOfLayoutTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutTypeId");
                int indexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(cursor, "locationAddress");
                int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
                int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
                int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
                int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
                int indexOfAnnouncementSyncMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "announcementSyncMinutes");
                int indexOfEmergencyUnlockCount = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyUnlockCount");
                int indexOfEmergencyUnlockCountReset = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyUnlockCountReset");
                int indexOfUserInitialsDefaultTime = CursorUtil.getColumnIndexOrThrow(cursor, "userInitialsDefaultTime");
                int indexOfWarningLabelThresholdCount = CursorUtil.getColumnIndexOrThrow(cursor, "warningLabelThresholdCount");
                int indexOfIsAnnouncementEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isAnnouncementEnable");
                int indexOfIsRequiredAdminPassword = CursorUtil.getColumnIndexOrThrow(cursor, "isRequiredAdminPassword");
                int indexOfRequiredAdminPasswordBackup = CursorUtil.getColumnIndexOrThrow(cursor, "requiredAdminPasswordBackup");
                int indexOfDefaultAppLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAppLanguage");
                int indexOfNumberFormat = CursorUtil.getColumnIndexOrThrow(cursor, "numberFormat");
                int indexOfEnableErrorLog = CursorUtil.getColumnIndexOrThrow(cursor, "enableErrorLog");
                int indexOfSyncDialogAppear = CursorUtil.getColumnIndexOrThrow(cursor, "syncDialogAppear");
                int indexOfSyncInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "syncInstructions");
                int indexOfWarningLabelThresholdCountInches = CursorUtil.getColumnIndexOrThrow(cursor, "warningLabelThresholdCountInches");
                int indexOfFormatText = CursorUtil.getColumnIndexOrThrow(cursor, "formatText");
                int indexOfStoreNo = CursorUtil.getColumnIndexOrThrow(cursor, "storeNo");
                int indexOfEnableUsb = CursorUtil.getColumnIndexOrThrow(cursor, "enableUSB");
                int indexOfWaitTimeForPrintCmdInSec = CursorUtil.getColumnIndexOrThrow(cursor, "waitTimeForPrintCmdInSec");
                int indexOfSyncBarcodeAndPrice = CursorUtil.getColumnIndexOrThrow(cursor, "syncBarcodeAndPrice");
                int indexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
                int indexOfMatt85Firmware = CursorUtil.getColumnIndexOrThrow(cursor, "matt85Firmware");
                int indexOfMatt77Firmware = CursorUtil.getColumnIndexOrThrow(cursor, "matt77Firmware");
                int indexOfQrParam = CursorUtil.getColumnIndexOrThrow(cursor, "qrParam");
                int indexOfValidateFirmware = CursorUtil.getColumnIndexOrThrow(cursor, "validateFirmware");
                int indexOfIsUkCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "isUKCustomer");
                int indexOfIsDynamicImageEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDynamicImageEnabled");
                // Stays null when the query returns no rows. That null is what the Flow emits for
                // an empty table, for example after deleteAll commits.
                UserConfiguration configuration = null;
                // Only the first row is mapped, and the query's LIMIT 1 allows at most one.
                if (cursor.moveToFirst()) {
                    // Arguments are positional and follow the same 39-column order as the
                    // inserter's column list. A NULL column becomes a null wrapper, and integer
                    // flags become true for any nonzero value, so a stored 2 reads as true and 0
                    // as false. waitTimeForPrintCmdInSec and isDynamicImageEnabled are read with
                    // no isNull check and passed as a primitive int and a primitive boolean.
                    configuration = new UserConfiguration(cursor.getInt(indexOfId),
                            cursor.isNull(indexOfRequiredId) ? null : Boolean.valueOf(cursor.getInt(indexOfRequiredId) != 0),
                            cursor.isNull(indexOfAdminPassword) ? null : cursor.getString(indexOfAdminPassword),
                            cursor.isNull(indexOfLabelPrintWarning) ? null : Integer.valueOf(cursor.getInt(indexOfLabelPrintWarning)),
                            cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId),
                            cursor.isNull(indexOfManagerOnDuty) ? null : cursor.getString(indexOfManagerOnDuty),
                            cursor.isNull(indexOfLayoutTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutTypeId)),
                            cursor.isNull(indexOfLocationAddress) ? null : cursor.getString(indexOfLocationAddress),
                            cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy),
                            cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime),
                            cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy),
                            cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime),
                            cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0),
                            cursor.isNull(indexOfAnnouncementSyncMinutes) ? null : cursor.getString(indexOfAnnouncementSyncMinutes),
                            cursor.isNull(indexOfEmergencyUnlockCount) ? null : Integer.valueOf(cursor.getInt(indexOfEmergencyUnlockCount)),
                            cursor.isNull(indexOfEmergencyUnlockCountReset) ? null : Boolean.valueOf(cursor.getInt(indexOfEmergencyUnlockCountReset) != 0),
                            cursor.isNull(indexOfUserInitialsDefaultTime) ? null : Integer.valueOf(cursor.getInt(indexOfUserInitialsDefaultTime)),
                            cursor.isNull(indexOfWarningLabelThresholdCount) ? null : Integer.valueOf(cursor.getInt(indexOfWarningLabelThresholdCount)),
                            cursor.isNull(indexOfIsAnnouncementEnable) ? null : Boolean.valueOf(cursor.getInt(indexOfIsAnnouncementEnable) != 0),
                            cursor.isNull(indexOfIsRequiredAdminPassword) ? null : Boolean.valueOf(cursor.getInt(indexOfIsRequiredAdminPassword) != 0),
                            cursor.isNull(indexOfRequiredAdminPasswordBackup) ? null : Boolean.valueOf(cursor.getInt(indexOfRequiredAdminPasswordBackup) != 0),
                            cursor.isNull(indexOfDefaultAppLanguage) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultAppLanguage)),
                            cursor.isNull(indexOfNumberFormat) ? null : cursor.getString(indexOfNumberFormat),
                            cursor.isNull(indexOfEnableErrorLog) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableErrorLog) != 0),
                            cursor.isNull(indexOfSyncDialogAppear) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncDialogAppear) != 0),
                            cursor.isNull(indexOfSyncInstructions) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncInstructions) != 0),
                            cursor.isNull(indexOfWarningLabelThresholdCountInches) ? null : Integer.valueOf(cursor.getInt(indexOfWarningLabelThresholdCountInches)),
                            cursor.isNull(indexOfFormatText) ? null : Boolean.valueOf(cursor.getInt(indexOfFormatText) != 0),
                            cursor.isNull(indexOfStoreNo) ? null : cursor.getString(indexOfStoreNo),
                            cursor.isNull(indexOfEnableUsb) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableUsb) != 0),
                            cursor.getInt(indexOfWaitTimeForPrintCmdInSec),
                            cursor.isNull(indexOfSyncBarcodeAndPrice) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncBarcodeAndPrice) != 0),
                            cursor.isNull(indexOfPhoneNumber) ? null : cursor.getString(indexOfPhoneNumber),
                            cursor.isNull(indexOfMatt85Firmware) ? null : cursor.getString(indexOfMatt85Firmware),
                            cursor.isNull(indexOfMatt77Firmware) ? null : cursor.getString(indexOfMatt77Firmware),
                            cursor.isNull(indexOfQrParam) ? null : cursor.getString(indexOfQrParam),
                            cursor.isNull(indexOfValidateFirmware) ? null : Boolean.valueOf(cursor.getInt(indexOfValidateFirmware) != 0),
                            cursor.isNull(indexOfIsUkCustomer) ? null : Boolean.valueOf(cursor.getInt(indexOfIsUkCustomer) != 0),
                            cursor.getInt(indexOfIsDynamicImageEnabled) != 0);
                }
                return configuration;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * The query is acquired on each call of this method, so each returned Flow owns its own query.
     * The false argument runs each re-query outside a transaction. The table array tells Room's
     * invalidation tracker which writes cause a re-run: any insert, update or delete on
     * UserConfiguration, even one that leaves the emitted row unchanged.
     */
    @Override
    public Flow<UserConfiguration> observeConfiguration() {
        // DESC on modifiedDateTime puts the largest value first. SQLite sorts NULL as the smallest
        // value, so a row whose modifiedDateTime is NULL is chosen only when every row's is NULL,
        // and the order among equal values is not defined. The comparison uses the stored values,
        // so the format written into modifiedDateTime decides which row counts as newest.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"UserConfiguration"}, new LatestConfigurationCallable(RoomSQLiteQuery.acquire("SELECT * FROM UserConfiguration ORDER BY modifiedDateTime DESC LIMIT 1", 0)));
    }

    /**
     * Writes the whole list with INSERT OR REPLACE, so a row that conflicts on a unique key
     * replaces the stored row instead of failing. endTransaction() sits in finally and runs even when insert()
     * throws. setTransactionSuccessful() is reached only when insert() returns normally.
     */
    @Override
    public void insertAll(List<UserConfiguration> list) {
        // Room's guard, which throws IllegalStateException when this blocking call is made from a
        // coroutine context inherited from a suspending transaction. Every blocking method here
        // runs it before touching the database.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and inserts each entity in list order on one statement. If two entities in the
            // list share a unique key, the later one replaces the earlier. An empty list inserts
            // nothing and commits an empty transaction.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Both ints are widened to long for binding. An id that matches no row makes
     * executeUpdateDelete affect zero rows, and the count is discarded, so the call still commits
     * without error.
     */
    @Override
    public void updateDefaultLayoutId(int id, int layoutTypeId) {
        this.database.assertNotSuspendingTransaction();
        // Acquire and binding come before beginTransaction and outside the try, so if they fail no
        // transaction has been opened that would need ending.
        SupportSQLiteStatement statement = this.layoutTypeUpdateStatement.acquire();
        statement.bindLong(1, (long) layoutTypeId);
        statement.bindLong(2, (long) id);
        // Even a single UPDATE goes through Room's beginTransaction and endTransaction. Room's
        // endTransaction is where its invalidation tracker looks for changed tables, and that
        // check is what makes observeConfiguration and observeConfigId run again.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release comes after endTransaction() inside finally, so the holder gets its statement back even
            // when the update throws.
            this.layoutTypeUpdateStatement.release(statement);
        }
    }

    @Override
    public void updateAdminPassword(int id, String adminPassword) {
        this.database.assertNotSuspendingTransaction();
        // If another caller holds the cached statement at this moment, acquire compiles a fresh
        // one, so concurrent password updates never share bindings.
        SupportSQLiteStatement statement = this.adminPasswordUpdateStatement.acquire();
        // A null password binds SQL NULL and clears the column. It does not leave the stored
        // password unchanged.
        if (adminPassword == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, adminPassword);
        }
        statement.bindLong(2, (long) id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.adminPasswordUpdateStatement.release(statement);
        }
    }

    @Override
    public void updateEmergencyUnlockCountReset(int id, boolean emergencyUnlockCountReset) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.emergencyUnlockResetUpdateStatement.acquire();
        // The flag is stored as 1 for true and 0 for false. The readers turn any nonzero value
        // back into true.
        statement.bindLong(1, (long) (emergencyUnlockCountReset ? 1 : 0));
        statement.bindLong(2, (long) id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.emergencyUnlockResetUpdateStatement.release(statement);
        }
    }

    /**
     * The id is bound as text with bindString, not as a long as in the int-keyed updates. Whether
     * it matches depends on how SQLite compares that text with the stored id.
     */
    @Override
    public void updateAdminPinRequired(String id, boolean isRequiredAdminPassword) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.requiredAdminPasswordUpdateStatement.acquire();
        // A primitive boolean needs no null branch: true binds 1 and false binds 0.
        statement.bindLong(1, (long) (isRequiredAdminPassword ? 1 : 0));
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.requiredAdminPasswordUpdateStatement.release(statement);
        }
    }

    /**
     * Sets syncInstructions to 1 on the row whose id equals the given string. This method cannot
     * set it back to 0. A null id matches no row, as in updateAdminPinRequired.
     */
    @Override
    public void enableSyncInstruction(String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.syncInstructionsUpdateStatement.acquire();
        statement.bindLong(1, (long) 1);
        if (id == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.syncInstructionsUpdateStatement.release(statement);
        }
    }

    /**
     * Removes every row with one statement in one transaction. Afterwards getCurrentConfiguration,
     * getConfiguration and getSyncTimerInfo return null, and both Flows emit null once the commit
     * is noticed.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement has no placeholders, so it goes straight to execution.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Overwrites 21 columns of one row at once. Each nullable parameter that is null writes SQL
     * NULL into its column, so a caller must pass the current value of any field it does not mean
     * to clear. Only waitTimeForPrintCmdInSec, a primitive int, can never become NULL. The
     * affected-row count is discarded, so an unknown id ends without error.
     */
    @Override
    public void updateSettings(int id, String managerOnDuty, Integer labelPrintWarning, Boolean isRequiredAdminPassword, Boolean requiredId, String locationAddress, Integer layoutTypeId, String numberFormat, Integer emergencyUnlockCount, Integer userInitialsDefaultTime, Integer warningLabelThresholdCount, Integer warningLabelThresholdCountInches, int waitTimeForPrintCmdInSec, Boolean syncBarcodeAndPrice, String qrParam, Boolean syncDialogAppear, Boolean syncInstructions, String announcementSyncMinutes, String phoneNumber, Boolean enableUsb, Boolean formatText, Boolean isDynamicImageEnabled) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.settingsUpdateStatement.acquire();
        if (managerOnDuty == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, managerOnDuty);
        }
        if (labelPrintWarning == null) {
            statement.bindNull(2);
        } else {
            // Each boxed Integer is unboxed with intValue() only in the branch after its null
            // test, so a null never reaches the unboxing.
            statement.bindLong(2, (long) labelPrintWarning.intValue());
        }
        if (isRequiredAdminPassword == null) {
            statement.bindNull(3);
        } else {
            // A Boolean becomes 1 or 0 after the null test. For example, isRequiredAdminPassword
            // set to FALSE binds 0 at placeholder 3.
            statement.bindLong(3, isRequiredAdminPassword.booleanValue() ? 1 : 0);
        }
        if (requiredId == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, requiredId.booleanValue() ? 1 : 0);
        }
        if (locationAddress == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, locationAddress);
        }
        if (layoutTypeId == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, (long) layoutTypeId.intValue());
        }
        if (numberFormat == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, numberFormat);
        }
        if (emergencyUnlockCount == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, (long) emergencyUnlockCount.intValue());
        }
        if (userInitialsDefaultTime == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, (long) userInitialsDefaultTime.intValue());
        }
        if (warningLabelThresholdCount == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, (long) warningLabelThresholdCount.intValue());
        }
        if (warningLabelThresholdCountInches == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, (long) warningLabelThresholdCountInches.intValue());
        }
        // Bound with no null branch because the parameter is a primitive int. A value of 0 is
        // stored as 0, not as NULL.
        statement.bindLong(12, (long) waitTimeForPrintCmdInSec);
        if (syncBarcodeAndPrice == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, syncBarcodeAndPrice.booleanValue() ? 1 : 0);
        }
        if (qrParam == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, qrParam);
        }
        if (syncDialogAppear == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, syncDialogAppear.booleanValue() ? 1 : 0);
        }
        if (syncInstructions == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, syncInstructions.booleanValue() ? 1 : 0);
        }
        if (announcementSyncMinutes == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, announcementSyncMinutes);
        }
        if (phoneNumber == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, phoneNumber);
        }
        if (enableUsb == null) {
            statement.bindNull(19);
        } else {
            statement.bindLong(19, enableUsb.booleanValue() ? 1 : 0);
        }
        // Placeholder 20 is isDynamicImageEnabled and 21 is formatText, as in the SQL's SET order.
        // In the parameter list formatText comes first, so the two must not be bound in signature
        // order.
        if (isDynamicImageEnabled == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, isDynamicImageEnabled.booleanValue() ? 1 : 0);
        }
        if (formatText == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, formatText.booleanValue() ? 1 : 0);
        }
        // The id goes last, at 22, because WHERE follows all 21 SET placeholders.
        statement.bindLong(22, (long) id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.settingsUpdateStatement.release(statement);
        }
    }

    /**
     * Writes 11 store and print columns of one row. The five flags are primitives, so they are
     * always written as 1 or 0 and never as NULL, while each String that is null clears its
     * column. Unlike updateSettings, this method writes storeNo but not layoutTypeId, numberFormat
     * or either warning threshold.
     */
    @Override
    public void updatePrintSettings(int id, boolean isRequiredAdminPassword, boolean requiredId, boolean syncDialogAppear, boolean syncBarcodeAndPrice, boolean syncInstructions, String userInitialsDefaultTime, String labelPrintWarning, String locationAddress, String managerOnDuty, String storeNo, String phoneNumber) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.storeSettingsUpdateStatement.acquire();
        // Primitive booleans need no null branch. For example, requiredId set to true binds 1 at
        // placeholder 2.
        statement.bindLong(1, isRequiredAdminPassword ? 1 : 0);
        statement.bindLong(2, requiredId ? 1 : 0);
        statement.bindLong(3, syncDialogAppear ? 1 : 0);
        statement.bindLong(4, syncBarcodeAndPrice ? 1 : 0);
        statement.bindLong(5, syncInstructions ? 1 : 0);
        // These two are bound as text. updateSettings binds the same columns as integers.
        if (userInitialsDefaultTime == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, userInitialsDefaultTime);
        }
        if (labelPrintWarning == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, labelPrintWarning);
        }
        if (locationAddress == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, locationAddress);
        }
        if (managerOnDuty == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, managerOnDuty);
        }
        if (storeNo == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, storeNo);
        }
        if (phoneNumber == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, phoneNumber);
        }
        // Placeholder 12 is the WHERE id and comes after the eleven SET values.
        statement.bindLong(12, (long) id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.storeSettingsUpdateStatement.release(statement);
        }
    }

    /**
     * Returns the single selected column as an Integer. It gives null both when the table is empty
     * and when the chosen row's layoutTypeId is NULL, so a subscriber cannot tell those two cases
     * apart.
     */
    final class LayoutTypeIdCallable implements Callable<Integer> {
        final RoomSQLiteQuery query;

        LayoutTypeIdCallable(RoomSQLiteQuery query) {
            this.query = query;
        }

        // The shared query is released only once this callable is collected.
        @Override
        public void finalize() {
            this.query.release();
        }

        @Override
        public Integer call() throws Exception {
            Cursor cursor = DBUtil.query(UserConfigurationDaoImpl.this.database, this.query, false);
            try {
                // Column 0 is read by position, which matches the one column the SELECT names. The
                // && stops early, so isNull is checked only after moveToFirst has found a row.
                return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Emits the layoutTypeId of the row with the greatest modifiedDateTime and queries again after
     * every change to UserConfiguration. A change to another column still causes a run, so the
     * same value can be emitted again.
     */
    @Override
    public Flow<Integer> observeConfigId() {
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"UserConfiguration"}, new LayoutTypeIdCallable(RoomSQLiteQuery.acquire("SELECT layoutTypeId FROM UserConfiguration ORDER BY modifiedDateTime DESC LIMIT 1", 0)));
    }

    /**
     * The synchronous form of observeConfiguration: same query, same mapping, and null for an
     * empty table. Unlike the callables, this query is local, and release() is called on it in finally
     * right after the cursor closes.
     */
    @Override
    public UserConfiguration getCurrentConfiguration() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserConfiguration ORDER BY modifiedDateTime DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        UserConfiguration userConfiguration = null;
        // Blocks the calling thread. Room's query path rejects the main thread unless the database
        // was built to allow main-thread queries.
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Resolved by name, as in the callable, so a column missing from the table throws here
            // even before any row is read.
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfRequiredId = CursorUtil.getColumnIndexOrThrow(cursor, "requiredId");
            int indexOfAdminPassword = CursorUtil.getColumnIndexOrThrow(cursor, "adminPassword");
            int indexOfLabelPrintWarning = CursorUtil.getColumnIndexOrThrow(cursor, "labelPrintWarning");
            int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int indexOfManagerOnDuty = CursorUtil.getColumnIndexOrThrow(cursor, "managerOnDuty");
            int indexOfLayoutTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutTypeId");
            int indexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(cursor, "locationAddress");
            int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
            int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
            int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int indexOfAnnouncementSyncMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "announcementSyncMinutes");
            int indexOfEmergencyUnlockCount = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyUnlockCount");
            int indexOfEmergencyUnlockCountReset = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyUnlockCountReset");
            int indexOfUserInitialsDefaultTime = CursorUtil.getColumnIndexOrThrow(cursor, "userInitialsDefaultTime");
            int indexOfWarningLabelThresholdCount = CursorUtil.getColumnIndexOrThrow(cursor, "warningLabelThresholdCount");
            int indexOfIsAnnouncementEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isAnnouncementEnable");
            int indexOfIsRequiredAdminPassword = CursorUtil.getColumnIndexOrThrow(cursor, "isRequiredAdminPassword");
            int indexOfRequiredAdminPasswordBackup = CursorUtil.getColumnIndexOrThrow(cursor, "requiredAdminPasswordBackup");
            int indexOfDefaultAppLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAppLanguage");
            int indexOfNumberFormat = CursorUtil.getColumnIndexOrThrow(cursor, "numberFormat");
            int indexOfEnableErrorLog = CursorUtil.getColumnIndexOrThrow(cursor, "enableErrorLog");
            int indexOfSyncDialogAppear = CursorUtil.getColumnIndexOrThrow(cursor, "syncDialogAppear");
            int indexOfSyncInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "syncInstructions");
            int indexOfWarningLabelThresholdCountInches = CursorUtil.getColumnIndexOrThrow(cursor, "warningLabelThresholdCountInches");
            int indexOfFormatText = CursorUtil.getColumnIndexOrThrow(cursor, "formatText");
            int indexOfStoreNo = CursorUtil.getColumnIndexOrThrow(cursor, "storeNo");
            int indexOfEnableUsb = CursorUtil.getColumnIndexOrThrow(cursor, "enableUSB");
            int indexOfWaitTimeForPrintCmdInSec = CursorUtil.getColumnIndexOrThrow(cursor, "waitTimeForPrintCmdInSec");
            int indexOfSyncBarcodeAndPrice = CursorUtil.getColumnIndexOrThrow(cursor, "syncBarcodeAndPrice");
            int indexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int indexOfMatt85Firmware = CursorUtil.getColumnIndexOrThrow(cursor, "matt85Firmware");
            int indexOfMatt77Firmware = CursorUtil.getColumnIndexOrThrow(cursor, "matt77Firmware");
            int indexOfQrParam = CursorUtil.getColumnIndexOrThrow(cursor, "qrParam");
            int indexOfValidateFirmware = CursorUtil.getColumnIndexOrThrow(cursor, "validateFirmware");
            int indexOfIsUkCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "isUKCustomer");
            int indexOfIsDynamicImageEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDynamicImageEnabled");
            // With LIMIT 1 there is at most one row. When there is none, userConfiguration stays
            // null and is returned as null.
            if (cursor.moveToFirst()) {
                userConfiguration = new UserConfiguration(cursor.getInt(indexOfId),
                        cursor.isNull(indexOfRequiredId) ? null : Boolean.valueOf(cursor.getInt(indexOfRequiredId) != 0),
                        cursor.isNull(indexOfAdminPassword) ? null : cursor.getString(indexOfAdminPassword),
                        cursor.isNull(indexOfLabelPrintWarning) ? null : Integer.valueOf(cursor.getInt(indexOfLabelPrintWarning)),
                        cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId),
                        cursor.isNull(indexOfManagerOnDuty) ? null : cursor.getString(indexOfManagerOnDuty),
                        cursor.isNull(indexOfLayoutTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutTypeId)),
                        cursor.isNull(indexOfLocationAddress) ? null : cursor.getString(indexOfLocationAddress),
                        cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy),
                        cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime),
                        cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy),
                        cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime),
                        cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0),
                        cursor.isNull(indexOfAnnouncementSyncMinutes) ? null : cursor.getString(indexOfAnnouncementSyncMinutes),
                        cursor.isNull(indexOfEmergencyUnlockCount) ? null : Integer.valueOf(cursor.getInt(indexOfEmergencyUnlockCount)),
                        cursor.isNull(indexOfEmergencyUnlockCountReset) ? null : Boolean.valueOf(cursor.getInt(indexOfEmergencyUnlockCountReset) != 0),
                        cursor.isNull(indexOfUserInitialsDefaultTime) ? null : Integer.valueOf(cursor.getInt(indexOfUserInitialsDefaultTime)),
                        cursor.isNull(indexOfWarningLabelThresholdCount) ? null : Integer.valueOf(cursor.getInt(indexOfWarningLabelThresholdCount)),
                        cursor.isNull(indexOfIsAnnouncementEnable) ? null : Boolean.valueOf(cursor.getInt(indexOfIsAnnouncementEnable) != 0),
                        cursor.isNull(indexOfIsRequiredAdminPassword) ? null : Boolean.valueOf(cursor.getInt(indexOfIsRequiredAdminPassword) != 0),
                        cursor.isNull(indexOfRequiredAdminPasswordBackup) ? null : Boolean.valueOf(cursor.getInt(indexOfRequiredAdminPasswordBackup) != 0),
                        cursor.isNull(indexOfDefaultAppLanguage) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultAppLanguage)),
                        cursor.isNull(indexOfNumberFormat) ? null : cursor.getString(indexOfNumberFormat),
                        cursor.isNull(indexOfEnableErrorLog) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableErrorLog) != 0),
                        cursor.isNull(indexOfSyncDialogAppear) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncDialogAppear) != 0),
                        cursor.isNull(indexOfSyncInstructions) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncInstructions) != 0),
                        cursor.isNull(indexOfWarningLabelThresholdCountInches) ? null : Integer.valueOf(cursor.getInt(indexOfWarningLabelThresholdCountInches)),
                        cursor.isNull(indexOfFormatText) ? null : Boolean.valueOf(cursor.getInt(indexOfFormatText) != 0),
                        cursor.isNull(indexOfStoreNo) ? null : cursor.getString(indexOfStoreNo),
                        cursor.isNull(indexOfEnableUsb) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableUsb) != 0),
                        cursor.getInt(indexOfWaitTimeForPrintCmdInSec),
                        cursor.isNull(indexOfSyncBarcodeAndPrice) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncBarcodeAndPrice) != 0),
                        cursor.isNull(indexOfPhoneNumber) ? null : cursor.getString(indexOfPhoneNumber),
                        cursor.isNull(indexOfMatt85Firmware) ? null : cursor.getString(indexOfMatt85Firmware),
                        cursor.isNull(indexOfMatt77Firmware) ? null : cursor.getString(indexOfMatt77Firmware),
                        cursor.isNull(indexOfQrParam) ? null : cursor.getString(indexOfQrParam),
                        cursor.isNull(indexOfValidateFirmware) ? null : Boolean.valueOf(cursor.getInt(indexOfValidateFirmware) != 0),
                        cursor.isNull(indexOfIsUkCustomer) ? null : Boolean.valueOf(cursor.getInt(indexOfIsUkCustomer) != 0),
                        cursor.getInt(indexOfIsDynamicImageEnabled) != 0);
            }
            return userConfiguration;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Orders ascending with no LIMIT, so the cursor may hold every row, but only the first, the
     * one with the smallest modifiedDateTime, is mapped. SQLite sorts NULL before any value in
     * ascending order, so a row with a NULL modifiedDateTime is picked ahead of rows that have a
     * value. With a single row in the table this returns the same contents as
     * getCurrentConfiguration.
     */
    @Override
    public UserConfiguration getConfiguration() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserConfiguration ORDER BY modifiedDateTime", 0);
        this.database.assertNotSuspendingTransaction();
        UserConfiguration userConfiguration = null;
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfRequiredId = CursorUtil.getColumnIndexOrThrow(cursor, "requiredId");
            int indexOfAdminPassword = CursorUtil.getColumnIndexOrThrow(cursor, "adminPassword");
            int indexOfLabelPrintWarning = CursorUtil.getColumnIndexOrThrow(cursor, "labelPrintWarning");
            int indexOfLocationId = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
            int indexOfManagerOnDuty = CursorUtil.getColumnIndexOrThrow(cursor, "managerOnDuty");
            int indexOfLayoutTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "layoutTypeId");
            int indexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(cursor, "locationAddress");
            int indexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
            int indexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "createdDateTime");
            int indexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedBy");
            int indexOfModifiedDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedDateTime");
            int indexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int indexOfAnnouncementSyncMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "announcementSyncMinutes");
            int indexOfEmergencyUnlockCount = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyUnlockCount");
            int indexOfEmergencyUnlockCountReset = CursorUtil.getColumnIndexOrThrow(cursor, "emergencyUnlockCountReset");
            int indexOfUserInitialsDefaultTime = CursorUtil.getColumnIndexOrThrow(cursor, "userInitialsDefaultTime");
            int indexOfWarningLabelThresholdCount = CursorUtil.getColumnIndexOrThrow(cursor, "warningLabelThresholdCount");
            int indexOfIsAnnouncementEnable = CursorUtil.getColumnIndexOrThrow(cursor, "isAnnouncementEnable");
            int indexOfIsRequiredAdminPassword = CursorUtil.getColumnIndexOrThrow(cursor, "isRequiredAdminPassword");
            int indexOfRequiredAdminPasswordBackup = CursorUtil.getColumnIndexOrThrow(cursor, "requiredAdminPasswordBackup");
            int indexOfDefaultAppLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "defaultAppLanguage");
            int indexOfNumberFormat = CursorUtil.getColumnIndexOrThrow(cursor, "numberFormat");
            int indexOfEnableErrorLog = CursorUtil.getColumnIndexOrThrow(cursor, "enableErrorLog");
            int indexOfSyncDialogAppear = CursorUtil.getColumnIndexOrThrow(cursor, "syncDialogAppear");
            int indexOfSyncInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "syncInstructions");
            int indexOfWarningLabelThresholdCountInches = CursorUtil.getColumnIndexOrThrow(cursor, "warningLabelThresholdCountInches");
            int indexOfFormatText = CursorUtil.getColumnIndexOrThrow(cursor, "formatText");
            int indexOfStoreNo = CursorUtil.getColumnIndexOrThrow(cursor, "storeNo");
            int indexOfEnableUsb = CursorUtil.getColumnIndexOrThrow(cursor, "enableUSB");
            int indexOfWaitTimeForPrintCmdInSec = CursorUtil.getColumnIndexOrThrow(cursor, "waitTimeForPrintCmdInSec");
            int indexOfSyncBarcodeAndPrice = CursorUtil.getColumnIndexOrThrow(cursor, "syncBarcodeAndPrice");
            int indexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int indexOfMatt85Firmware = CursorUtil.getColumnIndexOrThrow(cursor, "matt85Firmware");
            int indexOfMatt77Firmware = CursorUtil.getColumnIndexOrThrow(cursor, "matt77Firmware");
            int indexOfQrParam = CursorUtil.getColumnIndexOrThrow(cursor, "qrParam");
            int indexOfValidateFirmware = CursorUtil.getColumnIndexOrThrow(cursor, "validateFirmware");
            int indexOfIsUkCustomer = CursorUtil.getColumnIndexOrThrow(cursor, "isUKCustomer");
            int indexOfIsDynamicImageEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDynamicImageEnabled");
            // Only the earliest row is mapped. The other rows are never read before the cursor
            // closes.
            if (cursor.moveToFirst()) {
                userConfiguration = new UserConfiguration(cursor.getInt(indexOfId),
                        cursor.isNull(indexOfRequiredId) ? null : Boolean.valueOf(cursor.getInt(indexOfRequiredId) != 0),
                        cursor.isNull(indexOfAdminPassword) ? null : cursor.getString(indexOfAdminPassword),
                        cursor.isNull(indexOfLabelPrintWarning) ? null : Integer.valueOf(cursor.getInt(indexOfLabelPrintWarning)),
                        cursor.isNull(indexOfLocationId) ? null : cursor.getString(indexOfLocationId),
                        cursor.isNull(indexOfManagerOnDuty) ? null : cursor.getString(indexOfManagerOnDuty),
                        cursor.isNull(indexOfLayoutTypeId) ? null : Integer.valueOf(cursor.getInt(indexOfLayoutTypeId)),
                        cursor.isNull(indexOfLocationAddress) ? null : cursor.getString(indexOfLocationAddress),
                        cursor.isNull(indexOfCreatedBy) ? null : cursor.getString(indexOfCreatedBy),
                        cursor.isNull(indexOfCreatedDateTime) ? null : cursor.getString(indexOfCreatedDateTime),
                        cursor.isNull(indexOfModifiedBy) ? null : cursor.getString(indexOfModifiedBy),
                        cursor.isNull(indexOfModifiedDateTime) ? null : cursor.getString(indexOfModifiedDateTime),
                        cursor.isNull(indexOfIsDeleted) ? null : Boolean.valueOf(cursor.getInt(indexOfIsDeleted) != 0),
                        cursor.isNull(indexOfAnnouncementSyncMinutes) ? null : cursor.getString(indexOfAnnouncementSyncMinutes),
                        cursor.isNull(indexOfEmergencyUnlockCount) ? null : Integer.valueOf(cursor.getInt(indexOfEmergencyUnlockCount)),
                        cursor.isNull(indexOfEmergencyUnlockCountReset) ? null : Boolean.valueOf(cursor.getInt(indexOfEmergencyUnlockCountReset) != 0),
                        cursor.isNull(indexOfUserInitialsDefaultTime) ? null : Integer.valueOf(cursor.getInt(indexOfUserInitialsDefaultTime)),
                        cursor.isNull(indexOfWarningLabelThresholdCount) ? null : Integer.valueOf(cursor.getInt(indexOfWarningLabelThresholdCount)),
                        cursor.isNull(indexOfIsAnnouncementEnable) ? null : Boolean.valueOf(cursor.getInt(indexOfIsAnnouncementEnable) != 0),
                        cursor.isNull(indexOfIsRequiredAdminPassword) ? null : Boolean.valueOf(cursor.getInt(indexOfIsRequiredAdminPassword) != 0),
                        cursor.isNull(indexOfRequiredAdminPasswordBackup) ? null : Boolean.valueOf(cursor.getInt(indexOfRequiredAdminPasswordBackup) != 0),
                        cursor.isNull(indexOfDefaultAppLanguage) ? null : Integer.valueOf(cursor.getInt(indexOfDefaultAppLanguage)),
                        cursor.isNull(indexOfNumberFormat) ? null : cursor.getString(indexOfNumberFormat),
                        cursor.isNull(indexOfEnableErrorLog) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableErrorLog) != 0),
                        cursor.isNull(indexOfSyncDialogAppear) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncDialogAppear) != 0),
                        cursor.isNull(indexOfSyncInstructions) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncInstructions) != 0),
                        cursor.isNull(indexOfWarningLabelThresholdCountInches) ? null : Integer.valueOf(cursor.getInt(indexOfWarningLabelThresholdCountInches)),
                        cursor.isNull(indexOfFormatText) ? null : Boolean.valueOf(cursor.getInt(indexOfFormatText) != 0),
                        cursor.isNull(indexOfStoreNo) ? null : cursor.getString(indexOfStoreNo),
                        cursor.isNull(indexOfEnableUsb) ? null : Boolean.valueOf(cursor.getInt(indexOfEnableUsb) != 0),
                        cursor.getInt(indexOfWaitTimeForPrintCmdInSec),
                        cursor.isNull(indexOfSyncBarcodeAndPrice) ? null : Boolean.valueOf(cursor.getInt(indexOfSyncBarcodeAndPrice) != 0),
                        cursor.isNull(indexOfPhoneNumber) ? null : cursor.getString(indexOfPhoneNumber),
                        cursor.isNull(indexOfMatt85Firmware) ? null : cursor.getString(indexOfMatt85Firmware),
                        cursor.isNull(indexOfMatt77Firmware) ? null : cursor.getString(indexOfMatt77Firmware),
                        cursor.isNull(indexOfQrParam) ? null : cursor.getString(indexOfQrParam),
                        cursor.isNull(indexOfValidateFirmware) ? null : Boolean.valueOf(cursor.getInt(indexOfValidateFirmware) != 0),
                        cursor.isNull(indexOfIsUkCustomer) ? null : Boolean.valueOf(cursor.getInt(indexOfIsUkCustomer) != 0),
                        cursor.getInt(indexOfIsDynamicImageEnabled) != 0);
            }
            return userConfiguration;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads two columns of the row with the greatest modifiedDateTime and returns null when the
     * table is empty.
     */
    @Override
    public QMSyncTimerInfo getSyncTimerInfo() {
        Integer syncDialogAppear;
        QMSyncTimerInfo info;
        // The SELECT lists announcementSyncMinutes before syncDialogAppear, and the reads below
        // use positions 0 and 1. Swapping the columns here means swapping those indexes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT announcementSyncMinutes,syncDialogAppear FROM UserConfiguration ORDER BY modifiedDateTime DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        info = null;
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            if (cursor.moveToFirst()) {
                String announcementSyncMinutes = cursor.isNull(0) ? null : cursor.getString(0);
                // syncDialogAppear is first read into an Integer, then turned into a Boolean: NULL
                // stays null, 0 becomes false, and any other value, such as 1 or 2, becomes true.
                if (cursor.isNull(1)) {
                    syncDialogAppear = null;
                } else {
                    syncDialogAppear = Integer.valueOf(cursor.getInt(1));
                }
                // QMSyncTimerInfo takes the flag first and the minutes string second, the reverse
                // of the SELECT column order.
                info = new QMSyncTimerInfo(syncDialogAppear == null ? null : Boolean.valueOf(syncDialogAppear.intValue() != 0), announcementSyncMinutes);
            }
            // info is still null here when moveToFirst found no row.
            return info;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
