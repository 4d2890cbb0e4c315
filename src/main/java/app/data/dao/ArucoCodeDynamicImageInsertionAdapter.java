/*
 * Turns an ArucoCodeDynamicImage into the six bound parameters of an INSERT OR REPLACE. A row that
 * conflicts with an existing key therefore overwrites the old row instead of making the insert
 * fail.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArucoCodeDynamicImageInsertionAdapter extends EntityInsertionAdapter<ArucoCodeDynamicImage> {
  public ArucoCodeDynamicImageInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // This column order fixes the parameter indexes used in bind: 1 is ItemId, 5 is
    // DynImageHTMLPlaceholder and 6 is LocationPermissionRemoved.
    return "INSERT OR REPLACE INTO `ArucoCodeDynamicImage` (`ItemId`,`ItemName`,`DynImagePath`,`DynImageZPLPlaceholder`,`DynImageHTMLPlaceholder`,`LocationPermissionRemoved`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, ArucoCodeDynamicImage value) {
    // Each nullable string is bound as NULL when absent, since bindString is not given null
    // values.
    if (value.getItemId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getItemId());
    }
    if (value.getItemName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getItemName());
    }
    if (value.getDynImagePath() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getDynImagePath());
    }
    if (value.getDynImageZplPlaceholder() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getDynImageZplPlaceholder());
    }
    if (value.getDynImageHtmlPlaceholder() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getDynImageHtmlPlaceholder());
    }
    // LocationPermissionRemoved is bound as a long with no null branch, and is written exactly as
    // the entity holds it.
    statement.bindLong(6, value.getLocationPermissionRemoved());
  }
}
