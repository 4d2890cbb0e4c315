package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.RecipeVideo;

public final class RecipeVideoInsertAdapter extends q1.l_2<RecipeVideo> {
  public RecipeVideoInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // A row that collides on a unique or primary key replaces the stored row. The 13 placeholders
    // are filled by position in d(), in this column order: 1 videoId, 6 topicId, 12 videoURLID, 13
    // locationPermissionRemoved.
    return "INSERT OR REPLACE INTO `RecipeVideo` (`videoId`,`videoTitle`,`videoKeyword`,`videoURL`,`topicTitle`,`topicId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`locationId`,`videoURLID`,`locationPermissionRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(final SupportSQLiteStatement stmt, final RecipeVideo value) {
    // Only position 1 is bound without a null check. Every other value becomes SQL NULL when it is
    // null.
    stmt.bindLong(1, value.v());
    if (value.z() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.z());
    }
    if (value.y() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.y());
    }
    if (value.A() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.A());
    }
    if (value.s() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.s());
    }
    if (value.r() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.r());
    }
    if (value.a() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.a());
    }
    if (value.b() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.b());
    }
    if (value.e() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.e());
    }
    if (value.g() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.g());
    }
    if (value.c() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.c());
    }
    if (value.B() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.B());
    }
    // Bound as an integer, which the RecipeVideo queries later compare with the text '0' using
    // LIKE.
    if (value.d() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindLong(13, value.d());
    }
  }
}
