/*
 * Turns one PrintHistoryUserDetails into an INSERT OR REPLACE on its table for
 * PrintHistoryDaoImpl.insert. Room compiles createQuery() once and calls bind() for each entity.
 * The eleven string fields bind as text or SQL NULL, and the label count and synced flag bind as
 * integers.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds one PrintHistoryUserDetails to the insert SQL. Parameter positions 1 to 13 must follow the
 * column order in createQuery(), so adding or reordering a column means changing both places.
 */
public final class PrintHistoryInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is removed and this one
        // is stored in its place, so inserting the same entry twice does not throw.
        return "INSERT OR REPLACE INTO `PrintHistoryUserDetails` (`history_id`,`print_history_user_name`,`no_of_labels`,`history_is_synced`,`history_app_version`,`history_date`,`country`,`state_history`,`city`,`pincode`,`latitude`,`longitude`,`printer_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        PrintHistoryUserDetails details = (PrintHistoryUserDetails) entity;
        if (details.getHistoryId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, details.getHistoryId());
        }
        if (details.getPrintHistoryUserName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, details.getPrintHistoryUserName());
        }
        // The label count and synced flag have no null branch. The synced boolean is stored as 1
        // or 0, and 1 is the value markSynced writes and deleteSyncedUpToDate matches.
        supportSQLiteStatement.bindLong(3, (long) details.getNoOfLabels());
        supportSQLiteStatement.bindLong(4, details.getHistorySynced() ? 1 : 0);
        if (details.getHistoryAppVersion() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, details.getHistoryAppVersion());
        }
        if (details.getHistoryDate() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            // history_date is bound as text, while observeBetween compares it with long bounds and
            // PrintHistoryDeleteSynced casts it to a number.
            supportSQLiteStatement.bindString(6, details.getHistoryDate());
        }
        if (details.getCountry() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, details.getCountry());
        }
        if (details.getStateHistory() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, details.getStateHistory());
        }
        if (details.getCity() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, details.getCity());
        }
        if (details.getPincode() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, details.getPincode());
        }
        if (details.getLatitude() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            // Latitude and longitude are kept as strings, not numbers, exactly as the entity
            // returns them.
            supportSQLiteStatement.bindString(11, details.getLatitude());
        }
        if (details.getLongitude() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, details.getLongitude());
        }
        if (details.getPrinterName() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, details.getPrinterName());
        }
    }

    public PrintHistoryInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
