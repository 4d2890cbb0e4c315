package app.data.dao;

import androidx.room.RoomDatabase;

import app.support.c0_2;

public final class DeleteCategoryById extends c0_2 {
  public DeleteCategoryById(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String b() {
    // The single ? takes the id bound in deleteCategoryById.
    final String _query = "DELETE FROM Category where id=?";
    return _query;
  }
}
