package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.LanguageItem;

public final class LanguageItemInsertAdapter extends q1.l_2<LanguageItem> {
  public LanguageItemInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // A row that collides on a unique or primary key replaces the stored row instead of making the
    // insert fail.
    return "INSERT OR REPLACE INTO `LanguageItem` (`appLanguageId`,`name`) VALUES (?,?)";
  }

  @Override
  public void d(final SupportSQLiteStatement stmt, final LanguageItem value) {
    stmt.bindLong(1, value.a());
    if (value.b() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.b());
    }
  }
}
