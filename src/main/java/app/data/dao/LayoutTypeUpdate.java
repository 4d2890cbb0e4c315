/*
 * Compiled UPDATE that sets layoutTypeId on one UserConfiguration row. updateDefaultLayoutId binds
 * the new layout id first and the row id second.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class LayoutTypeUpdate extends SharedSQLiteStatement {
    public LayoutTypeUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE UserConfiguration SET layoutTypeId = ? WHERE id = ?";
    }
}
