package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Announcement;

public final class AnnouncementInsertAdapter extends EntityInsertionAdapter<Announcement> {
  public AnnouncementInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // A row that collides on a unique or primary key replaces the stored row. The bind positions
    // in bind() follow this column list: 1 id, 2 title, 3 description, 4 isEnabled, 5
    // announcementUrl.
    return "INSERT OR REPLACE INTO `Announcement` (`id`,`title`,`description`,`isEnabled`,`announcementUrl`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final Announcement value) {
    // Only the id is bound unconditionally. The other values become SQL NULL when they are null.
    stmt.bindLong(1, value.getId());
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDescription());
    }
    // The flag is stored as 1/0, or NULL when unset
    final Integer _tmp;
    final Boolean _tmp_1 = value.isEnabled();
    if (_tmp_1 == null) {
      _tmp = null;
    } else {
      _tmp = _tmp_1 ? 1 : 0;
    }
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp);
    }
    if (value.getAnnouncementUrl() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAnnouncementUrl());
    }
  }
}
