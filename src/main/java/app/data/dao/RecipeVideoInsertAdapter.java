/*
 * Turns one RecipeVideo into the 13 bound values of an INSERT OR REPLACE, so a row colliding with
 * a stored one on a key overwrites it. Room calls bind() once per entity while insertAll runs,
 * reusing the compiled statement. Each nullable field binds SQL NULL when it is null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.RecipeVideo;

public final class RecipeVideoInsertAdapter extends EntityInsertionAdapter<RecipeVideo> {
  public RecipeVideoInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // A row that collides on a unique or primary key replaces the stored row. The 13 placeholders
    // are filled by position in bind(), in this column order: 1 videoId, 6 topicId, 12 videoURLID, 13
    // locationPermissionRemoved.
    return "INSERT OR REPLACE INTO `RecipeVideo` (`videoId`,`videoTitle`,`videoKeyword`,`videoURL`,`topicTitle`,`topicId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`locationId`,`videoURLID`,`locationPermissionRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final RecipeVideo value) {
    // videoId has no null branch, unlike every other column.
    stmt.bindLong(1, value.getVideoId());
    if (value.getVideoTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getVideoTitle());
    }
    if (value.getVideoKeyword() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getVideoKeyword());
    }
    if (value.getVideoURL() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getVideoURL());
    }
    if (value.getTopicTitle() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getTopicTitle());
    }
    // topicId and locationPermissionRemoved are numbers and use bindLong. The other nullable
    // fields are text and use bindString.
    if (value.getTopicId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getTopicId());
    }
    if (value.getCreatedBy() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getCreatedBy());
    }
    if (value.getCreatedDateTime() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getCreatedDateTime());
    }
    if (value.getModifiedBy() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getModifiedBy());
    }
    if (value.getModifiedDateTime() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getModifiedDateTime());
    }
    if (value.getLocationId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getLocationId());
    }
    if (value.getVideoURLID() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getVideoURLID());
    }
    // Storing 0 here lets a row pass the LIKE '0' filter in fetchByRecipeCode and fetchAll. NULL
    // or any other value keeps it out of those results.
    if (value.getLocationPermissionRemoved() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindLong(13, value.getLocationPermissionRemoved());
    }
  }
}
