/*
 * Maps one LanguageItem to the two placeholders of an INSERT OR REPLACE, so a row colliding on a
 * key overwrites the stored one.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.LanguageItem;

public final class LanguageItemInsertAdapter extends EntityInsertionAdapter<LanguageItem> {
  public LanguageItemInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `LanguageItem` (`appLanguageId`,`name`) VALUES (?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final LanguageItem value) {
    // Position 1 is appLanguageId, always bound as a number. Position 2 takes the name, or NULL
    // when the name is null.
    stmt.bindLong(1, value.getAppLanguageId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
  }
}
