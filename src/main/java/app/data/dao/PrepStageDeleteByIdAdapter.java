package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class PrepStageDeleteByIdAdapter extends SharedSQLiteStatement {
    public PrepStageDeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The id parameter goes through LIKE, so ASCII case is ignored and any % or _ in it acts
        // as a wildcard; itemId must match exactly.
        String query = "DELETE FROM PrepStage WHERE id LIKE ? AND itemId = ?";
        return query;
    }
}
