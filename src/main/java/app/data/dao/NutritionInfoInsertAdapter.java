/*
 * Maps NutritionInfo objects to rows of the NutritionInfo table. Room compiles the insert below
 * once and calls bind for each entity during a batch insert.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo;

public final class NutritionInfoInsertAdapter extends EntityInsertionAdapter<NutritionInfo> {
  public NutritionInfoInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE overwrites any existing row that clashes on a unique or primary key, instead of
    // failing the batch.
    return "INSERT OR REPLACE INTO `NutritionInfo` (`itemNutritionalInfoId`,`servingsPerContainerDecimal`,`caloriesFromFatDecimal`,`caloriesDecimal`,`itemId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, NutritionInfo value) {
    // Placeholders 1 to 5 follow the column order of the insert. Each null getter result is bound
    // as SQL NULL.
    if (value.getItemNutritionalInfoId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getItemNutritionalInfoId());
    }
    if (value.getServingsPerContainerDecimal() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getServingsPerContainerDecimal());
    }
    if (value.getCaloriesFromFatDecimal() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getCaloriesFromFatDecimal());
    }
    if (value.getCaloriesDecimal() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getCaloriesDecimal());
    }
    if (value.getItemId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getItemId());
    }
  }
}
