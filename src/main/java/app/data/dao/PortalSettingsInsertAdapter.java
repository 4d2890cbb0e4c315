/*
 * Maps a PortalSettings entity onto an INSERT OR REPLACE row. createQuery lists nine columns in
 * order, and bind fills the placeholders from the getters in that same order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dordefen.menupilot.data.model.entitymodel.PortalSettings;

public final class PortalSettingsInsertAdapter extends EntityInsertionAdapter<PortalSettings> {
  public PortalSettingsInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // A row that clashes on a primary or unique key is deleted and then replaced, so inserting
    // settings with an existing key overwrites them instead of failing.
    return "INSERT OR REPLACE INTO `PortalSettings` (`id`,`portalName`,`portalBaseURl`,`itemsImagesURL`,`categoryIconURL`,`uploadLogFile`,`supportDaymarkTicketNew`,`supportDaymarkTicketSolutions`,`instructionDownload`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final PortalSettings value) {
    // id comes from a primitive getter bound with bindLong, so it is never written as NULL. Every
    // other column writes SQL NULL when its getter returns null.
    statement.bindLong(1, value.getId());
    if (value.getPortalName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getPortalName());
    }
    // Index 3 is portalBaseURl. It must stay aligned with the column of that name that getAll
    // reads back.
    if (value.getPortalBaseURl() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getPortalBaseURl());
    }
    if (value.getItemsImagesURL() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getItemsImagesURL());
    }
    if (value.getCategoryIconURL() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getCategoryIconURL());
    }
    if (value.getUploadLogFile() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, value.getUploadLogFile());
    }
    if (value.getSupportDaymarkTicketNew() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, value.getSupportDaymarkTicketNew());
    }
    if (value.getSupportDaymarkTicketSolutions() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, value.getSupportDaymarkTicketSolutions());
    }
    if (value.getInstructionDownload() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, value.getInstructionDownload());
    }
  }
}
