/*
 * Maps a TrainingInstruction onto the thirteen parameters of an INSERT OR REPLACE, so a row that
 * conflicts with an existing key is replaced as a whole, including both HTML columns. Each
 * nullable field is bound as NULL when absent; every other value is bound by its type, in the
 * column order of createQuery.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainingInstructionInsertionAdapter extends EntityInsertionAdapter<TrainingInstruction> {
  public TrainingInstructionInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Parameter indexes in bind follow this column list: instructionId is 1, topicId 5, hTMLText
    // 11, locationPermissionRemoved 12 and downloadedHtmlText 13.
    return "INSERT OR REPLACE INTO `TrainingInstruction` (`instructionId`,`instructionTitle`,`instructionDescription`,`topicTitle`,`topicId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`locationId`,`hTMLText`,`locationPermissionRemoved`,`downloadedHtmlText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, TrainingInstruction value) {
    // instructionId is bound directly as a long, with no null branch.
    statement.bindLong(1, value.getInstructionId());
    if (value.getInstructionTitle() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getInstructionTitle());
    }
    if (value.getInstructionDescription() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getInstructionDescription());
    }
    if (value.getTopicTitle() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getTopicTitle());
    }
    // topicId and locationPermissionRemoved are bound with bindLong and stored as integers; the
    // read queries later match locationPermissionRemoved against '0' as text.
    if (value.getTopicId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, value.getTopicId());
    }
    if (value.getCreatedBy() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getCreatedBy());
    }
    if (value.getCreatedDateTime() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getCreatedDateTime());
    }
    if (value.getModifiedBy() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getModifiedBy());
    }
    if (value.getModifiedDateTime() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getModifiedDateTime());
    }
    if (value.getLocationId() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, value.getLocationId());
    }
    if (value.getHtmlText() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, value.getHtmlText());
    }
    if (value.getLocationPermissionRemoved() == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, value.getLocationPermissionRemoved());
    }
    // Replacing a row with a null downloadedHtmlText clears any text that updateInstruction had
    // saved for that instruction.
    if (value.getDownloadedHtmlText() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, value.getDownloadedHtmlText());
    }
  }
}
