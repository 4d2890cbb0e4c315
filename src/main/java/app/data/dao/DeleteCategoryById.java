/*
 * Holds the reusable DELETE that removes the Category row whose id equals the one bound argument.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteCategoryById extends SharedSQLiteStatement {
  public DeleteCategoryById(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM Category where id=?";
    return _query;
  }
}
