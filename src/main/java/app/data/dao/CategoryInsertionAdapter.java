/*
 * Supplies the INSERT OR REPLACE statement and the binding that carry every Category written by
 * CategoryDaoImpl's two insert methods. EntityInsertionAdapter prepares the text from createQuery
 * and calls bind for each entity, so inserting a list rebinds the same statement once per element.
 * Because of OR REPLACE, a row that conflicts on a unique key is replaced rather than raising a
 * constraint error.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.dordefen.menupilot.data.model.entitymodel.Category;

/**
 * Writes a Category into the 19-placeholder statement from createQuery(). Bind index n fills the nth column
 * in that list.
 */
public final class CategoryInsertionAdapter extends EntityInsertionAdapter {
  public CategoryInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // The column order here must match the bind indexes in bind() and the constructor order used when
    // reading. Adding a column means changing all three.
    return "INSERT OR REPLACE INTO `Category` (`id`,`name`,`color`,`printTemplateId`,`altLanguage`,`status`,`isPublished`,`locationId`,`createdDateTime`,`createdBy`,`modifiedDateTime`,`modifiedBy`,`tenantId`,`rowVersion`,`isDeleted`,`categoryTypeId`,`isLocationPermissionRemoved`,`appLanguageId`,`categoryIsLocallyAdded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Every nullable value maps to bindNull when it is null, and all 19 columns are bound, so a
   * replaced row keeps none of its old column values.
   */
  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    final Category value = (Category) o;
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getColor() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getColor());
    }
    if (value.getPrintTemplateId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getPrintTemplateId());
    }
    if (value.getAltLanguage() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAltLanguage());
    }
    if (value.getStatus() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getStatus());
    }
    // Booleans are stored as integers: true becomes 1, false becomes 0 and null stays NULL. This
    // is the inverse of the read side's rule that any nonzero value is true.
    final Integer _tmp;
    if (value.getIsPublished() == null) {
      _tmp = null;
    } else {
      _tmp = value.getIsPublished() ? 1 : 0;
    }
    if (_tmp == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, _tmp);
    }
    if (value.getLocationId() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getLocationId());
    }
    if (value.getCreatedDateTime() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getCreatedDateTime());
    }
    if (value.getCreatedBy() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getCreatedBy());
    }
    if (value.getModifiedDateTime() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getModifiedDateTime());
    }
    if (value.getModifiedBy() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getModifiedBy());
    }
    if (value.getTenantId() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getTenantId());
    }
    if (value.getRowVersion() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getRowVersion());
    }
    final Integer _tmp_1;
    if (value.getIsDeleted() == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = value.getIsDeleted() ? 1 : 0;
    }
    if (_tmp_1 == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindLong(15, _tmp_1);
    }
    // categoryTypeId is bound with no null check, matching the primitive int that the readers pass
    // to the constructor.
    stmt.bindLong(16, value.getCategoryTypeId());
    // isLocationPermissionRemoved and appLanguageId are numeric values written as given, with no
    // Boolean conversion.
    if (value.getIsLocationPermissionRemoved() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindLong(17, value.getIsLocationPermissionRemoved());
    }
    if (value.getAppLanguageId() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindLong(18, value.getAppLanguageId());
    }
    final Integer _tmp_2;
    if (value.getCategoryIsLocallyAdded() == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = value.getCategoryIsLocallyAdded() ? 1 : 0;
    }
    if (_tmp_2 == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindLong(19, _tmp_2);
    }
  }
}
