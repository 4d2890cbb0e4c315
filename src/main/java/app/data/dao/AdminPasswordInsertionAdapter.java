/*
 * Turns AdminPassword objects into rows for an INSERT OR REPLACE statement, so a row that clashes
 * with an existing key replaces it instead of failing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.dordefen.menupilot.data.model.entitymodel.AdminPassword;

public final class AdminPasswordInsertionAdapter extends EntityInsertionAdapter<AdminPassword> {
    public AdminPasswordInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `AdminPassword` (`id`,`pageName`,`isAdminPasswordReq`,`locationId`,`locationLevel`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, AdminPassword value) {
        // Placeholder numbers are 1-based and must follow the column order in createQuery; a null
        // field binds SQL NULL rather than being skipped.
        if (value.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getId());
        }
        if (value.getPageName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPageName());
        }
        final Integer _tmp;
        // The Boolean flag is stored as an integer: true binds 1, false binds 0, and null stays
        // NULL, which is the integer countByPassword later reads back.
        final Boolean _tmp_1 = value.isAdminPasswordReq();
        if (_tmp_1 == null) {
            _tmp = null;
        } else {
            _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, _tmp);
        }
        if (value.getLocationId() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getLocationId());
        }
        if (value.getLocationLevel() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, value.getLocationLevel());
        }
    }
}
