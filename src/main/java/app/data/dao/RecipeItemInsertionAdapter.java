/*
 * Maps each RecipeItem to the nine placeholders of an INSERT OR REPLACE statement, so a row whose
 * key already exists is overwritten rather than rejected.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import com.dordefen.menupilot.data.model.entitymodel.RecipeItem;

public final class RecipeItemInsertionAdapter extends EntityInsertionAdapter<RecipeItem> {
    public RecipeItemInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `RecipeItem` (`id`,`itemId`,`instructionId`,`createdBy`,`createdDateTime`,`modifiedBy`,`modifiedDateTime`,`isDeleted`,`locationPermissionRemoved`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, RecipeItem value) {
        // id is bound directly with no null check, unlike every other field, so it is never stored
        // as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getItemId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getItemId());
        }
        if (value.getInstructionId() == null) {
            stmt.bindNull(3);
        } else {
            // instructionId is numeric and bound as a long, while itemId above is bound as text.
            stmt.bindLong(3, value.getInstructionId());
        }
        if (value.getCreatedBy() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getCreatedBy());
        }
        // Created and modified timestamps are bound as text exactly as the getters return them; no
        // formatting or parsing happens here.
        if (value.getCreatedDateTime() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getCreatedDateTime());
        }
        if (value.getModifiedBy() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getModifiedDateTime());
        }
        final Integer _tmp_1;
        // isDeleted is stored as 1 for true, 0 for false, and NULL when the Boolean itself is
        // null.
        final Boolean _tmp = value.isDeleted();
        if (_tmp == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = _tmp ? 1 : 0;
        }
        if (_tmp_1 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, _tmp_1);
        }
        if (value.getLocationPermissionRemoved() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, value.getLocationPermissionRemoved());
        }
    }
}
