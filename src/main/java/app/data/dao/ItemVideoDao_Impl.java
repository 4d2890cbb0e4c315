/*
 * Writes ItemVideo rows and clears the table through Room, with no read method. insertAll replaces
 * rows that collide on a key, and deleteAll removes every row. Each runs inside its own
 * transaction, so a failure leaves the table unchanged. The insert adapter and the shared delete
 * statement are created once per instance against the same RoomDatabase.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.ItemVideo;

import java.util.List;

public final class ItemVideoDao_Impl implements ItemVideoDao {
  public final RoomDatabase __db;

  public final ItemVideoInsertAdapter __insertionAdapterOfItemVideo;

  public final ItemVideoDeleteAdapter __preparedStmtOfDeleteAll;

  public ItemVideoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemVideo = new ItemVideoInsertAdapter(__db);
    this.__preparedStmtOfDeleteAll = new ItemVideoDeleteAdapter(__db);
  }

  @Override
  public void insertAll(final List<ItemVideo> itemVideos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemVideo.insert(itemVideos);
      // Reached only when insert() returns without throwing. The finally block still runs endTransaction() on either
      // path.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released only after endTransaction, inside the finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
