/*
 * Supplies Room's insertion adapter for HelpUrl. createQuery gives the INSERT OR REPLACE
 * statement, and bind copies one HelpUrl's ten fields into its placeholders.
 * HelpUrlDao_Impl.insertAll calls the inherited insert, which binds and runs the statement once
 * per list element.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.HelpUrl;

public final class HelpUrlInsertAdapter extends EntityInsertionAdapter {
  public HelpUrlInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR REPLACE means a row that clashes with a stored row on a primary or unique key replaces it
    // instead of aborting the batch.
    return "INSERT OR REPLACE INTO `HelpUrl` (`id`,`hTMLText`,`createdBy`,`isDeleted`,`modifiedDateTime`,`locationId`,`helpText`,`modifiedBy`,`createdDateTime`,`downloadedHtmlText`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The object is cast to HelpUrl, so passing any other type to insert throws ClassCastException.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt,Object object) {final HelpUrl helpUrl = (HelpUrl) object;
    // Positions are 1-based and must follow the column list in createQuery(). A null field binds NULL.
    stmt.bindLong(1, helpUrl.getId());
    if (helpUrl.getHTMLText() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, helpUrl.getHTMLText());
    }
    if (helpUrl.getCreatedBy() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, helpUrl.getCreatedBy());
    }
    final Integer _tmp;
    // true binds 1, false binds 0 and null binds NULL, which is the mapping HelpUrlDao_Impl.getAll
    // reverses when it reads isDeleted.
    _tmp = helpUrl.isDeleted() == null ? null : (helpUrl.isDeleted() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, _tmp);
    }
    if (helpUrl.getModifiedDateTime() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, helpUrl.getModifiedDateTime());
    }
    if (helpUrl.getLocationId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, helpUrl.getLocationId());
    }
    if (helpUrl.getHelpText() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, helpUrl.getHelpText());
    }
    if (helpUrl.getModifiedBy() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, helpUrl.getModifiedBy());
    }
    if (helpUrl.getCreatedDateTime() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, helpUrl.getCreatedDateTime());
    }
    if (helpUrl.getDownloadedHtmlText() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, helpUrl.getDownloadedHtmlText());
    }}
}
