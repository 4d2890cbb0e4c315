/*
 * Writes FavouriteItem rows through Room. insert hands the entity to FavouriteInsertAdapter, and
 * deleteByItemId binds an id into the shared DeleteFavouriteStatement. Each runs its single
 * statement inside a transaction that commits only when the statement does not throw, and the
 * transaction always ends in finally.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.FavouriteItem;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class FavouriteDaoImpl implements FavouriteItemDao {
  public final RoomDatabase __db;

  public final FavouriteInsertAdapter __insertionAdapterOfFavouriteItem;

  public final DeleteFavouriteStatement __preparedStmtOfDeleteFavourite;

  public FavouriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteItem = new FavouriteInsertAdapter(__db);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteFavourite = new DeleteFavouriteStatement(__db);
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final FavouriteItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByItemId(final String itemId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavourite.acquire();
    int _argIndex = 1;
    // A null itemId binds NULL, and itemId = NULL is never true in SQL, so nothing is deleted.
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction inside finally, so the shared statement is handed back even when
      // the delete throws.
      __preparedStmtOfDeleteFavourite.release(_stmt);
    }
  }
}
