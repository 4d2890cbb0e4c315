/*
 * Holds the reusable DELETE for categories not flagged as locally added; the IS NULL test is
 * needed because NULL != 1 is never true.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteNonLocalCategories extends SharedSQLiteStatement {
  public DeleteNonLocalCategories(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM Category WHERE categoryIsLocallyAdded is NULL or categoryIsLocallyAdded != 1";
    return _query;
  }
}
