/*
 * Compiled UPDATE that writes adminPassword on the UserConfiguration row with the given id.
 * Placeholder 1 is the password and placeholder 2 the id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class AdminPasswordUpdate extends SharedSQLiteStatement {
    public AdminPasswordUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE UserConfiguration SET adminPassword = ? WHERE id = ?";
    }
}
