package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.ItemVideo;

public final class ItemVideoInsertAdapter extends EntityInsertionAdapter<ItemVideo> {
  public ItemVideoInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // A row that collides with a stored row on a unique or primary key replaces that row instead
    // of failing. The nine placeholders are filled by position in bind(), so this column order and
    // the bind order there must match.
    return "INSERT OR REPLACE INTO `ItemVideo` (`id`,`itemId`,`videoId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`isDeleted`,`locationPermissionRemoved`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final ItemVideo value) {
    // Only position 1 is bound without a null check. Every other value is bound as SQL NULL when
    // it is null.
    stmt.bindLong(1, value.getId());
    if (value.getItemId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getItemId());
    }
    if (value.getVideoId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getVideoId());
    }
    if (value.getCreatedBy() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getCreatedBy());
    }
    if (value.getCreatedDateTime() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getCreatedDateTime());
    }
    if (value.getModifiedBy() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getModifiedBy());
    }
    if (value.getModifiedDateTime() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getModifiedDateTime());
    }
    // The flag is stored as 1/0, or NULL when unset
    final Integer _tmp;
    final Boolean _tmp_1 = value.isDeleted();
    if (_tmp_1 == null) {
      _tmp = null;
    } else {
      _tmp = _tmp_1 ? 1 : 0;
    }
    if (_tmp == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, _tmp);
    }
    if (value.getLocationPermissionRemoved() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindLong(9, value.getLocationPermissionRemoved());
    }
  }
}
