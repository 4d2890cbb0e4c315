/*
 * Supplies Room's insertion adapter for RecipeInstruction. createQuery gives an INSERT OR REPLACE
 * over thirteen columns, and bind copies one RecipeInstruction into the placeholders, writing SQL
 * NULL for each null field. RecipeInstructionDao_Impl.insertAll calls the inherited insert, which
 * binds and executes once per element of the list.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction;

public final class RecipeInstructionInsertAdapter extends EntityInsertionAdapter {
  public RecipeInstructionInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes a row that clashes on a primary or unique key replace the stored row.
    // Inserting an existing key therefore overwrites every column, including the ones left null in
    // the new object.
    return "INSERT OR REPLACE INTO `RecipeInstruction` (`instructionId`,`instructionTitle`,`instructionDescription`,`topicTitle`,`topicId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`locationId`,`hTMLText`,`locationPermissionRemoved`,`downloadedHtmlText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The object is cast to RecipeInstruction, so passing another type to insert throws
   * ClassCastException.
   */
  @Override
  public void bind(SupportSQLiteStatement stmt,Object object) {final RecipeInstruction recipeInstruction = (RecipeInstruction) object;
    // Positions are 1-based and follow the column list in createQuery(). A column added there needs its bind
    // here at the same position.
    stmt.bindLong(1, recipeInstruction.getInstructionId());
    if (recipeInstruction.getInstructionTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, recipeInstruction.getInstructionTitle());
    }
    if (recipeInstruction.getInstructionDescription() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, recipeInstruction.getInstructionDescription());
    }
    if (recipeInstruction.getTopicTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, recipeInstruction.getTopicTitle());
    }
    // topicId is an Integer bound as a long. A null stays NULL and so sorts first under the DAO's
    // ORDER BY topicId.
    if (recipeInstruction.getTopicId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, recipeInstruction.getTopicId());
    }
    if (recipeInstruction.getCreatedBy() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, recipeInstruction.getCreatedBy());
    }
    if (recipeInstruction.getCreatedDateTime() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, recipeInstruction.getCreatedDateTime());
    }
    if (recipeInstruction.getModifiedBy() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, recipeInstruction.getModifiedBy());
    }
    if (recipeInstruction.getModifiedDateTime() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, recipeInstruction.getModifiedDateTime());
    }
    if (recipeInstruction.getLocationId() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, recipeInstruction.getLocationId());
    }
    if (recipeInstruction.getHTMLText() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, recipeInstruction.getHTMLText());
    }
    // Only a stored 0 here makes the row visible to fetchAll and fetchByRecipeId, whose LIKE '0'
    // filter excludes 1 and NULL. getByRecipeId does not read this column.
    if (recipeInstruction.getLocationPermissionRemoved() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, recipeInstruction.getLocationPermissionRemoved());
    }
    if (recipeInstruction.getDownloadedHtmlText() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, recipeInstruction.getDownloadedHtmlText());
    }}
}
