/*
 * Compiled UPDATE that sets isRequiredAdminPassword by id. SQLite table names ignore case, so
 * lowercase userconfiguration names the same table as UserConfiguration.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class RequiredAdminPasswordUpdate extends SharedSQLiteStatement {
    public RequiredAdminPasswordUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE userconfiguration SET isRequiredAdminPassword = ? WHERE id = ?";
    }
}
