/*
 * Maps TrainingVideo objects to TrainingVideo rows. Room compiles the thirteen-column insert once
 * and calls bind for each entity in a batch, copying the getters into placeholders in the same
 * order the DAO reads them back.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.TrainingVideo;

public final class TrainingVideoInsertAdapter extends EntityInsertionAdapter<TrainingVideo> {
    public TrainingVideoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key replace the stored one,
        // so inserting a video again overwrites its previous fields instead of failing the batch.
        return "INSERT OR REPLACE INTO `TrainingVideo` (`videoId`,`videoTitle`,`videoKeyword`,`videoURL`,`topicTitle`,`topicId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`locationId`,`videoURLID`,`locationPermissionRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, TrainingVideo value) {
        // Placeholders are 1-based and follow the column list. videoId is bound as a long with no
        // null branch.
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
        // topicId and locationPermissionRemoved are nullable integers: null becomes SQL NULL, and
        // any other value is widened to long.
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
        if (value.getVideoURLId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getVideoURLId());
        }
        // This value decides visibility: the DAO readers keep only rows whose
        // locationPermissionRemoved reads as 0, so binding null or 1 hides the video from both
        // queries.
        if (value.getLocationPermissionRemoved() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindLong(13, value.getLocationPermissionRemoved());
        }
    }
}
