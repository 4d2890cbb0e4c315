/*
 * Maps Localisation objects to Localisation rows. Room compiles the insert once and calls bind for
 * each entity in a batch.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.Localisation;

public final class LocalisationInsertAdapter extends EntityInsertionAdapter<Localisation> {
  public LocalisationInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes a row that clashes on a unique or primary key replace the stored row. name,
    // appLanguageId and page are written here but not read by the DAO's queries.
    return "INSERT OR REPLACE INTO `Localisation` (`id`,`name`,`appLanguageId`,`page`,`title`,`value`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Localisation value) {
    // id is bound directly as a long with no null branch. The other placeholders get SQL NULL when
    // their getter returns null.
    stmt.bindLong(1, value.getId());
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getAppLanguageId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAppLanguageId());
    }
    if (value.getPage() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPage());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getTitle());
    }
    if (value.getValue() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getValue());
    }
  }
}
