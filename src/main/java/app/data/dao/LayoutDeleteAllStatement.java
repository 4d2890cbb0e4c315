package app.data.dao;

import androidx.room.RoomDatabase;

/**
 * Shared statement that empties the Layout table, including rows flagged isDeleted.
 */
public final class LayoutDeleteAllStatement extends q1.c0_2 {

    public LayoutDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM Layout";
    }
}
