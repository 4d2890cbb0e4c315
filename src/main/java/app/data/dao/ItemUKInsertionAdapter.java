/*
 * Maps each ItemUKData to the fifteen placeholders of an INSERT OR REPLACE statement, so inserting
 * an item whose key already exists overwrites that row rather than failing. Nutrition values are
 * bound as text, while isDeleted and locationPermissionRemoved are bound as integers.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.dordefen.menupilot.data.model.entitymodel.ItemUKData;

public final class ItemUKInsertionAdapter extends EntityInsertionAdapter<ItemUKData> {
  public ItemUKInsertionAdapter(RoomDatabase __db) {
      super(__db);
  }

  @Override
  public String createQuery() {
    // Column order here fixes the placeholder numbers in bind: position 1 is id and position 15 is
    // saturatesPerServing, so adding or moving a column means renumbering every bind call after
    // it.
    return "INSERT OR REPLACE INTO `ItemUKData` (`id`,`isDeleted`,`proteinPerServing`,`energyKJ`,`energyKCalPerServing`,`fibrePerServing`,`itemId`,`sugarsPerServing`,`energyKJPerServing`,`name`,`fatPerServing`,`saltPerServing`,`carbohydratesPerServing`,`locationPermissionRemoved`,`saturatesPerServing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ItemUKData value) {
          // Each field is null-checked and bound as NULL when absent, so a partially filled item
          // still produces a complete row.
          if (value.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.getId());
          }
          final Integer _tmp;
          // isDeleted becomes 1 for true, 0 for false and NULL for null, matching how findByItemId
          // turns a stored 0 back into false and any nonzero value into true.
          _tmp = value.isDeleted() == null ? null : (value.isDeleted() ? 1 : 0);
          if (_tmp == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindLong(2, _tmp);
          }
          if (value.getProteinPerServing() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getProteinPerServing());
          }
          if (value.getEnergyKJ() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.getEnergyKJ());
          }
          if (value.getEnergyKCalPerServing() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.getEnergyKCalPerServing());
          }
          if (value.getFibrePerServing() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, value.getFibrePerServing());
          }
          if (value.getItemId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, value.getItemId());
          }
          if (value.getSugarsPerServing() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.getSugarsPerServing());
          }
          if (value.getEnergyKJPerServing() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, value.getEnergyKJPerServing());
          }
          if (value.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, value.getName());
          }
          if (value.getFatPerServing() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, value.getFatPerServing());
          }
          if (value.getSaltPerServing() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, value.getSaltPerServing());
          }
          if (value.getCarbohydratesPerServing() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, value.getCarbohydratesPerServing());
          }
          // locationPermissionRemoved is an Integer and is bound as its numeric value, unlike
          // isDeleted, which is converted from a Boolean first.
          if (value.getLocationPermissionRemoved() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, value.getLocationPermissionRemoved());
          }
          if (value.getSaturatesPerServing() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, value.getSaturatesPerServing());
          }
  }
}
