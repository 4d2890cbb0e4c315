package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class PrepStageDeleteByIdAdapter extends SharedSQLiteStatement {
    public PrepStageDeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Both parameters go through LIKE, so ASCII case is ignored and any % or _ in itemId acts
        // as a wildcard.
        String query = "DELETE FROM PrepStage WHERE id LIKE ? AND itemId LIKE ?";
        return query;
    }
}
