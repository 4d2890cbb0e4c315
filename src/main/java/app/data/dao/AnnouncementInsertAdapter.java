package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Announcement;

public final class AnnouncementInsertAdapter extends q1.l_2<Announcement> {
  public AnnouncementInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // A row that collides on a unique or primary key replaces the stored row. The bind positions
    // in d() follow this column list: 1 id, 2 title, 3 description, 4 isEnabled, 5
    // announcementUrl.
    return "INSERT OR REPLACE INTO `Announcement` (`id`,`title`,`description`,`isEnabled`,`announcementUrl`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void d(final SupportSQLiteStatement stmt, final Announcement value) {
    // Only the id is bound unconditionally. The other values become SQL NULL when they are null.
    stmt.bindLong(1, value.c());
    if (value.d() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.d());
    }
    if (value.b() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.b());
    }
    // The flag is stored as 1/0, or NULL when unset
    final Integer _tmp;
    final Boolean _tmp_1 = value.e();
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
    if (value.a() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.a());
    }
  }
}
