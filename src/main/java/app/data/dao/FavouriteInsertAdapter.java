/*
 * Turns a FavouriteItem into the three bound arguments of an INSERT OR REPLACE. A row that
 * conflicts with an existing key replaces that row instead of failing.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.FavouriteItem;

public final class FavouriteInsertAdapter extends EntityInsertionAdapter {
  public FavouriteInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `FavouriteItem` (`ID`,`ItemId`,`isFavourite`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    FavouriteItem entity = (FavouriteItem) o;
    if (entity.getID() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getID());
    }
    if (entity.getItemId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getItemId());
    }
    final Integer _tmp;
    // The nullable Boolean is stored as 1 for true, 0 for false and NULL when unset, because
    // SQLite has no boolean column type.
    _tmp = entity.isFavourite() == null ? null : (entity.isFavourite() ? 1 : 0);
    if (_tmp == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, _tmp);
    }
  }
}
