/*
 * Binds a BarcodeTypes entity to an INSERT OR REPLACE, so inserting an Id that already exists
 * overwrites that row's Name.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BarcodeTypesInsertionAdapter extends EntityInsertionAdapter<BarcodeTypes> {
  public BarcodeTypesInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `BarcodeTypes` (`Id`,`Name`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, BarcodeTypes value) {
    // Id goes to parameter 1 and Name to parameter 2, matching the column list in createQuery.
    statement.bindLong(1, value.getId());
    if (value.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getName());
    }
  }
}
